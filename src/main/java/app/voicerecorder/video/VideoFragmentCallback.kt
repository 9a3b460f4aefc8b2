package app.voicerecorder.video

import android.support.v4.media.session.ToastUtils
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.R

// kind 0: opens the recorder; any other kind: shows a message when the result is false, then
// reloads the list.
class VideoFragmentCallback(
    private val fragment: MediaListFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The result is ignored for kind 0.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                val intent = RecordAudioActivity.createIntent(context, true)
                fragment.startActivity(intent)
            }
            else -> {
                // The result must be a non-null Boolean here, otherwise the cast throws; true
                // shows nothing.
                if (!(result as Boolean)) {
                    // Skipped silently when the fragment is no longer attached to an activity.
                    fragment.activity?.let { ToastUtils.showToast(R.string.something_went_wrong, it) }
                }
                fragment.viewModel.toggleRefreshing()
            }
        }
    }
}
