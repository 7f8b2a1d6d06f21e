/*
 * Static helpers for files on Android: they read a whole file into bytes, rename paths, copy a
 * file byte for byte or between character sets, copy or delete directory trees, find the external
 * storage root and write a one-time log there. The directory copy uses the byte copy for each file
 * and turns the runtime exception that copy throws into a false result. writeLog builds its path
 * on getSDCardRootPath.
 */
package com.dalvavex.szt.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil {
	public static final String APP_NAME = "DrivingFatigue";
	public static final String APP_RESULT = "entitiy";
	public static final String PERSONTASK = "person";
	public final static int MAINNUM = 10000;
	public final static int PICTUREUPLOAD = 10001;
	public final static int TIPACTIVITY = 10002;

	public final static int PICTUREACTIVITY = 10003;

	public final static int AUTHACTIVITY = 10004;

	/**
	 * Returns the file's contents, or null on any I/O error such as a missing file; the buffer is
	 * sized from available() and filled by a single read call.
	 */
	public static byte[] GetBytes(String fileName) {
		FileInputStream is = null;

		byte[] bytes = null;
		try {
			is = new FileInputStream(fileName);

			// Reads how many bytes the stream reports as available
			int size = is.available();
			bytes = new byte[size];
			is.read(bytes);
			is.close();
			return bytes;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Renames the source path to the destination through File.renameTo and returns its success
	 * flag; no data is copied.
	 */
	public static final boolean Move(String sourceFileName,
			String destFileName) {
		File sf = new File(sourceFileName);
		File df = new File(destFileName);
		return sf.renameTo(df);
	}

	/**
	 * Recursively copies every file and subdirectory of sourceDirectiory into destDir, creating
	 * destDir first; it returns false at the first failed file or nested copy and leaves anything
	 * already copied in place.
	 */
	public static final boolean copyDirectiory(String sourceDirectiory,
			String destDir) {
		(new File(destDir)).mkdirs();
		File[] file = (new File(sourceDirectiory)).listFiles();
		// listFiles gives null when the source does not exist or is not a directory, so that case
		// reports failure.
		if (file == null) {
			return false;
		}
		for (int i = 0; i < file.length; i++) {
			if (file[i].isFile()) {
				File sf = file[i];
				File df = new File(new File(destDir).getAbsolutePath()
						+ File.separator + sf.getName());
				try {
					copyFile(sf, df);
				} catch (Exception e) {
					return false;
				}
			}
			if (file[i].isDirectory()) {
				String dir1 = sourceDirectiory + "/" + file[i].getName();
				String dir2 = destDir + "/" + file[i].getName();
				if (!copyDirectiory(dir1, dir2)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Copies bytes in 5 KB chunks and overwrites dst; any failure is rethrown wrapped in
	 * RuntimeException, and both streams are closed in finally with close errors ignored.
	 */
	public static final void copyFile(File src, File dst) {
		BufferedInputStream reader = null;
		BufferedOutputStream writer = null;
		try {
			reader = new BufferedInputStream(new FileInputStream(src));
			writer = new BufferedOutputStream(new FileOutputStream(dst));
			byte[] buff = new byte[5 * 1024];
			int c = -1;
			while ((c = reader.read(buff)) != -1) {
				// Only the c bytes actually read are written, so a short final chunk does not copy
				// stale buffer data; for example, a 6320-byte file writes 5120 bytes and then
				// 1200.
				writer.write(buff, 0, c);
			}
			writer.flush();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
			try {
				writer.close();
			} catch (Exception e) {
			}
		}
	}

	public static final void copyFile(String src, String dst) {
		copyFile(new File(src), new File(dst));
	}

	/**
	 * Transcodes a text file by decoding the input with iCharSet1 and encoding the output with
	 * iCharSet2; it returns true on success and false on any exception, including an unknown
	 * charset name.
	 */
	public static final boolean copyFile(File iInputFile, File iOutputFile,
			String iCharSet1, String iCharSet2) {

		boolean Result = false;
		BufferedReader reader = null;
		BufferedWriter writer = null;

		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(iInputFile), iCharSet1));
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(iOutputFile), iCharSet2));
			char[] buff = new char[5 * 1024];
			int Len = 0;
			int MaxLen = 5 * 1024;
			// Reads and writes one buffer of characters at a time
			while ((Len = reader.read(buff, 0, MaxLen)) > 0) {
				writer.write(buff, 0, Len);
			}
			writer.flush();

			Result = true;
		} catch (Exception e) {
			Result = false;
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
			try {
				writer.close();
			} catch (Exception e) {
			}
		}
		return Result;
	}

	/**
	 * Deletes recursively: each child directory is emptied by a recursive call before its own
	 * delete, and the final delete removes the path itself, whether it is a file or a directory;
	 * errors are printed, not thrown.
	 */
	public static final void del(String filepath) {
		File f = new File(filepath);
		try {
			if (f.exists() && f.isDirectory()) {
				int ilen = f.listFiles().length;
				if (ilen == 0) {
					f.delete();
				} else {
					File delFile[] = f.listFiles();
					for (int j = 0; j < ilen; j++) {
						if (delFile[j].isDirectory()) {
							del(delFile[j].getAbsolutePath());
						}
						delFile[j].delete();
					}
				}
			}
			f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the external storage root only when the storage state is mounted, otherwise null.
	 */
	public static final String getSDCardRootPath() {
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return null;
		} else {
			return Environment.getExternalStorageDirectory().getPath();
		}
	}

	/**
	 * Writes saveString to PhotoCache/log.txt under the storage root only if that file does not
	 * exist yet; once it exists, later calls write nothing.
	 */
	public static void writeLog(String saveString) {
		File file = new File(getSDCardRootPath() + "/PhotoCache/log.txt");
		if (!file.exists()) {
			FileOutputStream out = null;
			try {
				file.createNewFile();
				out = new FileOutputStream(file);
				OutputStreamWriter dout = new OutputStreamWriter(out);
				dout.write(saveString);
				dout.flush();
				dout.close();
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

}
