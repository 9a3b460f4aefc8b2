/*
 * Animator listener that hides the activity's blur loading overlay once an animation ends or is
 * cancelled; the start and repeat callbacks do nothing.
 */
package app.language.ui

import android.animation.Animator
import com.facebook.appevents.ViewVisibility
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity

class BlurLoadingAnimatorListener(private val activity: LanguageActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // On a normal end the binding is touched only while the activity is not destroyed;
        // cancellation hides the overlay without that check.
        if (!activity.isDestroyed) {
            ViewVisibility.makeGone(activity.binding.blurLoadingAds)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        ViewVisibility.makeGone(activity.binding.blurLoadingAds)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
