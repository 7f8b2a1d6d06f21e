/*
 * Serves as the base response type. It keeps a numeric code that starts at RESPONSE_SUCC, a
 * message, and the server's RETURN_CODE, RETURN_DESC and RETURN_STAMP fields. parse builds a new
 * object of the runtime subclass from JSON with fastjson, instead of filling this one in.
 * isSuccess judges only RETURN_CODE, and isNetError judges only code. The database hooks here
 * return null or false, and cursorToBean only marks the object as coming from the database.
 */
package com.britevel.sdk.response;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.request.BaseRequest;
import com.britevel.sdk.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseResponse2 implements ResponseCodes {
	/**
	 * ResponseCodes extends Serializable, so this class is serializable; the transient fields are
	 * left out of Java serialization.
	 */
	private static final long serialVersionUID = 6688782956294038971L; 
	
	public int code = RESPONSE_SUCC;
	public String msg = "";
	public String RETURN_CODE;
	public String RETURN_DESC;
	public String RETURN_STAMP;
    public  int tag;
	
	public String result = "";
	public String rawResult = "";
	public boolean isSaveDB = false;
    public transient int debug_data_order = 0 ;
    protected StringBuilder mBuilder;
    public InputStream inputStream;
    public List<Object> paramValues;

    protected transient boolean isFromDB;

	
    public static final boolean DEBUG = false;
    public static final String OK = "ok";
    
	public BaseResponse2() {
		
	}
	
	public BaseResponse2(int responseCode) {
        this.code = responseCode;
    }
	
	public static String getName(BaseResponse2 response){
	    return null;
	}
	
	/**
	 * The name is trimmed, so "/user.json" becomes "user", but the trimmed name is not used and
	 * null is returned for every input.
	 */
	public static BaseResponse2 getResponse(String name){
	    if(!TextUtils.isEmpty(name)){
	        int ndx = name.indexOf(".");
	        if(ndx!=-1){
	            name = name.substring(0, ndx);
	        }
	        
	        if(name.startsWith("/")){
	            name = name.substring(1);
	        }
	    }
	    BaseResponse2 response = null;
	    return response;
	}
    public ContentValues newContentValues(BaseRequest request){
        return null;

    }

    public String getResponseByDB(DownloadDbHelper dbHelper, BaseRequest request ) {
        return null;
    }
    public void cursorToBean(Cursor cursor, BaseRequest request) {
        isFromDB = true;
        
    }
    public boolean getByDB(DownloadDbHelper dbHelper, BaseRequest request ) {
        return false;
    }
	
	 public boolean isFromDB() {
	        return isFromDB;
	    }
	 public boolean isNetError() {
		   // True only for RESPONSE_NO_NETWORK (-1) and RESPONSE_OVER_TIME (408); for example,
		   // RESPONSE_FAIL (1) gives false.
		   if( (code != BaseResponse2.RESPONSE_NO_NETWORK) && (code != BaseResponse2.RESPONSE_OVER_TIME)){
		       return false;
	       }
		   return true;
	 }

	public String getMsg() {
		// msg defaults to "", so RETURN_DESC is used until msg is set. The result is null when
		// both are empty.
		if (!StringUtils.isEmpty(msg)) {
			return msg;
		}
		if(!StringUtils.isEmpty(RETURN_DESC)){
			return RETURN_DESC;
		}
		return null;
	}

    public ContentValues newContentValues(BaseBean bean, BaseRequest request) {
        return null;
        
    }

    public ArrayList<ContentValues> newContentValuesList(BaseRequest request) {
        return null;
    }
	
	/**
	 * parse JSON server reponse
	 * @return 返回null解析失败
	 */
	public ResponseCodes parse (String data){
		ResponseCodes resBean = null;
		try {
			if (!StringUtils.isEmpty(data)) {
				// getClass() makes a subclass parse into its own type. The result is null for
				// empty data or when fastjson throws.
				resBean = JSON.parseObject(data, getClass());
			}
			
		} catch (Exception e) {
		    e.printStackTrace();
			
		}
		return resBean;
	}

    public boolean saveToDB(DownloadDbHelper dbHelper, BaseRequest request) {
        return false;
    }

    public boolean saveToDB(DownloadDbHelper dbHelper, BaseRequest request, String data) {
        return false;
    }
	
	/**
	 * DEFAULT request is successful
	 */
	public boolean isSuccess() {
	    boolean eff = false;
	    // The comparison is exact and case-sensitive against three codes, and the numeric code
	    // field is not consulted. For example, code 0 with a null RETURN_CODE reports false.
	    if(!StringUtils.isEmpty(RETURN_CODE)){
	        eff = RETURN_CODE.equals("S000A000") || RETURN_CODE.equals("00000000") || RETURN_CODE.equals("S0A00000") ;
	    }
	    return eff;
	}
    
	 @Override
	public String toString() {
	    // mBuilder is replaced on every call; code 0 with msg "ok" gives "code:0 msg:ok ".
	    mBuilder = new StringBuilder();
	    return mBuilder.append("code:").append(this.code).append(" msg:").append(msg).append(" ").toString();
	}
	


}
