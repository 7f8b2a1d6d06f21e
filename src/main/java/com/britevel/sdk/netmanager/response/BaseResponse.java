package com.britevel.sdk.netmanager.response;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.db.LibDBHelper;
import com.britevel.sdk.exception.ParseException;
import com.britevel.sdk.netmanager.parse.JsonParser;
import com.britevel.sdk.netmanager.request.BaseRequest;
import com.britevel.sdk.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 返回的基类
 */

public class BaseResponse implements IResponse, ISqlite {
    private static final long serialVersionUID = 6688782956294038971L;

    public static final String OK = "ok";
    public static final boolean DEBUG = false;
    /**
     * Starts at 1 (failure), so a response counts as failed until code or RETURN_CODE reports
     * success.
     */
    public int code = 1;//< 1 失败 0成功 -1无网络 408请求超时
    public String msg = "";//信息
    public String result = "";//业务返回结果
    public String rawResult = "";//服务器返回的内容

    public String RETURN_CODE;    //返回码
    public String RETURN_DESC;    //返回描述
    public String RETURN_STAMP;    //返回到服务器时间戳
    //添加接口返回数据的标志
    public int tag;

    public InputStream inputStream;

    /**
     * Transient fields are skipped when the Serializable response is serialized.
     */
    protected transient boolean isResponseJson = true;// return json data

    /**
     * Success if either check passes: code equals RESPONSE_SUCC, or RETURN_CODE is one of the
     * three listed codes. A non-zero code with a matching RETURN_CODE still counts as success.
     */
    public boolean isSuccess() {//if ret code is correct
        boolean ret = false;
        if (code == RESPONSE_SUCC)     //服务器成功
            ret = true;
        if (!StringUtils.isEmpty(RETURN_CODE) && (RETURN_CODE.equals("S000A000") || RETURN_CODE.equals("00000000") || RETURN_CODE.equals("S0A00000")))
            ret = true;
        return ret;
    }

    /**
     * Only a timeout (408) or no connection (-1) counts as a network error. The plain failure code
     * 1 and cancel code 2 do not.
     */
    public boolean isNetError() {
        boolean ret = false;
        if (code == RESPONSE_OVER_TIME || code == RESPONSE_NO_NETWORK) {
            ret = true;
        }
        return ret;
    }

    /**
     * msg takes priority over RETURN_DESC. Returns null when both are empty.
     */
    public String getMsg() {
        if (!StringUtils.isEmpty(msg)) {
            return msg;
        } else if (!StringUtils.isEmpty(RETURN_DESC)) {
            return RETURN_DESC;
        }
        return null;
    }

    public boolean isSaveDB = false;//[netcable]is need save response in sqlite,default:false
    public transient int debug_data_order;

    public BaseResponse() {
        this.debug_data_order = 0;
    }

    public BaseResponse(int errorCode) {
        code = errorCode;
    }

    protected transient boolean isFromDB;


    public boolean isFromDB() {
        return isFromDB;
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

    /**
     * The only DB hook that does anything here. Subclasses that override it should call super or
     * set isFromDB themselves.
     */
    @Override
    public void cursorToBean(Cursor cursor, BaseRequest req) {
        isFromDB = true;
    }

    protected StringBuilder mBuilder;

    @Override
    public String toString() {
        // A new builder is made on every call, so the string never holds text from earlier calls.
        mBuilder = new StringBuilder();

        mBuilder.append("code:").append(code).append(" ");
        mBuilder.append("msg:").append(msg).append(" ");
        return mBuilder.toString();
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

    /**
     * Returns null for empty input or when parsing throws. The exception is printed, not rethrown,
     * so callers must check for null rather than catch ParseException.
     */
    @Override
    public IResponse parse(String jsonData) throws ParseException {
        IResponse iRespons = null;
        try {
            if (!StringUtils.isEmpty(jsonData)) {
                iRespons = JsonParser.parse(jsonData, BaseResponse.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRespons;
    }

    public static String getName(BaseResponse base) {

        return null;
    }


    public static BaseResponse getResponse(String name) {
        if (!TextUtils.isEmpty(name)) {
            int i = name.indexOf(".");
            String tag = name;
            if (i != -1)
                tag = name.substring(0, i);

            if (tag.startsWith("/")) {
                tag = tag.substring(1);
            }
        }

        return null;
    }

}
