/*
 * Keeps a preview page's views and an endless rotation of its content view.
 */
package preview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ButtonRowBinding

/**
 * A preview page: its image turns while the recording plays.
 */
class PreviewAudioViewHolder(val adapter: PreviewAudioAdapter, val binding: ButtonRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var started = false

    /**
     * Linear interpolation gives a constant speed of one full turn every 8 seconds, repeated until
     * the animator is cancelled.
     */
    val animator: ObjectAnimator = ObjectAnimator.ofFloat(binding.content, "rotation", 0f, 360f).apply {
        duration = 8000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }
}
