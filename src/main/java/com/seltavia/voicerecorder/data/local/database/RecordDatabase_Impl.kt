/*
 * Room database implementation for the AudioEntity and VideoEntity tables. createOpenHelper builds
 * the SQLite open helper through the configured factory, with RecordDatabaseOpenDelegate handling
 * schema creation and checks, and createInvalidationTracker watches both tables for change
 * notifications. clearAllTables empties both tables inside one transaction. audioDao and videoDao
 * each create their DAO on first use and then return that same instance for the life of this
 * database object.
 */
package com.seltavia.voicerecorder.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dao.AudioDao_Impl
import app.dao.VideoDao_Impl
import openhelper.RecordDatabaseOpenDelegate
import java.util.Collections

public class RecordDatabase_Impl : RecordDatabase() {
  @Volatile
  private var _audioDao: AudioDao_Impl? = null

  @Volatile
  private var _videoDao: VideoDao_Impl? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, RecordDatabaseOpenDelegate(this), "82d5a41cfacb05efa5e802dd37919e3f", "eeef6e7ef39ece254d27bf739d13a2b9")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both table names are tracked; the two empty maps mean there are no shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, MutableSet<String>>(0), "AudioEntity", "VideoEntity")

  public override fun clearAllTables() {
    // Room refuses this call on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction: if either throws, endTransaction runs without
      // setTransactionSuccessful and both tables are left as they were.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `AudioEntity`")
      _db.execSQL("DELETE FROM `VideoEntity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  /**
   * Each DAO is listed with an empty list, since neither needs a type converter.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(AudioDao_Impl::class.java, Collections.emptyList())
    _typeConvertersMap.put(VideoDao_Impl::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, and getAutoMigrations below returns none either.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Double-checked creation: the fast path returns without a lock, and the re-check inside the
   * lock ensures that two racing threads build only one AudioDao_Impl.
   */
  public override fun audioDao(): AudioDao_Impl {
    if (_audioDao != null) {
      return _audioDao!!
    }
    synchronized(this) {
      if (_audioDao == null) {
        _audioDao = AudioDao_Impl(this)
      }
      return _audioDao!!
    }
  }

  /**
   * Same lazy, single-instance pattern as audioDao, for the video DAO.
   */
  public override fun videoDao(): VideoDao_Impl {
    if (_videoDao != null) {
      return _videoDao!!
    }
    synchronized(this) {
      if (_videoDao == null) {
        _videoDao = VideoDao_Impl(this)
      }
      return _videoDao!!
    }
  }
}
