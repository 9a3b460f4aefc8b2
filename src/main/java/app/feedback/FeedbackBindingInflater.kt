/*
 * Exposes the feedback screen binding's inflate call as a plain function value that takes a
 * LayoutInflater and returns the binding.
 */
package app.feedback

import android.view.LayoutInflater
import com.seltavia.voicerecorder.databinding.ActivityFeedbackBinding

object FeedbackBindingInflater : Function1<LayoutInflater, ActivityFeedbackBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityFeedbackBinding {

        return ActivityFeedbackBinding.inflate(inflater)
    }
}
