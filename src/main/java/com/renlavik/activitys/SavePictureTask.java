/*
 * Turns captured picture bytes into a saved, portrait-rotated bitmap on a background thread and
 * shows it. onPreExecute shows progress, stops the preview and clears the thumbnail. processPhoto
 * writes the bytes to a temporary file, saves a decoded copy to the activity's savePath and reads
 * that copy back. onPostExecute hides progress and, on success, shows the thumbnail, releases the
 * camera and reveals alternatePanel.
 */
package com.renlavik.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePictureTask extends AsyncTask {
    final PictureTakenCallback callback;
    final byte[] photoData;

    SavePictureTask(PictureTakenCallback pictureTakenCallback, byte[] data) {
        this.callback = pictureTakenCallback;
        this.photoData = data;
    }

    private Bitmap processPhoto() {
        Bitmap result;
        // The temporary file sits in the app-private tmp directory; the folder for savePath is
        // created too, so the save has a place to write.
        File file = new File(this.callback.activity.getDir("tmp", Context.MODE_PRIVATE), "tmpFrom.jpg");
        file.getParentFile().mkdirs();
        File savedFile = new File(this.callback.activity.savePath);
        savedFile.getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(this.photoData);
            // FileOutputStream is unbuffered, so the bytes are already in the file when it is
            // decoded, before the stream is closed.
            Bitmap bitmap = TakePictureActivity.decodeBitmapFile(file.getAbsolutePath());
            TakePictureActivity.saveBitmapToUri(bitmap, Uri.fromFile(savedFile));
            bitmap.recycle();
            System.gc();
            // The shown bitmap is decoded again from the saved file and then rotated; the first
            // bitmap is recycled before that to free its memory.
            bitmap = TakePictureActivity.decodeBitmapFile(savedFile.getAbsolutePath());
            result = TakePictureActivity.rotateToPortrait(this.callback.activity, bitmap);
            bitmap.recycle();
        } catch (Exception e) {
            // Any failure yields null, which onPostExecute treats as no picture.
            return null;
        } finally {
            // The temporary raw picture and its folder are always removed
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            File parentFile = file.getParentFile();
            file.delete();
            parentFile.delete();
            System.gc();
        }
        return result;
    }

    protected final Object doInBackground(Object[] params) {
        return processPhoto();
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        this.callback.activity.hideProgress();
        // On null only the progress is hidden; the preview stays stopped from onPreExecute.
        if (bitmap != null) {
            this.callback.activity.thumbnailView.setImageBitmap(bitmap);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                this.callback.activity.loadingView.setVisibility(View.VISIBLE);
            }
            this.callback.activity.releaseCamera();
            this.callback.activity.stopPreview();
            this.callback.activity.alternatePanel.setVisibility(View.VISIBLE);
        }
    }

    protected final void onPreExecute() {
        this.callback.activity.showProgress();
        this.callback.activity.stopPreview();
        this.callback.activity.thumbnailView.setImageBitmap(null);
    }
}
