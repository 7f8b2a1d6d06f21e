package com.britevel.sdk.db;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the library's SQLite helpers: one named database file of the given version. Subclasses
 * create and upgrade their tables.
 */
public abstract class CommonDB extends SQLiteOpenHelper {

    protected CommonDB(Application application, String name, int version) {
        super(application, name, null, version);
    }
}
