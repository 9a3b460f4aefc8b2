package app.language.ui

import android.animation.Animator
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity

/**
 * Hides the blur overlay once its animation stops.
 */
class BlurLoadingAnimatorListener(private val activity: LanguageActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Skips touching the views after the activity is destroyed.
        if (!activity.isDestroyed) {
            activity.binding.blurLoadingAds.goneView()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.binding.blurLoadingAds.goneView()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
