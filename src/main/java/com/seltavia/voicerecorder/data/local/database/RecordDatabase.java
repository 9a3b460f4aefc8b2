/*
 * Room database exposing the audio and video DAOs; a volatile static field holds the shared
 * instance and another keeps a RecordDatabaseProvider.
 */
package com.seltavia.voicerecorder.data.local.database;

import androidx.room.RoomDatabase;

import common.RecordDatabaseProvider;

import app.dao.AudioDao;
import app.dao.VideoDao;

public abstract class RecordDatabase extends RoomDatabase {
    public static volatile RecordDatabase instance;
    public static final RecordDatabaseProvider migrations = new RecordDatabaseProvider();

    public abstract AudioDao audioDao();

    public abstract VideoDao videoDao();
}
