/*
 * Base activity that gives subclasses a title-less window with a light grey background, a loading
 * dialog created on demand, and static helpers for device info and image compression. Image saving
 * flows from saveBitmap, saveCompressedBitmap or compressFileIfLarge into compressToStream, which
 * downscales and lowers JPEG quality until the output fits a KB limit, then writes it to the given
 * stream. closeQuietly is the shared cleanup used by each of these writers. The loading dialog is
 * the only instance state, and showProgress and hideProgress share it.
 */
package com.renlavik.base.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.renlavik.base.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 基类
 */
public class BaseActivity extends Activity {
    /**
     * Created on the first showProgress call and reused after that; it stays null until then, and
     * hideProgress relies on that.
     */
    LoadingDialog progressDialog;
    /**
     * 获取设备序列号
     */
    private static String getSerialNumber() {
        // Returned unchanged when the reflective lookup or call fails for any reason.
        String serial = "NULL";
        try {
            // SystemProperties is not public API, so it is reached by reflection; get is static,
            // so the receiver passed to invoke is ignored.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception ignored) {
        }
        return serial;
    }

    /**
     * 压缩图片到参数大小
     *
     * @param maxLenth 单位KB
     */
    private static void compressToStream(Bitmap bitmap, OutputStream output,
                                         int maxLenth) throws IOException {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // The first pass at full quality only measures the size; the KB value comes from
            // integer division, so any remainder below 1 KB is dropped before the float
            // conversion.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            float size = baos.toByteArray().length / 1024;
            if (size > maxLenth) {
                // Each side is divided by the square root of the size ratio, so the pixel area
                // shrinks by that ratio; for example, 800 KB against a 200 KB limit gives rate 4
                // and turns 3000x2000 into 1500x1000.
                double rate = size / maxLenth;
                double newScalex = bitmap.getWidth() / Math.sqrt(rate);
                double newScaley = bitmap.getHeight() / Math.sqrt(rate);
                double ow = bitmap.getWidth();
                double oh = bitmap.getHeight();
                Matrix matrix = new Matrix();
                // Landscape results under 1000 on both sides are widened back to 1000 with the
                // aspect ratio kept, so 800x600 becomes 1000x750; the quality loop below then has
                // to make up the size.
                if (newScalex < 1000 && newScaley < 1000 && newScalex > newScaley) {
                    newScaley = 1000 * newScaley / newScalex;
                    newScalex = 1000;

                }
                matrix.postScale((float) (newScalex / ow), (float) (newScaley / oh));
                // From here bitmap refers to the scaled result, and the recycle below acts on
                // whatever this variable holds.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) ow, (int) oh, matrix, true);
                int options = 100;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Quality drops by one step per pass, recompressing from scratch each time, until
                // the JPEG fits the limit.
                while (baos.toByteArray().length / 1024 > maxLenth) {
                    baos.reset();
                    options--;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
            }
            byte[] buf = baos.toByteArray();
            // Recycled before the write, so it can no longer be drawn after this call; when no
            // scaling was needed, this is the caller's bitmap.
            bitmap.recycle();
            output.write(buf);
        } finally {
            closeQuietly(baos);
            System.gc();
        }
    }

    /**
     * 保存至文件，尺寸和质量会被压缩
     */
    protected static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = null;
        try {
            File f = new File(path);
            // Missing parent directories and the file itself are created first, so opening the
            // FileOutputStream does not fail on a fresh path.
            if (!f.exists()) {
                File p = f.getParentFile();
                if (!p.exists()) {
                    p.mkdirs();
                }
                f.createNewFile();
            }
            out = new FileOutputStream(f);
            // The limit here is fixed at 200 KB.
            compressToStream(bitmap, out, 200);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Flushes, closes or recycles the given objects, ignoring exceptions.
     * Null entries are skipped.
     *
     * @param closeables the objects to release, can be null.
     */
    public static void closeQuietly(Object... closeables) {
        if (closeables == null || closeables.length == 0)
            return;

        for (Object object : closeables) {
            if (object == null)
                continue;

            // Flush comes before close so buffered data is written out; a failure on one object is
            // printed and the loop moves on to the next.
            try {
                if (object instanceof Flushable) {
                    ((Flushable) object).flush();
                }
                if (object instanceof Closeable) {
                    ((Closeable) object).close();
                }
                if (object instanceof Bitmap) {
                    ((Bitmap) object).recycle();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Builds the fixed client and channel values, plus model, OS release, serial and build
     * fingerprint joined by ##.
     */
    public static Map<String, String> getDeviceInfo() {
        Map<String, String> deviceInfo = new HashMap<String, String>();
        deviceInfo.put("client", "Y");
        deviceInfo.put("channel", "HRT");
        String deviceDesc = Build.MODEL + "##" + Build.VERSION.RELEASE
                + "##" + getSerialNumber()
                + "##" + Build.FINGERPRINT;
        //对手机型号做一个截断
        if (deviceDesc.length() > 240) {
            deviceDesc = deviceDesc.substring(0, 240);
        }
        deviceInfo.put("mobileTypeDesc", deviceDesc);
        return deviceInfo;
    }

    /**
     * 文件超过300KB时压缩图片并替换原文件
     */
    protected final void compressFileIfLarge(File file) {
        // Because of the integer KB division, the file must reach 301 KB (308224 bytes) before it
        // is compressed.
        if (file != null && file.exists() && file.length() / 1024 > 300) {
            // The temporary output sits beside the original, with tmp appended to its name.
            File temp = new File(file.getAbsolutePath() + "tmp");

            try {
                Uri sourceUri = Uri.fromFile(file);
                Uri tempUri = Uri.fromFile(temp);
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(sourceUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    saveCompressedBitmap(bitmap, tempUri, 300);
                } finally {
                    closeQuietly(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // saveCompressedBitmap deletes the temporary file when writing fails, so its presence
            // marks output ready to swap in; the original is deleted first, then the temporary
            // file takes its name.
            if (temp.exists()) {
                file.delete();
                temp.renameTo(file);
            }
        }
    }
    /**
     * 显示等待动画对话框
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        // For an activity that is finishing, the dialog is still created but not shown.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏等待动画对话框
     */
    public final void hideProgress() {
        // Does nothing when showProgress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();

        }
    }

    /**
     * 保存指定尺寸的bitmap到指定的uri
     *
     * @param bitmap   bitmap
     * @param fileUri  文件URI
     * @param maxLenth 大小限制
     */
    public static void saveCompressedBitmap(Bitmap bitmap, Uri fileUri,
                                            int maxLenth) {
        // File(URI) accepts only file: URIs and throws IllegalArgumentException for other schemes.
        // This runs before the try, so that error reaches the caller, while write errors below are
        // printed and the incomplete file is removed.
        File f = new File(URI.create(fileUri.toString()));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // Any failure in opening or compressing is printed and the partial file removed; the
            // caller gets no exception.
            compressToStream(bitmap, out, maxLenth);
        } catch (Exception e) {
            e.printStackTrace();
            f.delete();
        } finally {
            closeQuietly(out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before any content is set, so subclasses should call
        // super.onCreate before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#f0f0f0")));
    }
}
