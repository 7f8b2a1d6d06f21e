package com.megvii.idcardlib;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a scanned card image to its file off the main thread, then ends ScanActivity's progress.
 * A missing image or a failed write leaves no file, so submit keeps waiting for that side.
 */
final class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
	final ScanActivity activity;
	final File file;
	final byte[] image;

	SaveImageTask(ScanActivity activity, File file, byte[] image) {
		this.activity = activity;
		this.file = file;
		this.image = image;
	}

	@Override
	protected final Boolean doInBackground(Void... params) {
		if (image == null || image.length == 0) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(image);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	protected final void onPostExecute(Boolean saved) {
		if (!saved) {
			file.delete();
		}
		activity.hideProgress();
	}
}
