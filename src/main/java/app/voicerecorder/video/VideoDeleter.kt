/*
 * Deletes a video in two stages chosen by kind. A non-zero kind launches deleteVideoCoroutine in
 * the video view model's scope and hands it a new kind 0 deleter as its callback. Kind 0 looks up
 * the MediaStore row whose file path matches the video, deletes that row, shows a message and asks
 * the list view model to refresh.
 */
package app.voicerecorder.video

import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.language.VideoItem
import android.support.v4.media.session.ToastUtils
import kotlinx.coroutines.launch
import java.io.File
import preview.deleteVideoCoroutine
import com.seltavia.voicerecorder.R

// kind 0: removes the video's MediaStore entry and shows a message;
// any other kind: starts the view model's work with a kind 0 callback.
class VideoDeleter(
    private val fragment: MediaListFragment,
    private val video: VideoItem,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                val videoPath = video.path
                val videoFile = File(videoPath)

                // Only an existing regular file is looked up; otherwise the lookup is skipped, but
                // the message and refresh below still run.
                if (videoFile.exists() && videoFile.isFile) {

                    val contentResolver =
                        context.applicationContext.contentResolver

                    val uri =
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                    val projection =
                        arrayOf(MediaStore.Video.Media._ID)

                    // Matches the row by its stored file path, which is bound through
                    // selectionArgs rather than placed in the text.
                    val selection =
                        MediaStore.Video.Media.DATA + " = ?"

                    val selectionArgs =
                        arrayOf(videoPath)

                    contentResolver.query(
                        uri,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )?.use { cursor ->

                        if (cursor.moveToFirst()) {

                            val columnIndex =
                                cursor.getColumnIndexOrThrow(
                                    MediaStore.Video.Media._ID
                                )

                            val id =
                                cursor.getLong(columnIndex)

                            // Only the first matching row is deleted, addressed by its id appended
                            // to the collection URI.
                            val contentUri =
                                ContentUris.withAppendedId(uri, id)

                            // A failed delete is only printed; the query itself is outside this
                            // try, so its exceptions propagate.
                            try {
                                context.contentResolver
                                    .delete(contentUri, null, null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Runs whether or not a row was deleted; no message appears if the fragment is
                // detached from its activity.
                fragment.activity?.let { ToastUtils.showToast(R.string.delete_title, it) }
                fragment.viewModel.toggleRefreshing()
            }

            else -> {
                val vm = fragment.videoViewModel
                vm.viewModelScope.launch(
                    block = deleteVideoCoroutine(vm, video, VideoDeleter(fragment, video, 0))
                )
            }
        }
    }
}
