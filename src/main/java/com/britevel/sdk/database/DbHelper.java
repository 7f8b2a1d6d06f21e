/*
 * Adds a lazily opened writable database, kept in the shared db field, to SQLiteOpenHelper at
 * schema version 6; every query, delete and upsert reopens it through ensureOpen first. Subclasses
 * supply onCreate and the tables. Upserts insert a row or update the one found by a key column,
 * addressing rows by _id, and log errors instead of throwing.
 */
package com.britevel.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.britevel.sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>数据库操作Helper</p>
 */
public abstract class DbHelper extends SQLiteOpenHelper{
	/**
	 * Passes no cursor factory; the fixed version 6 decides when onUpgrade runs on an existing
	 * file.
	 */
	public DbHelper(Context context, String name){
		super(context, name, null, 6);
	}
	
	@Override
	public abstract void onCreate(SQLiteDatabase db);

	/**
	 * Reopens the database if it was never opened or was closed, for example after close(), and
	 * throws if none can be obtained.
	 */
	private void ensureOpen(){
		if(db==null || !db.isOpen()){
			db  = getWritableDatabase();
		}
		if(db==null){
			throw new NullPointerException("db is null");
		}
	}
	
	public final Cursor queryByKey(String table, String key, Object value){
		return queryColumns(table, new String[] { key }, new String[] { String.valueOf(value) }, null);
	}

	/**
	 * Builds the where clause from columns[0] alone, so {"url"} gives " url = ? " and args must
	 * hold one value. A null order keeps the default order, and the caller must close the returned
	 * cursor.
	 */
	public final Cursor queryColumns(String table, String[] columns, String[] args, String order){
		ensureOpen();
		String whereClause = "";
		// 只使用第一个列名
		for(int i = 0; i <= 0; i++){
			whereClause += (" " + columns[0] + " = ? ");
		}
		return db.query(table, null, whereClause, args, null, null, order);
	}

	public final void deleteAll(String table){
		ensureOpen();
		db.delete(table, null, null);
	}
	
	/**
	 * Deletes matching rows; column "url" yields the clause "url = ? " bound to value.
	 */
	public final void deleteWhere(String table, String column, String value){
		String[] columns = new String[]{ column };
		String[] args = new String[]{ value };
		ensureOpen();
		String whereClause = "";
		for(int i = 0; i<columns.length; i++){
			whereClause += (columns[i] + " = ? ");
		}
		db.delete(table, whereClause, args);
	}
	
	public final Cursor queryAll(String table, String order){
		ensureOpen();
		return db.query(table, null, null, null, null, null, order);
	}
	
	private static final String[] columns = { "_id" };
	
	/**
	 * Without the key in cv the row is simply inserted. Otherwise the key value is looked up, and
	 * only a single matching row is updated through its _id; zero or several matches insert a new
	 * row.
	 */
	public final void upsert(String table, ContentValues cv, String keyName){
		Cursor c = null;
		ensureOpen();
		try{
			db  = getWritableDatabase();
			if(!cv.containsKey(keyName)){
				db.insert(table, null, cv);
				c = null;
			}else{
				c = db.query(table, columns, keyName + " = ? ", new String[] { cv.getAsString(keyName) }, null, null, null);
				if(c!=null && c.getCount() == 1){
					c.moveToFirst();
					db.update(table, cv, "_id = ? ", new String[] { c.getInt(0) + "" });
				}else{
					db.insert(table, null, cv);
				}
			}
		}catch(Exception e){
			Logger.warnThrowable(e);
		}finally{
			if(c!=null)
				c.close();
		}
	}

	/**
	 * One IN query maps each stored key to its _id; three values give "key in (?,?,?)". Values
	 * whose key is in that map update that row, and the rest are inserted. An empty list does
	 * nothing.
	 */
	public final void upsertAll(String table, ArrayList<ContentValues> values, String keyName){
		HashMap<String, String> map = null;
		Cursor c = null;
		if(values.size() > 0){
			ensureOpen();
			try{
				db = getWritableDatabase();
				String[] keys = new String[values.size()];
				for(int inc = 0, i=values.size(); inc < i; inc++){
					keys[inc] = values.get(inc).getAsString(keyName);
				}
				String keyStr = "";
				for(int i=0; i < keys.length; i++){
					if(i != 0)
						keyStr += ",";
					keyStr += "?";
				}
				c=db.query(table, new String[]{"_id", keyName}, keyName + " in (" + keyStr + ") ", keys, null, null, null);
				if(c!=null && c.getCount() > 0 && c.moveToFirst()){
					map = new HashMap<String, String>(c.getCount());
					do{
						map.put(c.getString(1), c.getString(0));// 第二列是key，第一列是id
					}while(c.moveToNext());
				}
				if(map==null||map.size()==0){
					for(ContentValues cv : values){
						db.insert(table, null, cv);
					}
				}else{
					for(ContentValues cv : values){
						String key = map.get(cv.getAsString(keyName));
						if(TextUtils.isEmpty(key)){
							db.insert(table, null, cv);
						}else{
							db.update(table, cv, "_id = ? ", new String[] { key });
						}
					}
				}
			}catch(Exception e){
				Logger.warnThrowable(e);
			}finally{
				if(c!=null)
					c.close();
			}
		}
	}

	@Override
	public void close(){
		if(db!=null){
			db.close();
		}
	}
	
	protected SQLiteDatabase db;
}
