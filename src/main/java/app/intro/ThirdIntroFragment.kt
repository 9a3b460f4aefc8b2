/*
 * Third intro page, built on the same layout as the welcome page. It sets its own picture and
 * texts, shows the next button in place of get-started, and hides the animation and the swipe
 * hint. It also loads a native ad into the page's template with a no-op callback. Clicks on both
 * buttons go through IntroClickHandler.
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

class ThirdIntroFragment : BindingFragment<FragmentFirstIntroBinding>(
    FragmentFirstIntroBinding::inflate
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            Glide.with(requireContext())
                .asDrawable()
                .load(R.drawable.onboarding3)
                .centerCrop()
                .into(imageView)
            textFifth.setText(R.string.accessiable_everywhere)
            textThird.setText(R.string.easy_using)
            secondImageView.setImageResource(R.drawable.ic_onboarding_3)
            // Only the next button is shown; get-started stays gone even though a handler is
            // attached to it below.
            ViewVisibility.makeGone(btnGetStarted)
            ViewVisibility.makeVisible(btnNextOnboarding)

            btnNextOnboarding.setText(R.string.next)

            lottieView.isVisible = false
            tvSwipeToNext.isVisible = false

            AdsHelper.loadNativeAd(R.string.native_onboarding_exit, NoOpFunction, requireContext(), myTemplate, AdsHelper.nativeAdOptions)
            // Modes 0 and 1 lead to the same action, so either button just moves to the next page.
            AppUtils.setOnSingleClickListener(IntroClickHandler(this@ThirdIntroFragment, 0), btnNextOnboarding)
            AppUtils.setOnSingleClickListener(IntroClickHandler(this@ThirdIntroFragment, 1), btnGetStarted)
        }
    }

}
