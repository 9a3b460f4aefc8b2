// Stand-in for the Facebook Audience Network SDK (not served): what an ad view's parent is told.
package com.facebook.ads.internal.api

import android.content.res.Configuration

interface AdViewParentApi {
    fun onConfigurationChanged(newConfig: Configuration)
}
