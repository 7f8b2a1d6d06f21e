package com.britevel.sdk.scanqr.zxing.encoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.britevel.sdk.scanqr.code.encoding.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the member's codes: a QR code (optionally with a logo in its middle) and a Code 128
 * barcode (optionally with its number written below).
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    /**
     * QR code of the content, widthPix x heightPix. With a logo the error correction is raised to H
     * and the logo is drawn in the centre at a fifth of the code's width. Null for empty content
     * or a size of 0.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        if (content == null || content.length() == 0 || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, logoBm != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            Bitmap bitmap = BarcodeEncoder.toBitmap(matrix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0 || logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // the logo covers a fifth of the code's width, so level H can still restore the hidden modules
        float scale = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }

    /**
     * Code 128 barcode of the contents, desiredWidth x desiredHeight; with displayCode the number is
     * written centred below the bars (the bars then take the height minus the text). Null when the
     * contents cannot be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode) {
        if (!displayCode) {
            return BarcodeEncoder.encode(contents, desiredWidth, desiredHeight);
        }
        float textSize = Math.max(12f, desiredHeight / 6f);
        int textHeight = (int) (textSize * 1.5f);
        Bitmap bars = BarcodeEncoder.encode(contents, desiredWidth, Math.max(1, desiredHeight - textHeight));
        if (bars == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(bars.getWidth(), bars.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(contents, 0, contents.length(), bounds);
        float baseline = bars.getHeight() + (textHeight + bounds.height()) / 2f;
        canvas.drawText(contents, bitmap.getWidth() / 2f, baseline, paint);
        return bitmap;
    }
}
