// Stand-in for the Vungle SDK (com.vungle:vungle-ads is not served by Maven Central); no ad shows, so a dismissed dialog has nothing to report.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class x_2 {
    companion object {
        @JvmStatic fun b(presenter: x_2, dialog: DialogInterface) {}
    }
}
