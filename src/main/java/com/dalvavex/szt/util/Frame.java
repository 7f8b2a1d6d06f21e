/*
 * A process-wide singleton that provides an SQLite database copied from the app's assets into its
 * data directory, plus a shared toast helper. Callers get the instance through getInstence and
 * call getDB. getDB runs init once to make sure the database file exists, then opens it for
 * reading and writing and keeps the handle for reuse. The data directory and database paths are
 * each resolved once and cached in static fields.
 */
package com.dalvavex.szt.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.dalvavex.szt.activity.pic.SDK_CONSTS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Frame {
	public static final String DB_FILE_NAME = "mydb.db";
	private SQLiteDatabase myDb = null;

	private static String DB_FILE_PATH;
	private static String APP_DATA_PATH;

	private boolean mIsInited;

	private static Frame mFrame = null;
	private static Toast mToast = null;
	private static String oldMsg;
	private static long oneTime = 0;
	private static long towTime = 0;

	// Copies the bundled database from assets into the app data directory
	private boolean generateDBFile(boolean iForce, Context context) {
		// Returns true only after the whole asset has been written to the database path.
		boolean bRet = false;
		InputStream myInput;
		FileOutputStream myOutput;

		myInput = null;
		myOutput = null;
		try {
			// The open handle is closed first so the database file can be deleted and replaced
			// beneath it.
			if (myDb != null && myDb.isOpen()) {
				myDb.close();
				myDb = null;
			}
			String path = getDatabasePath(context);
			File file = new File(path);
			// Without iForce an existing file is kept and false is returned; with iForce it is
			// deleted and copied again.
			if (file.exists()) {
				if (iForce) {
					file.delete();
				} else
					return false;
			}
			myInput = context.getAssets().open(DB_FILE_NAME);
			myOutput = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int length = 0;
			// The loop ends when read returns -1; a zero-length read writes nothing and the loop
			// continues.
			while (length != -1) {
				length = myInput.read(buffer, 0, 1024);
				if (length > 0)
					myOutput.write(buffer, 0, length);
			}
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
			// A partly written file is removed so that init does not later take an incomplete copy
			// for a valid database.
			if (myOutput != null)
				new File(getDatabasePath(context)).delete();
		} finally {
			try {
				if (myOutput != null)
					myOutput.close();
				if (myInput != null)
					myInput.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return bRet;
	}

	/**
	 * Looks up the app's data directory through PackageManager and caches it in APP_DATA_PATH; a
	 * failed lookup returns null and is not cached, so the next call tries again.
	 */
	public static String getDataPath(Context context) {
		String appPath = null;
		if (APP_DATA_PATH != null)
			appPath = APP_DATA_PATH;
		else {
			PackageManager manager;
			manager = context.getPackageManager();
			String packageName = context.getPackageName();
			try {
				appPath = manager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
				APP_DATA_PATH = appPath;
			} catch (PackageManager.NameNotFoundException e1) {
				appPath = null;
			}
		}
		return appPath;
	}

	/**
	 * Builds the path as the data directory plus "/mydb.db" and caches it, so every later call
	 * returns the first result.
	 */
	public static String getDatabasePath(Context context) {
		if (DB_FILE_PATH == null)
			DB_FILE_PATH = new StringBuilder(getDataPath(context)).append("/").append(DB_FILE_NAME).toString();
		return DB_FILE_PATH;
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static Frame getInstence() {
		if (mFrame == null) {
			mFrame = new Frame();
		}
		return mFrame;
	}

	/**
	 * Reuses the handle while it is open, otherwise reopens it for reading and writing and ignores
	 * any error, so the result stays null if the database has never opened.
	 */
	private SQLiteDatabase openDB(Context mContext) {
		if (myDb == null || !myDb.isOpen()) {
			try {
				myDb = SQLiteDatabase.openDatabase(getDatabasePath(mContext), null, SQLiteDatabase.OPEN_READWRITE);
			} catch (Exception e) {

			}
		}
		return myDb;
	}

	/**
	 * Runs init before the first open; because both methods are synchronized on the instance, two
	 * threads cannot copy the file at the same time.
	 */
	public synchronized SQLiteDatabase getDB(Context context) {
		if (!mIsInited)
			init(context);
		return openDB(context);
	}

	/**
	 * Copies the database from assets when the file is missing; a null context or a failed copy
	 * returns false and leaves the flag unset, so a later call tries again, while an existing file
	 * is used as it is.
	 */
	public synchronized boolean init(Context mContext) {
		if (!mIsInited) {
			if (mContext == null)
				return false;
			File mFile = new File(getDatabasePath(mContext));
			if (!mFile.exists()) {
				if (!generateDBFile(false, mContext)) {
					mIsInited = false;
					return false;
				}
			} else {
				if (SDK_CONSTS.isDebug)
					Log.e("util", "update DB start !!!!");
			}
			mIsInited = true;
		}
		return true;
	}

	public synchronized boolean isInited() {
		return mIsInited;
	}

	public void showToast(Context mContext, int id) {
		showToast(mContext, mContext.getString(id));
	}

	/**
	 * Reuses one static Toast: a different message replaces the text and is shown at once, while
	 * the same message is shown again only when towTime minus the stored time exceeds
	 * Toast.LENGTH_LONG.
	 */
	public void showToast(Context mContext, String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
			mToast.show();
			oldMsg = msg;
			oneTime = System.currentTimeMillis();
		} else {
			towTime = System.currentTimeMillis();
			if (msg.equals(oldMsg)) {
				if (towTime - oneTime > Toast.LENGTH_LONG) {
					mToast.show();
				}
			} else {
				oldMsg = msg;
				mToast.setText(msg);
				mToast.show();
			}
		}
		// Stores this call's time as the reference for the next repeated-message check.
		oneTime = towTime;
	}

}
