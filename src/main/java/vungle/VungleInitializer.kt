/*
 * Runs Vungle SDK initialization one attempt at a time and fans the result out to every
 * InitCallback queued meanwhile. initialize answers at once if the SDK is already initialized.
 * Otherwise the first caller sets the flag, applies the child-directed setting and calls
 * VungleAds.init, while later callers only queue. onError and onSuccess drain the queue and clear
 * the flag so a later call can start again.
 */
package vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.concurrent.atomic.AtomicBoolean

internal object VungleInitializer : InitializationListener {
    private val pendingCallbacks: MutableList<InitCallback> = mutableListOf<InitCallback>()
    /**
     * True while an init attempt is in flight, not after it has finished.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Runs once on first use of the object, registering the integration name with dots turned into
     * underscores.
     */
    init {
        VungleAds.setIntegrationName(
            VungleAds.WrapperFramework.admob,
            "7.3.2.0".replace('.', '_')
        )
    }

    /**
     * Values other than 0 and 1 leave the COPPA status untouched.
     */
    fun applyCoppa(coppa: Int) {
        when (coppa) {
            0 -> VunglePrivacySettings.setCOPPAStatus(false)
            1 -> VunglePrivacySettings.setCOPPAStatus(true)
            else -> {}
        }
    }

    fun initialize(appId: String, context: Context, callback: InitCallback) {
        if (VungleAds.isInitialized()) {
            callback.onSuccess()
            return
        }
        // getAndSet returns the old value, so only the first caller during a pending attempt sees
        // false and goes on to start it.
        if (initialized.getAndSet(true)) {
            pendingCallbacks.add(callback)
            return
        }

        applyCoppa(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
        VungleAds.init(context, appId, this)
        pendingCallbacks.add(callback)
    }

    override fun onError(error: VungleError) {
        val message = VungleMediationAdapter.getAdError(error)
        for (pendingCallback in pendingCallbacks) {
            pendingCallback.onFailure(message)
        }
        pendingCallbacks.clear()
        // Clearing the flag lets the next initialize call start a fresh attempt.
        initialized.set(false)
    }

    override fun onSuccess() {
        for (pendingCallback in pendingCallbacks) {
            pendingCallback.onSuccess()
        }
        pendingCallbacks.clear()
        initialized.set(false)
    }
}
