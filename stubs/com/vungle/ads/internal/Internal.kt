// Stand-in for the Vungle SDK (com.vungle:vungle-ads is not served by Maven Central); init always fails, no ad is loaded.
package com.vungle.ads.internal

import android.view.View

interface I_2 {
    fun onImpression(view: View?)
}
