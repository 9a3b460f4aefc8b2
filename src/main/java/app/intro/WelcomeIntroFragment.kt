/*
 * Welcome intro page, sharing its layout with the third page. It fills the picture and texts,
 * shows only the next button, and hides the animation and the swipe hint. It loads a native ad
 * into its template with a no-op callback and advances on click.
 */
package app.intro

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ads2.AdsHelper
import app.base.BindingFragment
import app.language.ui.NoOpFunction
import com.bumptech.glide.Glide
import com.facebook.appevents.AppUtils
import com.facebook.appevents.ViewVisibility
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.FragmentFirstIntroBinding
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity

class WelcomeIntroFragment : BindingFragment<FragmentFirstIntroBinding>(
    FragmentFirstIntroBinding::inflate
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            Glide.with(requireContext())
                .asDrawable()
                .load(R.drawable.onboarding1)
                .centerCrop()
                .into(imageView)
            textFifth.setText(R.string.txt_easy_mind_mapping)
            textThird.setText(R.string.welcome_20)
            // The secondary image gets a grey loading background instead of an onboarding icon.
            secondImageView.setImageResource(R.drawable.bg_grey_loading)

            ViewVisibility.makeGone(btnGetStarted)
            ViewVisibility.makeVisible(btnNextOnboarding)
            lottieView.isVisible = false
            tvSwipeToNext.isVisible = false

            AdsHelper.loadNativeAd(R.string.native_onboarding, NoOpFunction, requireContext(), myTemplate, AdsHelper.nativeAdOptions)
            // The safe cast leaves the click without effect when the host is not an IntroActivity.
            AppUtils.setOnSingleClickListener({
                (activity as? IntroActivity)?.goNext()
            }, btnNextOnboarding)
        }
    }

}
