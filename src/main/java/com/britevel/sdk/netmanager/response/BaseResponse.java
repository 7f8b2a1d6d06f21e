/*
 * Provides the old network layer's response base class by adding the ISqlite database-cache hooks
 * on top of BaseResponse2. The read and save hooks return false and the builders return null, so
 * nothing is cached unless a subclass overrides them. cursorToBean is the only hook that changes
 * state.
 */
package com.britevel.sdk.netmanager.response;

import android.content.ContentValues;
import android.database.Cursor;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.netmanager.request.BaseRequest;
import com.britevel.sdk.response.BaseResponse2;

import java.util.ArrayList;

/**
 * 返回的基类
 * 旧版网络层（HttpTask、Observer）用的名字：字段、isSuccess、isNetError、getMsg 和 parse 都来自
 * BaseResponse2（hrt 的返回类经 HrtBaseResponse 继承本类，新旧两套网络层共用），这里只加旧版的
 * LibDBHelper 缓存钩子。
 */

public class BaseResponse extends BaseResponse2 implements IResponse, ISqlite {
    private static final long serialVersionUID = 6688782956294038971L;

    /**
     * Transient, so it is left out when the response is serialized; it starts as true.
     */
    protected transient boolean isResponseJson = true;// return json data

    public BaseResponse() {
        super();
    }

    public BaseResponse(int errorCode) {
        super(errorCode);
    }

    @Override
    public boolean getByDB(LibDBHelper dbHelper, BaseRequest req) {
        return false;
    }

    @Override
    public boolean saveToDB(LibDBHelper dbHelper, BaseRequest req) {
        return false;
    }

    @Override
    public boolean saveToDB(LibDBHelper dbHelper, BaseRequest req, String jsonStr) {
        return false;
    }

    @Override
    public String getResponseByDB(LibDBHelper dbHelper, BaseRequest req) {
        return null;
    }

    @Override
    public void cursorToBean(Cursor cursor, BaseRequest req) {
        // isFromDB is inherited from BaseResponse2; overrides that fill fields from the cursor
        // should call super so the flag is still set.
        isFromDB = true;
    }

    @Override
    public ContentValues newContentValues(BaseBean content, BaseRequest req) {
        return null;
    }

    @Override
    public ContentValues newContentValues(BaseRequest req) {
        return null;
    }

    @Override
    public ArrayList<ContentValues> newContentValuesList(BaseRequest req) {
        return null;
    }

}
