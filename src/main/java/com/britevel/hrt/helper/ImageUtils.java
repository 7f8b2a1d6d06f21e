/*
 * Prepares device images as stateless static helpers. getPathFromUri turns a content or file Uri
 * into a filesystem path. compressImage downsamples a file to about the screen size, turns it
 * upright from its EXIF tag using getExifRotation and rotateBitmap, and re-encodes it as a JPEG of
 * at most 200 KB in the app image folder. getFileName takes the last path segment of a URL.
 */
package com.britevel.hrt.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.net.ssl.HostnameVerifier;

/**
 * 图片工具
 */
public final class ImageUtils {

    final static HostnameVerifier hostnameVerifier = new SystemHostnameVerifier();

    /**
     * 旋转图片
     *
     * @param bitmap 输入bitmap
     * @param angle  旋转角度
     * @return 转化后的bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        //旋转图片
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(angle);
            // The last argument turns on bilinear filtering; the input bitmap is not recycled
            // here, so the caller still owns it.
            bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * 通过uri获取文件路径
     */
    public static String getPathFromUri(Context context, Uri mUri) {
        // Stays empty for a null Uri, a scheme other than content or file, or a query that finds
        // no row.
        String filePath = "";
        if (mUri != null) {
            Logger.debugWithTag("uri = ", mUri.toString());
            String scheme = mUri.getScheme();

            if (TextUtils.equals(ContentResolver.SCHEME_CONTENT, scheme)) {

                // For a document Uri, the part after the colon is looked up as a row _ID in the
                // external images table; an id matching no row leaves the path empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract
                        .isDocumentUri(context, mUri)) {
                    // Use the part after the first colon, or the whole id when there is none
                    String docId = DocumentsContract.getDocumentId(mUri);
                    String id = docId.substring(docId.indexOf(':') + 1);
                    String[] column = {MediaStore.Images.Media.DATA};
                    // where id is equal to
                    String sel = MediaStore.Images.Media._ID + "=?";
                    Cursor cursor = context.getContentResolver().
                            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    column, sel, new String[]{id}, null);
                    if (cursor == null) {
                        filePath = "";
                    } else if (!cursor.moveToFirst()) {
                        filePath = "";
                        cursor.close();
                    } else {
                        filePath = cursor.getString(cursor.getColumnIndex(column[0]));
                        cursor.close();
                    }
                } else {
                    // Other content Uris are queried directly for their DATA column; a null cursor
                    // or an empty result gives an empty path.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(mUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(projection[0]);
                        filePath = cursor.getString(column_index);
                        Logger.debugWithTag("filePath: ", "filePath" + filePath);
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }

                }
            } else if (TextUtils.equals(ContentResolver.SCHEME_FILE, scheme)) {
                // A file Uri already holds the path.
                filePath = mUri.getPath();
            }
        }
        return filePath;
    }


    public static String compressImage(String filePath) {
        BitmapFactory.Options options;
        // The output file is named by the current time in milliseconds.
        String tempPath = AppPaths.getImageDir() + "/" + System.currentTimeMillis() + "img.jpg";
        float hh = HrtApplication.getDeviceHeight();
        float ww = HrtApplication.getDeviceWidth();
        int be = 1;//be=1表示不缩放
        options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, so the full image is never loaded
        // just to measure it.
        options.inJustDecodeBounds = true;//该属性设置为true,这样我们就可以不用为bitmap分配内存空间
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth;
        int h = options.outHeight;//获取bitmap的高和宽
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Example, with ww 1080 and hh 1920: a 4000x3000 image gives beTemp = 4000/1080 ≈ 3.70,
        // log2 ≈ 1.89, ceil 2 and be = 4, so it decodes at about 1000x750. An image within both
        // limits keeps be at 1.
        if (w <= ww && h <= hh) {
            be = 1;
        } else {
            double beTemp = w >= h ? w / ww : h / hh;
            be = (int) Math.pow(2, Math.ceil(Math.log(beTemp) / Math.log(2)));
        }
        // The formula always yields a power of two, which is what the decoder uses for
        // subsampling.
        options.inSampleSize = be;//设置采样率
        options.inJustDecodeBounds = false;//该属性设置位false后我们就能够分配空间来加载bitmap了
        Bitmap bitmapLocal = BitmapFactory.decodeFile(filePath, options);

        // Decoding does not apply the EXIF orientation, so a 90, 180 or 270 tag rotates the
        // downsampled bitmap before it is encoded.
        int rotation = getExifRotation(filePath);
        if (rotation != 0 && bitmapLocal != null) {
            bitmapLocal = rotateBitmap(bitmapLocal, rotation);

        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            //压缩
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmapLocal.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            int size = 80;
            // Each pass lowers the quality by 5 until the JPEG fits in 204,800 bytes.
            while (byteArrayOutputStream.size() > 200 * 1024) {
                byteArrayOutputStream.reset();
                bitmapLocal.compress(Bitmap.CompressFormat.JPEG, size, byteArrayOutputStream);
                size -= 5;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(tempPath);
            try {
                byteArrayOutputStream.writeTo(fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tempPath;
    }


    /**
     * 获得图片的旋转信息
     *
     * @param path 图片路径
     * @return 旋转角度
     */
    public static int getExifRotation(String path) {
        int rotate = 0;
        try {
            // Flipped or transposed orientations, a missing tag and read errors all give 0.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }
    /**
     * 获取文件名
     *
     * @param url
     * @return
     */
    public static String getFileName(String url) {
        try {
            // Null, empty or slash-free input comes back unchanged; "a/b/c.jpg" gives "c.jpg", and
            // a trailing slash gives "".
            if (TextUtils.isEmpty(url) || !url.contains("/")) return url;
            return url.substring(url.lastIndexOf("/") + 1, url.length());
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }

    }
}
