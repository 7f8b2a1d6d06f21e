/*
 * Defines the download table's schema and rebuilds it whenever the database version changes.
 * onCreate runs the table's create statement and then the createTables hook. onUpgrade drops the
 * table, runs the deleteTables hook and calls onCreate again. The nested Download class supplies
 * the column names and builds both SQL strings.
 */
package com.britevel.sdk.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.britevel.sdk.database.DownloadDbHelper;

/**
 * SQLite持久化
 * 与 DownloadDbHelper 是同一个库（hrt.db，同一张 download 表），文件名和版本都取自它。
 */
public class LibDBHelper extends DownloadDbHelper {

    public static LibDBHelper sDB;

    /**
     * Protected, so instances are made only from this package or from subclasses; the application
     * goes straight to the parent helper.
     */
    protected LibDBHelper(Application application) {
        super(application);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Download.newCreateTableString());
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored download row instead of migrating it, whatever
        // oldVersion and newVersion are.
        db.execSQL(Download.newDeleteTableString());
        deleteTables(db);
        onCreate(db);
    }

    /**
     * Empty hook that subclasses override to add their own tables; it runs after the download
     * table is created.
     */
    protected void createTables(SQLiteDatabase db) {

    }

    protected void deleteTables(SQLiteDatabase db) {

    }

    /**
     * 下载表
     */
    public static final String TB_DOWNLOAD = "download";

    public static class Download {

        public static final String URL = "url";

        public static final String BREAKPOINT = "breakpoint";

        public static final String TOTAL_SIZE = "totalSize";

        public static final String SAVE_PATH = "savePath";

        public static String newCreateTableString() {
            StringBuffer createStr = new StringBuffer(512);
            // Yields "create table download (_id integer primary key autoincrement,url
            // varchar,savePath varchar,totalSize long,breakpoint long)"; with no IF NOT EXISTS,
            // SQLite rejects it if the table already exists.
            createStr.append("create table ").append(TB_DOWNLOAD).append(" (")
                    .append("_id").append(" ").append("integer primary key autoincrement")
                    .append(",").append(URL)
                    .append(" ").append("varchar")
                    .append(",").append(SAVE_PATH)
                    .append(" ").append("varchar")
                    .append(",").append(TOTAL_SIZE)
                    .append(" ").append("long")
                    .append(",").append(BREAKPOINT)
                    .append(" ").append("long")
                    .append(")");
            return createStr.toString();
        }

        public static String newDeleteTableString() {
            StringBuffer delateStr = new StringBuffer(64);
            // IF EXISTS keeps the drop from failing when the table is absent.
            delateStr.append("DROP TABLE IF EXISTS ").append(TB_DOWNLOAD);
            return delateStr.toString();
        }
    }
}
