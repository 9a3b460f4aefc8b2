// Stand-in for the Vungle SDK (com.vungle:vungle-ads is not served by Maven Central); init always fails, no ad is loaded.
package com.vungle.ads

import android.content.Context
import android.view.View

interface InitializationListener {
    fun onSuccess()
    fun onError(error: VungleError)
}

class VungleError(val code: Int, val errorMessage: String)

object VungleAds {
    enum class WrapperFramework { admob }

    @JvmStatic fun setIntegrationName(framework: WrapperFramework, version: String) {}
    @JvmStatic fun isInitialized(): Boolean = false
    @JvmStatic fun init(context: Context, appId: String, listener: InitializationListener) =
        listener.onError(VungleError(1, "Vungle SDK is not available"))
}

object VunglePrivacySettings {
    /**
     * The status is not kept here, unlike Vungle, which stores it.
     */
    @JvmStatic fun setCOPPAStatus(isUserCoppa: Boolean) {}
}

class K_2 {
    companion object {
        @JvmStatic fun a(ad: K_2, view: View?) {}
    }
}

class v0_2 {
    companion object {
        @JvmStatic fun d(ad: v0_2, view: View?) {}
    }
}
