/*
 * InitCallback that acts once SDK initialization succeeds. It creates an ad for placementId with
 * createRewardedAd on the adapter's factory, stores it in adapter.bannerView, registers the
 * adapter as its listener and starts loading. On failure it logs the error and forwards it to the
 * adapter's mediationListener.
 */
package vungle

import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError

internal class PlacementLoader(
    private val adapter: VungleMediationAdapter,
    private val context: android.content.Context,
    private val placementId: String
) :
       InitCallback {
    override fun onFailure(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, "$error")
        adapter.mediationListener.onFailure(error)
    }

    override fun onSuccess() {
        val vungleFactory = adapter.vungleFactory
        val adConfig = adapter.adConfig
        adapter.bannerView = vungleFactory.createRewardedAd(context, placementId, adConfig)
        adapter.bannerView.setAdListener(adapter)
        if (!TextUtils.isEmpty(adapter.watermark)) {
            adapter.bannerView.setUserId(adapter.watermark)
        }
        adapter.bannerView.load(null)
    }
}
