/*
 * Builds a suspend block for a launch. The media store row is deleted on the IO dispatcher, then
 * the database row on the launching context, then onDone runs.
 */
package preview

import android.content.ContentUris
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.language.AudioItem

/**
 * Deletes this audio id from the media store and the database, then calls onDone.
 */
fun deleteAudioCoroutine(viewModel: PreviewViewModel, audio: AudioItem, onDone: () -> Unit): suspend CoroutineScope.() -> Unit = {
    var repository = viewModel.repository
    var id = audio.id
    var audioDao = repository.audioDao
    withContext(Dispatchers.IO) {
        // The URI is the audio collection with the id appended; the null selection and arguments
        // delete by that URI alone.
        repository.context.contentResolver.delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null)
    }
    audioDao.delete(id)
    onDone()
}
