/*
 * Shows a full-page native ad as one step of the intro flow, with a close button that moves the
 * host IntroActivity to its next page. When the user is not premium and ads are enabled, the
 * template and its loading view are shown, and an AdLoader fills the template through
 * NativeAdLoadedHandler and NativeAdListener, which share one callback. Otherwise the callback
 * gets false and the template is hidden.
 */
package app.intro

import android.os.Bundle
import android.view.View
import app.adcallback.NativeAdLoadedHandler
import app.ads2.AdsHelper
import app.ads2.IgnoreBooleanCallback
import app.ads2.NativeAdListener
import app.base.BindingFragment
import premium.AdUtils as PremiumState
import com.facebook.appevents.AppUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.seltavia.voicerecorder.R
import app.ui.binding2.AdItemBinding as FragmentFullAdsIntroBinding
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity

class FullAdsIntroFragment : BindingFragment<FragmentFullAdsIntroBinding>(
    FragmentFullAdsIntroBinding::inflate
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val context = requireContext()
            val showAd = AdsHelper.adsEnabled
            val callback = IgnoreBooleanCallback
            // Load the native ad into the template unless ads are turned off
            if (!PremiumState.isPremium() && AdsHelper.adsEnabled && showAd) {
                myTemplate.visibility = View.VISIBLE
                myTemplate.loadingView.visibility = View.VISIBLE
                // Video ads start with sound on and request custom controls instead of the default
                // player controls.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(false)
                    .setCustomControlsRequested(true)
                    .build()
                val adLoader = AdLoader.Builder(context, context.getString(R.string.voice_recorder_native_ads_full_intro))
                    .forNativeAd(NativeAdLoadedHandler(myTemplate, callback, context, 2))
                    .withAdListener(NativeAdListener(myTemplate, callback, context))
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setMediaAspectRatio(3)
                            .setVideoOptions(videoOptions)
                            .build()
                    )
                    .build()
                // Loading is asynchronous, so the ad reaches the template only through the handler
                // and listener registered above.
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                // The callback is still given a result on this path, so it hears from both
                // branches.
                callback(false)
                myTemplate.visibility = View.GONE
            }

            // The safe cast means the close button does nothing when the host is not an
            // IntroActivity.
            AppUtils.setOnSingleClickListener({
                (activity as? IntroActivity)?.goNext()
            }, ivCloseAds)
        }
    }
}
