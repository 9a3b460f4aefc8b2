/*
 * Lazily creates the database, and the media repository over its audio and video DAOs; reading
 * mediaRepository first also builds the database.
 */
package di

import android.app.Application
import app.media2.MediaRepository
import com.seltavia.voicerecorder.data.local.database.RecordDatabase

/**
 * The app's shared objects, built once per process.
 */
class AppComponent(val application: Application) {
    val database: RecordDatabase by lazy { RecordDatabase.migrations.getInstance(application) }

    val mediaRepository: MediaRepository by lazy {
        MediaRepository(application, database.audioDao(), database.videoDao())
    }
}
