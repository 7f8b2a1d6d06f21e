/*
 * Holds the app's local SQLite tables on top of DownloadDbHelper: onCreateExtra adds five tables
 * for search history, cities, offline package configuration, offline file checksums and operation
 * logs, and onUpgradeExtra drops the same five. getInstance keeps one helper in the inherited
 * static instance field. The query methods read through the inherited queryAll and queryColumns
 * and close each cursor in a finally block. saveOperationLog writes one log row and, once the
 * table holds enough rows, starts CommonService; getOperationLogs reads the rows back newest
 * first.
 */
package com.britevel.hrt.database;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.service.CommonService;
import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HrtDatabaseHelper extends DownloadDbHelper{

	public HrtDatabaseHelper(Application app) {
		super(app);
	}
	
	/**
	 * Synchronized so two first callers cannot build two helpers; later calls ignore the
	 * application argument and return the stored helper, typed as the parent class.
	 */
	public static synchronized DownloadDbHelper getInstance(Application application){
		if (instance == null) {
			instance = new HrtDatabaseHelper(application);
		}
		return instance;
	}

	@Override
	protected final void onUpgradeExtra(SQLiteDatabase database) {
		database.execSQL(new StringBuffer(64).append("DROP TABLE IF EXISTS ").append("search_history").toString());
		database.execSQL(new StringBuffer(64).append("DROP TABLE IF EXISTS ").append("citys_data").toString());
		database.execSQL(new StringBuffer(64).append("DROP TABLE IF EXISTS ").append("offline_data_configure").toString());
		database.execSQL(new StringBuffer(64).append("DROP TABLE IF EXISTS ").append("offline_data").toString());
		database.execSQL(new StringBuffer(64).append("DROP TABLE IF EXISTS ").append("app_operation_log_data").toString());
	}

	@Override
	protected final void onCreateExtra(SQLiteDatabase database) {
		Logger.debugHrtLog("HrtDBHelper +createTables");
		// Column names here, including searck_key and searck_type, are the exact strings the read
		// and write methods use; renaming one means changing every query that names it.
		database.execSQL(new StringBuffer(512).append("create table ").append("search_history").append(" (_id integer primary key autoincrement,").append("searck_key").append(" varchar,").append("searck_type").append(" varchar,").append("search_time").append(" varchar)").toString());
		database.execSQL(new StringBuffer(512).append("create table ").append("citys_data").append(" (_id integer primary key autoincrement,").append("city_id").append(" varchar,").append("parentId").append(" varchar,").append("type").append(" varchar,").append("name").append(" varchar,").append("pin_name").append(" varchar,").append("pos").append(" varchar)").toString());
		database.execSQL(new StringBuffer(512).append("create table ").append("offline_data_configure").append(" (_id integer primary key autoincrement,").append("id").append(" varchar,").append("md5").append(" varchar,").append("down_url").append(" varchar,").append("zip_name").append(" varchar,").append("local_path").append(" varchar,").append("boot_file").append(" varchar)").toString());
		database.execSQL(new StringBuffer(512).append("create table ").append("offline_data").append(" (_id integer primary key autoincrement,").append("md5").append(" varchar,").append("local_path_name").append(" varchar)").toString());
		database.execSQL(new StringBuffer(512).append("create table ").append("app_operation_log_data").append(" (_id integer primary key autoincrement,").append("time").append(" varchar,").append("type").append(" varchar,").append("pageName").append(" varchar,").append("clickName").append(" varchar,").append("identifier").append(" varchar,").append("desc").append(" varchar)").toString());
	}

	/**
	 * Returns null, not an empty list, when the table is empty or the cursor is null. Rows are
	 * ordered by the time text descending, which is a string sort. An exception is swallowed, and
	 * the rows read before it are still returned.
	 */
	public final List<OperationLogInfo> getOperationLogs() {
		Cursor t_c = null;
		List<OperationLogInfo> t_dataInfo = null;
		try {
				t_c = queryAll("app_operation_log_data","time desc ");
				if (t_c== null || t_c.getCount() <= 0) {
					return t_dataInfo;
				}
				t_dataInfo = new ArrayList<OperationLogInfo>();
				t_c.moveToFirst();
				do {
					// The constructor receives clickName before pageName, the reverse of the
					// table's column order.
					OperationLogInfo t_info = new OperationLogInfo(t_c.getString(t_c.getColumnIndexOrThrow("time")),t_c.getString(t_c.getColumnIndexOrThrow("type")),
																	t_c.getString(t_c.getColumnIndexOrThrow("clickName")),t_c.getString(t_c.getColumnIndexOrThrow("pageName")),
																	t_c.getString(t_c.getColumnIndexOrThrow("identifier")),	t_c.getString(t_c.getColumnIndexOrThrow("desc")));
					t_dataInfo.add(t_info);
				} while (t_c.moveToNext());
		} catch (Exception e) {
		} finally {
			if (t_c != null){
				t_c.close();
			}
			
		}
		return t_dataInfo;
	}
	
	/**
	 * Ignores any time and identifier already on t_info: the row gets the current date-time and a
	 * fresh random UUID. Always returns null, and any exception is only logged.
	 */
	public final String saveOperationLog(OperationLogInfo t_info) {
		Cursor t_c = null;
		try {
			ContentValues t_cv = new ContentValues();
			t_cv.put("time", CommonUtils.getCurrentDateTime());
			t_cv.put("type", t_info.getType());
			t_cv.put("pageName", t_info.getPageName());
			t_cv.put("clickName", t_info.getClickName());
			t_cv.put("desc", t_info.getDesc());
			t_cv.put("identifier",UUID.randomUUID().toString());
			upsert("app_operation_log_data", t_cv, "_id");
			// The whole table is queried only to count its rows; with operationLogCount at 50,
			// every save made while 50 or more rows are stored starts the service again.
			t_c = queryAll("app_operation_log_data","time desc ");
			// Once enough log entries are stored, let CommonService handle them
			if (t_c != null && t_c.getCount() >= ServerConfig.operationLogCount) {
				// Uses the application instance as the context, so the service can be started
				// without an activity.
				Intent t_intent = new Intent(HrtApplication.getInstance(), CommonService.class);
				t_intent.putExtra("com.britevel.hrt.EXTRA_INFO1", 106);
				HrtApplication.getInstance().startService(t_intent);
			}
		} catch (Exception e) {
			Logger.debugHrtLog("queryAll Exception = " + e.getMessage());
		} finally {
			if (t_c != null)
				t_c.close();
		}
		return null;
	}
	
	/**
	 * Maps each local_path_name to its md5 and returns null when the table is empty or a read
	 * fails. If two rows share a path, the rows arrive in md5 descending order and later puts
	 * overwrite earlier ones, so the smallest md5 text for that path is kept.
	 */
	public final Map<String,String> getOfflineMd5Map(){
		Map<String,String> t_data = null;
		Cursor t_c = null;
		try {
			t_c = queryAll("offline_data","md5 desc ");
			if (t_c == null || t_c.getCount() <= 0) {
				return null;
			}
			t_data = new HashMap<String,String>();
			t_c.moveToFirst();
			do{
				t_data.put(t_c.getString(t_c.getColumnIndexOrThrow("local_path_name")),t_c.getString(t_c.getColumnIndexOrThrow("md5")));
			}while(t_c.moveToNext());
		}catch (Exception e) {
			return null;
		} finally {
			if (t_c != null)
				t_c.close();
		}
		return t_data;
	}
	
	/**
	 * Looks up the row whose column holds value. Only the first row by id descending
	 * is used, and id is text, so "9" sorts before "10". "/data/x" with "index.html" gives
	 * "/data/x/index.html". Returns null on no match or error.
	 */
	public final String getBootFilePath(String column,String value){
		String t_bootFile = null;
		Cursor t_c = null;
		try {
			// String.valueOf turns a null value into the text "null", so a null argument looks for
			// that literal instead of failing.
			t_c = queryColumns("offline_data_configure", new String[]{column},new String[]{String.valueOf(value)}, "id desc ");
			if (t_c != null && t_c.getCount() > 0) {
				t_c.moveToFirst();
				t_bootFile = t_c.getString(t_c.getColumnIndexOrThrow("local_path")) + File.separator + t_c.getString(t_c.getColumnIndexOrThrow("boot_file"));
			}
		}catch (Exception e) {
		} finally {
			if (t_c != null)
				t_c.close();
		}
		return t_bootFile;
	}

}
