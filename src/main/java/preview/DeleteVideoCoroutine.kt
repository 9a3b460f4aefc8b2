package preview

import kotlinx.coroutines.CoroutineScope
import app.language.VideoItem

/**
 * Deletes the video's database row, then calls onDone (which removes it from the media store).
 */
fun deleteVideoCoroutine(viewModel: VideoViewModel, video: VideoItem, onDone: () -> Unit): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.videoDao.delete(video.id)
    onDone()
}
