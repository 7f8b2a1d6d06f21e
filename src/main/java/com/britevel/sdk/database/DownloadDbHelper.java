/*
 * Owns the "hrt.db" file and its download table, which keeps each URL's save path, total size and
 * breakpoint. An upgrade drops that table and recreates it, losing saved progress. The extra hooks
 * let subclasses create or drop their own tables in the same steps.
 */
package com.britevel.sdk.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

/**
 * <p>文件及媒体下载DbHelper</p>
 */
public class DownloadDbHelper extends DbHelper{

	public static DownloadDbHelper instance;

	protected DownloadDbHelper(Application application){
		super(application, "hrt.db");
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		StringBuffer sb = new StringBuffer(512);
		sb.append("create table download");
		sb.append(" (_id integer primary key autoincrement,url varchar,savePath varchar,totalSize long,breakpoint long)");
		db.execSQL(sb.toString());
		onCreateExtra(db);
	}

	protected void onCreateExtra(SQLiteDatabase db){

	}

	protected void onUpgradeExtra(SQLiteDatabase db){

	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
		StringBuffer sb = new StringBuffer(64);
		sb.append("DROP TABLE IF EXISTS download");
		db.execSQL(sb.toString());
		onUpgradeExtra(db);
		onCreate(db);
	}
}
