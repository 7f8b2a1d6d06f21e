package com.britevel.sdk.scanqr.code.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a one-dimensional barcode (Code 128) of a number, e.g. a coupon or member card number, as
 * a black-on-white bitmap.
 */
public final class BarcodeEncoder {

    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    private BarcodeEncoder() {
    }

    /**
     * Returns a bitmap of at least width x height pixels (Code 128 needs a minimum width for its
     * bars), or null when the contents are empty or cannot be encoded (Code 128 takes ASCII only).
     */
    public static Bitmap encode(String contents, int width, int height) {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height, hints);
            return toBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One pixel per matrix cell: set cells black, the rest white.
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
