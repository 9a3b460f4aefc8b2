/*
 * Bundles the settings for opening a database and opens the file through Android's
 * SQLiteOpenHelper. DatabaseConfiguration only carries the context, file name, schema callback and
 * the no-backup and write-ahead-logging flags. FrameworkSQLiteOpenHelper takes the file name, an
 * error handler and the callback, and hands the callback's version to the framework. The framework
 * compares that version with the one stored in the file each time the file is opened.
 */
package sqlite

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

// How a database is opened: where, under which name, with which schema callback and journal mode.
class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val writeAheadLoggingEnabled: Boolean
)

/** Opens the database file at the schema version of the callback; onCreate and onUpgrade do nothing, so no schema is made or migrated here. */
class FrameworkSQLiteOpenHelper(
    context: Context,
    name: String?,
    callback: DatabaseErrorHandler,
    private val openHelper: SupportSQLiteOpenHelper.Callback
) : SQLiteOpenHelper(context, name, null, openHelper.version, callback) {
    /**
     * A null name gives the framework an in-memory database; either way this body runs when the
     * file has no version yet.
     */
    override fun onCreate(db: SQLiteDatabase) {}
    /**
     * After this returns the framework stores newVersion, so the file counts as current from then
     * on. A file newer than openHelper.version goes to the framework's onDowngrade, not here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
