/*
 * Declares the database-cache hooks a response implements: reading a cached result for a request,
 * saving it with or without the raw JSON, and building ContentValues rows to insert.
 */
package com.britevel.sdk.netmanager.response;

import android.content.ContentValues;
import android.database.Cursor;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.netmanager.request.BaseRequest;

import java.util.ArrayList;

public interface ISqlite {
    public boolean getByDB(LibDBHelper dbHelper, BaseRequest req);

    public boolean saveToDB(LibDBHelper dbHelper, BaseRequest req);

    public boolean saveToDB(LibDBHelper dbHelper, BaseRequest req,String jsonStr);

    public String getResponseByDB(LibDBHelper dbHelper, BaseRequest req);

    /**
     * Fills the response from a cursor row; BaseResponse's default only marks the result as loaded
     * from the database.
     */
    public void cursorToBean(Cursor c, BaseRequest req);

    public ContentValues newContentValues(BaseBean content, BaseRequest req);

    public ContentValues newContentValues(BaseRequest req);

    public ArrayList<ContentValues> newContentValuesList(BaseRequest req);
}
