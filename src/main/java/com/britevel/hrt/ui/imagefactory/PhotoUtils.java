package com.britevel.hrt.ui.imagefactory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britevel.hrt.ui.clipzoomimage.ClipImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo helpers of the avatar flow: crop a picture, save a bitmap as JPEG, make a small copy.
 */
public final class PhotoUtils {
    /** Request code of the crop screen; its result carries the cropped file as "path". */
    public static final int REQUEST_CODE_CROP = 7002;
    private static final int JPEG_QUALITY = 90;

    private PhotoUtils() {
    }

    /**
     * Opens the crop screen on the picture at path.
     */
    public static void cropPhoto(Activity activity, String path) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Writes the bitmap to path as JPEG and returns it; null when the file cannot be written.
     */
    public static Bitmap compressImage(Bitmap bitmap, String path) {
        return save(bitmap, path, JPEG_QUALITY) ? bitmap : null;
    }

    /**
     * Writes a copy of the picture at srcPath, shrunk by halves until no side exceeds maxSide,
     * to dstPath as JPEG of the given quality, and returns it; null when the picture cannot be read
     * or the copy cannot be written.
     */
    public static Bitmap getBitmapThumbnail(String srcPath, String dstPath, int quality, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap != null && !save(bitmap, dstPath, quality)) {
            return null;
        }
        return bitmap;
    }

    private static boolean save(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
