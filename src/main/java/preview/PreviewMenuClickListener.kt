/*
 * Handles the preview toolbar clicks. Type 0 closes the screen. Any other type opens a drop-down
 * popup under the clicked view with rename, delete and share entries. Each entry is wired to
 * PreviewPopupItemHandler with its own type, and rename and delete appear only when the current
 * item passes the stored-time check.
 */
package preview

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import app.ui.binding2.ItemSimpleTextBinding
import app.prefs.AppPrefs

class PreviewMenuClickListener(private val activity: PreviewAudioActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                // Touches outside close the popup. The transparent background gives it no visible
                // frame of its own.
                var window = PopupWindow(activity);
                var binding = ItemSimpleTextBinding.inflate(activity.getLayoutInflater());
                window.setOutsideTouchable(true);
                window.setContentView(binding.root as FrameLayout);
                window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
                var audio = activity.getCurrentAudio()
                // Recordings older than the stored time (or no recording at all) cannot be renamed or deleted
                var createdBefore = (if (audio != null) audio.dateAdded * 1000 else System.currentTimeMillis()) < AppPrefs.getFirstOpenTime()
                // In this popup, subtitleView acts as rename, titleView as delete and detailView
                // as share. They map to handler types 0, 1 and 2.
                var tvRename = binding.subtitleView as TextView;
                tvRename.setVisibility(if (createdBefore) View.GONE else View.VISIBLE)
                var tvDelete = binding.titleView as TextView;
                tvDelete.setVisibility(if (createdBefore) View.GONE else View.VISIBLE)
                AppUtils.setOnSingleClickListener(PreviewPopupItemHandler(window, activity, 0), tvRename)
                AppUtils.setOnSingleClickListener(PreviewPopupItemHandler(window, activity, 1), tvDelete)
                var tvShare = binding.detailView as TextView;
                AppUtils.setOnSingleClickListener(PreviewPopupItemHandler(window, activity, 2), tvShare)
                // The popup is offset by 40 and 30 pixels from the anchor's lower-left corner.
                window.showAsDropDown(view, 40, 30);
            }
        }
    }
}
