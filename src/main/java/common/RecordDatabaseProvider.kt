/*
 * Creates the shared Room database once, using double-checked locking on RecordDatabase.instance.
 */
package common

import android.content.Context
import androidx.room.Room
import com.seltavia.voicerecorder.data.local.database.RecordDatabase

/**
 * Static side of RecordDatabase: builds the one database of the process.
 */
class RecordDatabaseProvider {
    fun getInstance(context: Context): RecordDatabase =
        RecordDatabase.instance ?: synchronized(this) {
            // Checked again under the lock so two racing callers build only one database; the
            // application context keeps no activity alive.
            RecordDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext, RecordDatabase::class.java, "record_database"
            ).build().also { RecordDatabase.instance = it }
        }
}
