package com.seltavia.voicerecorder.data.local.database;

import dbcore.BaseDatabase;

import common.LanguageCompanion;

import dao.RecordDao;
import dao.SecondaryDao;

/**
 * volatile so a database stored in instance by one thread is seen by all others.
 */
public abstract class RecordDatabase extends BaseDatabase {
    public static volatile RecordDatabase instance;
    public static final LanguageCompanion migrations = new LanguageCompanion();

    public abstract RecordDao recordDao();

    public abstract SecondaryDao secondaryDao();
}
