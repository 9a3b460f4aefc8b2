package preview

import dao.AudioRecordEntity
import database.Database
import kotlinx.coroutines.CoroutineScope
import app.language.AudioItem

/**
 * Runs the database write for this audio id with value 1, then calls onDone once execute returns.
 */
fun previewSyncCoroutine(viewModel: PreviewViewModel, audio: AudioItem, onDone: () -> Unit): suspend CoroutineScope.() -> Unit = {
    var repository = viewModel.repository
    var id = audio.id
    var audioDao = repository.audioDao
    Database.execute(audioDao.db, AudioRecordEntity(audioDao, id, 1))
    onDone()
}
