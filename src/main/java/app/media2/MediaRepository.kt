/*
 * Keeps recordings and videos in two places: the media store holds the files, and the DAOs hold
 * each item's state, effect and size. Saves go through MediaFiles when
 * VersionHelper.useMediaStore() is true and through the legacy savers otherwise. A database row is
 * written only after the file is saved, and the item is returned only if that row insert succeeds.
 * Renames change the file on the IO dispatcher first, then update the name and path in the DAO.
 * Reads query the media store through queryMedia and join each row to its DAO entity by id.
 */
package app.media2

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.seltavia.voicerecorder.app.RecordApplication
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.dao.AudioDao
import app.dao.VideoDao
import app.language.AudioItem
import app.language.AudioEffect
import app.language.FileItem
import app.language.VideoItem
import app.voicerecorder.entities.AudioEntity
import app.voicerecorder.entities.VideoEntity
import app.prefs.AppPrefs
import app.media.MediaFiles
import app.media.LegacyAudioSaver
import app.media.LegacyVideoSaver
import app.media.RenameMediaFile
import app.media.VideoRenamer
import app.utils.VersionHelper

class MediaRepository(
    val context: Context,
    val audioDao: AudioDao,
    val videoDao: VideoDao
) : CoroutineScope {


    /**
     * Built once, when the repository is created, and appended to every getAllAudios result.
     * dateAdded divides the first-open time by 1000, for example 1_700_000_000_000 becomes
     * 1_700_000_000. This puts it in the same seconds unit as DATE_ADDED, so sorting places the
     * sample among real recordings.
     */
    val sampleAudio = AudioItem(
        id = 1L,
        name = "Sample_Audio_Recorder.mp3",
        path = "Sample_Audio_Recorder.mp3",
        thumbnail = 1,
        state = 1672,
        dateAdded = AppPrefs.getFirstOpenTime() / 1000,
        duration = 35_000L,
        dateModified = 0L,
        effect = null,
        isSample = true,
        isDeleted = false
    )
    val ioScope = MutableStateFlow(Unit)
    val uiScope = MutableStateFlow(Unit)

    suspend fun updateAudio(audio: AudioItem, newTitle: String): Boolean {
        // If the renamer returns null, the method returns false before the database is touched.
        val newPath = withContext(Dispatchers.IO) {
            RenameMediaFile(audio.path, newTitle, context, "audio/*")()
        } ?: return false

        // Only a -1 from the DAO counts as failure, so a result of 0 still returns true.
        return audioDao.updateNameAndPath(
            newTitle,
            newPath,
            audio.id
        ) != -1
    }

    suspend fun updateVideo(video: VideoItem, newTitle: String): Boolean {
        val newPath = withContext(Dispatchers.IO) {
            VideoRenamer(video.path, newTitle, context).rename()
        } ?: return false

        return videoDao.updateNameAndPath(
            newTitle,
            newPath,
            video.id
        ) != -1
    }


    suspend fun insertAudio(tempFile: File, name: String, effect: AudioEffect?): AudioItem? {
        // The media store save runs on the caller's dispatcher, while the legacy save is moved to
        // IO.
        val item = if (VersionHelper.useMediaStore())
            MediaFiles.saveAudioToMediaStore(context, effect, tempFile, name)
        else
            withContext(Dispatchers.IO) {
                LegacyAudioSaver(name, tempFile, context, effect).save()
            }
        return item?.let {
            // The row always gets state 0 and isSample false, whatever the saved item carries.
            val rowId = audioDao.insert(
                AudioEntity(
                    id = it.id,
                    name = it.name,
                    path = it.path,
                    state = 0,
                    dateAdded = it.dateAdded,
                    duration = it.duration,
                    lastTimeModified = it.dateModified,
                    isSample = false,
                    effect = it.effect,
                    isDeleted = it.isDeleted
                )
            )
            // A -1 row id makes the method return null even though the file was already saved.
            if (rowId != -1L) it else null
        }
    }

    suspend fun insertVideo(tempFile: File, name: String, effect: AudioEffect?): VideoItem? {

        val item = if (VersionHelper.useMediaStore())
            MediaFiles.saveVideoToMediaStore(context, effect, tempFile, name)
        else
            withContext(Dispatchers.IO) {
                LegacyVideoSaver(name, tempFile, context, effect).save()
            }
        return item?.let {
            // New video rows always start with isFavorite false and state 0.
            val rowId = videoDao.insert(
                VideoEntity(
                    id = it.id,
                    name = it.name,
                    path = it.path,
                    bytes = it.bytes,
                    duration = it.duration,
                    dateAdded = it.dateAdded,
                    isFavorite = false,
                    effect = it.effect,
                    state = 0,
                    isDeleted = it.isSample
                )
            )
            if (rowId != -1L) it else null
        }
    }

    /**
     * Removes the recording from the media store, its file with it, and from the database.
     */
    suspend fun deleteAudio(audio: AudioItem): Boolean = withContext(Dispatchers.IO) {
        // The uri is built from audio.id, so that id is used as a media store id. The DAO row is
        // removed whatever the resolver reports, and the returned value reflects only the media
        // store delete.
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio.id)
        val deleted = context.contentResolver.delete(uri, null, null) > 0
        audioDao.delete(audio.id)
        deleted
    }

    /**
     * The app's saved recordings in the media store, newest first, with their effect and state
     * from the database, and the sample recording.
     */
    fun getAllAudios(limit: Int): Flow<List<AudioItem>> = flow {
        // All entities are loaded once and keyed by id, so matching each cursor row is a map
        // lookup instead of a query.
        val entities = audioDao.getAll().associateBy { it.id }
        val audios = queryMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "%/VoiceRecorder/Audios/%", limit) { id, name, path, duration, dateAdded, dateModified ->
            val entity = entities[id]
            // A media row with no matching entity gets state 2 and no effect.
            AudioItem(id, name, path, null, entity?.state ?: 2, dateAdded, duration, dateModified, effect = entity?.effect)
        }
        // The limit is applied inside the query, before the sample is added. With limit 10 the
        // list can therefore hold 11 items.
        emit((audios + sampleAudio).sortedByDescending { it.dateAdded })
    }.flowOn(Dispatchers.IO)

    /**
     * The app's saved videos in the media store, newest first, with their effect from the database.
     */
    fun getAllVideos(limit: Int): Flow<List<VideoItem>> = flow {
        val entities = videoDao.getAll().associateBy { it.id }
        emit(queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "%/VoiceRecorder/Videos/%", limit) { id, name, path, duration, dateAdded, dateModified ->
            val entity = entities[id]
            // A video with no matching entity gets bytes 0, state 2 and no effect. No sample item
            // is added to this list.
            VideoItem(id, name, path, entity?.bytes ?: 0, duration, dateAdded, dateModified, entity?.state ?: 2, entity?.effect)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Videos and audios in one list, newest first.
     */
    fun combineMedia(videos: Flow<List<VideoItem>>, audios: Flow<List<AudioItem>>): Flow<List<FileItem>> =
        combine(videos, audios) { v, a -> (v + a).sortedByDescending { it.dateAdded } }

    /**
     * Rows of the collection whose file path matches pathPattern (null: all rows), newest first.
     */
    fun <T> queryMedia(collection: Uri, pathPattern: String?, limit: Int, row: (Long, String, String, Long, Long, Long) -> T): List<T> {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        // A null pattern gives a null selection and null arguments, so every row of the collection
        // is returned.
        val selection = pathPattern?.let { "${MediaStore.MediaColumns.DATA} LIKE ?" }
        // A null cursor from the resolver gives an empty list instead of an error.
        val cursor = context.contentResolver.query(
            collection, projection, selection, pathPattern?.let { arrayOf(it) },
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        ) ?: return emptyList()
        // use closes the cursor even if a row mapper throws.
        return cursor.use {
            val items = ArrayList<T>()
            // The size is checked before moveToNext, so the cursor is not advanced past the limit.
            // A limit of 0 or less returns an empty list.
            while (items.size < limit && it.moveToNext()) {
                // Indices 0 to 5 follow the projection order (id, name, path, duration, date
                // added, date modified) and must change with it.
                items.add(row(it.getLong(0), it.getString(1), it.getString(2), it.getLong(3), it.getLong(4), it.getLong(5)))
            }
            items
        }
    }

    /**
     * Read again on every access. It throws ClassCastException if the application is not a
     * RecordApplication or if appScope.value is not a CoroutineScope.
     */
    override val coroutineContext: CoroutineContext
        get() = ((context.applicationContext as RecordApplication).appScope.value as CoroutineScope).coroutineContext

}
