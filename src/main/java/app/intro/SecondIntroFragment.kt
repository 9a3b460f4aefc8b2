/*
 * Second intro page: loads its picture through Glide, fills the title, description and icon from
 * resources, and moves to the next page when the next button is clicked.
 */
package app.intro

import android.os.Bundle
import android.view.View
import app.base.BindingFragment
import com.bumptech.glide.Glide
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.FragmentSecondIntroBinding
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity

class SecondIntroFragment : BindingFragment<FragmentSecondIntroBinding>(
    FragmentSecondIntroBinding::inflate
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            Glide.with(requireContext())
                .asDrawable()
                .load(R.drawable.onboarding2)
                .into(ivIcon)
            tvDescription.setText(R.string.second_onboarding_des)
            tvTitle.setText(R.string.second_onboarding_title)
            ivImage.setImageResource(R.drawable.ic_onboarding_2)

            // The unchecked cast requires the host to be an IntroActivity; with any other host the
            // click throws a ClassCastException.
            AppUtils.setOnSingleClickListener({
                (activity as IntroActivity).goNext()
            }, btnNextOnboarding)
        }
    }
}
