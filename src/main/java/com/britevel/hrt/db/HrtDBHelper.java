package com.britevel.hrt.db;

import android.app.Application;

import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.sdk.db.LibDBHelper;

import java.util.List;

/**
 * The older network layer's database (download breakpoints, from LibDBHelper). Operation logs go
 * to the same table as the rest of the app, kept by HrtDatabaseHelper, so one upload sends them
 * all.
 */
public class HrtDBHelper extends LibDBHelper {

    private static HrtDBHelper instance;

    private final Application application;

    public HrtDBHelper(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Created on first use; later calls return the same helper whatever application is passed.
     */
    public static synchronized LibDBHelper getInstance(Application application) {
        if (instance == null) {
            instance = new HrtDBHelper(application);
        }
        return instance;
    }

    /**
     * Stores one log row; the row gets the current time and a new identifier.
     */
    public void InsertOperationLog(OperationLogInfo info) {
        ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(application)).saveOperationLog(info);
    }

    /**
     * Every stored log row, newest first, or null when there is none.
     */
    public List<OperationLogInfo> getOperationLog() {
        return ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(application)).getOperationLogs();
    }
}
