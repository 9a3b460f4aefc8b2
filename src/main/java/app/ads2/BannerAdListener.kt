/*
 * Reacts to a banner AdView's load and click events. On load it swaps the loader placeholder for
 * the banner, on failure it hides both the banner and its container, and on each click it raises
 * the shared AdsHelper click counter.
 */
package app.ads2

import android.view.View
import android.widget.FrameLayout
import com.elyeproj.loaderviewlibrary.LoaderTextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import android.app.Activity
import tracking.AdRevenueTracker

class BannerAdListener(
    private val activity: Activity,
    private val adView: AdView,
    private val container: FrameLayout,
    private val loaderView: LoaderTextView
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        // Callbacks can arrive after the activity is destroyed; touching its views is then
        // skipped.
        if (activity.isDestroyed) {
            return
        }
        // Once the shared count reaches clickLimit the banner is hidden; for example, with a limit
        // of 3 the third click makes the count 3 and sets GONE.
        AdsHelper.clickCount++
        adView.setVisibility(if (AdsHelper.clickCount < AdsHelper.clickLimit) View.VISIBLE else View.GONE)
        AdRevenueTracker.logAdClick(activity, "banner")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (activity.isDestroyed) {
            return
        }
        adView.setVisibility(View.GONE)
        container.setVisibility(View.GONE)
    }

    override fun onAdLoaded() {
        if (activity.isDestroyed) {
            return
        }
        adView.setVisibility(View.VISIBLE)
        container.removeView(loaderView)
        adView.setVisibility(if (AdsHelper.clickCount < AdsHelper.clickLimit) View.VISIBLE else View.GONE)
    }
}
