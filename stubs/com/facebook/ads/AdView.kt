// Stand-in for the Facebook Audience Network SDK (not served): a banner ad view; no ad is loaded.
package com.facebook.ads

import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    companion object {
        /** The view's own configuration handling. */
        @JvmStatic
        fun `access$001`(view: AdView, newConfig: Configuration) {
            view.dispatchConfigurationChanged(newConfig)
        }
    }
}
