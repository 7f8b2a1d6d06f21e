/*
 * Copies a bundled region database out of the app's raw resources into the app's database
 * directory the first time it is needed, then opens it and reads rows from its city_region table.
 * The public openDatabase() builds the path, creates the directory if it is absent, and stores the
 * handle from the private overload in the database field. getDatabase() and closeDatabase() use
 * that same field, so a caller must call openDatabase() before getDatabase() returns a usable
 * handle. getCityAddress() opens the database itself, gathers the children of every top-level row,
 * and closes it before returning. Region names are stored as blobs and decoded as UTF-8.
 */
package com.britevel.hrt.ui.pickaddress;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省份、城市、地区数据库
 */
public class AddressDBManager {

    /**
     * Static and overwritten by every openDatabase() call with the directory from AppPaths, so all
     * instances share the last value.
     */
    public static String DB_PATH;
    public static final String DB_NAME = "region.sqdb";
    /**
     * Null before the first open or when the private openDatabase failed. After closeDatabase() it
     * still holds the closed handle, which is why callers test isOpen() before reusing it.
     */
    private SQLiteDatabase database;
    private Context context;
    private String TAG = "DBManager";
    private final int BUFFER_SIZE = 1024;
    private File file = null;

    public AddressDBManager(Context context) {
        this.context = context;
    }

    /**
     * The raw resource is copied only when nothing exists at dbfile, so an existing copy is reused
     * as it is. Any exception is logged and null is returned, which leaves the database field null
     * for the public overload.
     */
    private SQLiteDatabase openDatabase(String dbfile) {
        try {
            Logger.debugHrtLog("open and return");
            file = new File(dbfile);
            if (!(file.exists())) {
                InputStream is = context.getResources().openRawResource(
                        R.raw.region); // 欲导入的数据库
                FileOutputStream fos = null;
                // Becomes true only after the whole stream has been written and closed. The
                // finally block uses it to decide whether the file must be deleted.
                boolean copied = false;
                try {
                    fos = new FileOutputStream(dbfile);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int count = 0;
                    // read() returns -1 at the end of the stream, so the loop copies in chunks of
                    // up to 1024 bytes until the input is exhausted.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                        fos.flush();
                    }
                    fos.close();
                    copied = true;
                } finally {
                    // Releases the output stream when a read or write throws before the close
                    // above. On the normal path this is a second close, which has no effect on an
                    // already closed stream.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                    // Removes a partly written copy so that the next call retries the copy instead
                    // of finding an existing but truncated file.
                    if (!copied) {
                        file.delete();
                    }
                }
            }

            // The null factory gives default cursors. The handle is kept in the field as well as
            // returned.
            database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);


            return database;
        } catch (FileNotFoundException e) {
            Logger.errorWithTag(TAG, "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Logger.errorWithTag(TAG, "IO exception");
            e.printStackTrace();
        } catch (Exception e) {
            Logger.errorWithTag(TAG, "exception " + e.toString());
        }
        return null;
    }

    public void closeDatabase() {
        Logger.debugHrtLog("closeDatabase()");
        if (database != null)
            this.database.close();
    }

    /**
     * 获得所有省份下的城市.
     */
    public List<AddressListItem> getCityAddress() {
        List<AddressListItem> result = new ArrayList<>();
        // Holds only the top-level rows that drive the second round of queries. It is never
        // returned.
        List<AddressListItem> levelOneResult = new ArrayList<AddressListItem>();
        openDatabase();

        if (database != null) {
            try {
                // Top-level rows are those with cr_parent_id 1, minus the single cr_id excluded
                // here.
                String sql = "select cr_id,cr_name from city_region where cr_parent_id = 1  and cr_id != 710000";
                Cursor cursor = database.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.moveToFirst();

                    do {
                        String ID = cursor.getString(cursor
                                .getColumnIndex("cr_id"));
                        byte[] bytes = cursor.getBlob(cursor
                                .getColumnIndex("cr_name"));
                        String address_name = new String(bytes, "utf-8");

                        AddressListItem addressItem = new AddressListItem();
                        addressItem.setCr_name(address_name);
                        addressItem.setCr_id(ID);
                        levelOneResult.add(addressItem);

                    } while (cursor.moveToNext());

                }
                cursor.close();

                // For each top-level row, a parameterised query fetches its children and appends
                // them to result in parent order. The result is a flat list that keeps no link to
                // its parents.
                if (levelOneResult.size() > 0) {
                    for (AddressListItem item : levelOneResult) {
                        String sql2 = "select cr_id,cr_name from city_region where cr_parent_id=?";
                        Cursor cursor2 = database.rawQuery(sql2, new String[]{item.getCr_id()});
                        if (cursor2 != null) {
                            cursor2.moveToFirst();

                            do {
                                String ID = cursor2.getString(cursor2
                                        .getColumnIndex("cr_id"));
                                byte[] bytes = cursor2.getBlob(cursor2
                                        .getColumnIndex("cr_name"));
                                String address_name = new String(bytes, "utf-8");

                                AddressListItem addressItem = new AddressListItem();
                                addressItem.setCr_name(address_name);
                                addressItem.setCr_id(ID);
                                result.add(addressItem);

                            } while (cursor2.moveToNext());

                        }
                        cursor2.close();
                    }
                }
                // The handle is closed on both the success path and the failure path, so the
                // database field holds a closed database after this method returns.
                closeDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debugHrtLog(e.getMessage());
                closeDatabase();
            }
        }
        // Empty when the database could not be opened. Rows gathered before an exception are kept.
        return result;

    }


    public SQLiteDatabase getDatabase() {
        Logger.debugHrtLog("getDatabase()");
        return this.database;
    }

    /**
     * For example, if AppPaths returns directory D, the file opened or created is D/region.sqdb.
     */
    public void openDatabase() {
        Logger.debugHrtLog("openDatabase()");
        DB_PATH = AppPaths.getDatabaseDir();
        File file = new File(DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
    }
}
