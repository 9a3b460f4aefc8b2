package app.media2

import android.content.Context
import com.seltavia.voicerecorder.app.RecordApplication
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.dao.AudioDao
import app.dao.VideoDao
import app.language.AudioItem
import app.language.AudioEffect
import app.language.VideoItem
import app.voicerecorder.entities.AudioEntity
import app.voicerecorder.entities.VideoEntity
import app.prefs.AppPrefs
import app.media.MediaFiles
import app.media.LegacyAudioSaver
import app.media.LegacyVideoSaver
import app.media.RenameMediaFile
import app.media.VideoRenamer
import app.session.VersionHelper

class MediaRepository(
    val context: Context,
    val audioDao: AudioDao,
    val videoDao: VideoDao
) : CoroutineScope {


    /**
     * The first open time is divided by 1000, so 1_700_000_123_456 becomes 1_700_000_123, with the
     * remainder dropped.
     */
    val sampleAudio = AudioItem(
        1,
        1672,
        1L,
        AppPrefs.firstOpenTime / 1000,
        35_000L,
        0L,
        null,
        "Sample_Audio_Recorder.mp3",
        "Sample_Audio_Recorder.mp3",
        true,
        false
    )
    val ioScope = MutableStateFlow(Unit)
    val uiScope = MutableStateFlow(Unit)

    suspend fun updateAudio(audio: AudioItem, newTitle: String): Boolean {
        // A null from the renamer returns false before the database is touched, so the row keeps
        // its old name and path.
        val newPath = withContext(Dispatchers.IO) {
            RenameMediaFile(audio.path, newTitle, context, "audio/*")
        } ?: return false

        // Any result other than -1 counts as success, including 0.
        val rowId = audioDao.updateNameAndPath(
            newTitle,
            newPath,
            audio.id
        ) != -1

        return rowId
    }

    suspend fun updateVideo(video: VideoItem, newTitle: String): Boolean {
        val newPath = withContext(Dispatchers.IO) {
            VideoRenamer(video.path, newTitle, context)
        } ?: return false

        val rowId = videoDao.updateNameAndPath(
            newTitle,
            newPath,
            video.id
        ) != -1

        return rowId // update successful
    }


    suspend fun insertAudio(tempFile: File, name: String, effect: AudioEffect): AudioItem? {
        // Only the legacy saver is moved onto Dispatchers.IO; the MediaStore save runs in the
        // caller's context.
        val item = if (VersionHelper.useMediaStore())
            MediaFiles.saveAudioToMediaStore(effect, context, tempFile, name)
        else
            withContext(Dispatchers.IO) {
                LegacyAudioSaver(effect, context, tempFile, name)
            }
        return item?.let {
            val rowId = audioDao.insert(
                AudioEntity(
                    0,
                    it.id,
                    it.dateAdded,
                    it.duration,
                    it.dateModified,
                    it.effect,
                    it.name,
                    it.path,
                    false,
                    it.isDeleted
                )
            )
            // The item is returned only when the insert does not report -1. The saved file stays
            // in place either way.
            if (rowId != -1L) it else null
        }
    }

    suspend fun insertVideo(tempFile: File, name: String, effect: AudioEffect): VideoItem? {

        val item = if (VersionHelper.useMediaStore())
            MediaFiles.saveVideoToMediaStore(effect, context, tempFile, name)
        else
            withContext(Dispatchers.IO) {
                LegacyVideoSaver(effect, context, tempFile, name)
            }
        return item?.let {
            val rowId = videoDao.insert(
                VideoEntity(
                    0,
                    it.id,
                    it.duration,
                    it.dateAdded,
                    it.bytes,
                    it.effect,
                    it.name,
                    it.path,
                    false,
                    it.isSample
                )
            )
            if (rowId != -1L) it else null
        }
    }

    /**
     * Coroutines launched through this repository run in the application's appScope, so they
     * outlive any screen that started them.
     */
    override val coroutineContext: CoroutineContext
        get() = (context.applicationContext as RecordApplication).appScope.value.coroutineContext

}
