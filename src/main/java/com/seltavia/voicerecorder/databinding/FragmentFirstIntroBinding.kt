/*
 * Binds the first onboarding page: two images, texts, the get-started and next buttons, a Lottie
 * animation, a swipe hint and a TemplateView from the ads library. inflate follows the same
 * pattern as the other fragment bindings: inflate with the parent, add only when asked. The root
 * is cast to ConstraintLayout.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.cyrivia.ads.nativead.TemplateView
import com.seltavia.voicerecorder.R

/**
 * Each lookup is cast to its parameter's type. A layout view of another class, for example at
 * myTemplate, makes inflate fail with a ClassCastException.
 */
class FragmentFirstIntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val imageView: ImageView,
    @JvmField val secondImageView: ImageView,
    @JvmField val textThird: TextView,
    @JvmField val textFifth: TextView,
    @JvmField val btnGetStarted: TextView,
    @JvmField val btnNextOnboarding: TextView,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val tvSwipeToNext: TextView,
    @JvmField val myTemplate: TemplateView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFirstIntroBinding {
            val view = inflater.inflate(R.layout.fragment_first_intro, parent, false) as ConstraintLayout
            // addView reuses the layout params that the inflate above generated from the parent.
            if (attachToParent) parent?.addView(view)
            return FragmentFirstIntroBinding(
                view, view.findViewById(R.id.imageView), view.findViewById(R.id.secondImageView),
                view.findViewById(R.id.textThird), view.findViewById(R.id.textFifth),
                view.findViewById(R.id.btnGetStarted), view.findViewById(R.id.btnNextOnboarding),
                view.findViewById(R.id.lottieView), view.findViewById(R.id.tvSwipeToNext),
                view.findViewById(R.id.myTemplate)
            )
        }
    }
}
