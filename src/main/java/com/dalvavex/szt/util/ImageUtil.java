package com.dalvavex.szt.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存。
 */
public final class ImageUtil {

	private final Context context;

	public ImageUtil(Context context) {
		this.context = context;
	}

	/**
	 * Writes the bitmap as a JPEG (quality 100) to path. Returns false when it cannot be written.
	 */
	public boolean saveBitmap(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// Ignore
				}
			}
		}
	}
}
