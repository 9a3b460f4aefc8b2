/*
 * Handles two activity callbacks: picked image URIs and window insets. Picked URIs are appended to
 * the activity's image adapter, which is then notified of the inserted range. The inset handler
 * pads the root for the system bars and unregisters itself once a top inset has been seen.
 */
package app.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity

class FeedbackListener(
    private val activity: FeedbackActivity
) : ActivityResultCallback<List<Uri>>,
    OnApplyWindowInsetsListener {

    override fun onActivityResult(uris: List<Uri>) {
        with(activity) {
            // This will add new images to the existing list

            try {
                // Persistable read permission lets the URIs stay readable later. A failure on one
                // URI skips the rest of the loop, but every URI is still added below.
                uris.forEach { uri ->
                    contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            } catch (e: Exception) {
            }

            imageAdapter.images.addAll(uris)
            // The new image count is passed to the adapter's remove-media callback, the same
            // callback that receives a count from elsewhere.
            imageAdapter.onRemoveMediaClick(imageAdapter.images.size)
            // The insert starts at the old size. For example, 2 existing images plus 3 new ones
            // gives start 2 and count 3.
            imageAdapter.notifyItemRangeInserted(
                imageAdapter.images.size - uris.size,
                uris.size
            )
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            0
        )
        // The listener is dropped only after a non-zero top inset, so padding is applied once.
        // Bottom padding is always left at 0.
        if (systemBars.top > 0) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.binding.root, null)
        }
        return insets
    }
}
