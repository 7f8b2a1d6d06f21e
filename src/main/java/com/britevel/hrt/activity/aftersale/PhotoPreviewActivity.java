/*
 * Full-screen preview of a captured photo passed in as a File extra, with a back button and a
 * confirm button. The photo is decoded once to read its size, then again with a power-of-two
 * sample size chosen from the screen size, and the result is turned to match its EXIF rotation
 * before display. Confirming returns the file path to the caller as the "path" extra with
 * RESULT_OK. The decoded bitmap is held in a field so that onDestroy can recycle it.
 */
package com.britevel.hrt.activity.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.britevel.hrt.R;
import com.britevel.hrt.helper.ImageUtils;
import com.britevel.sdk.util.Logger;

import java.io.File;

public class PhotoPreviewActivity extends Activity implements View.OnClickListener {
    private ImageView previewView;
    private File photoFile;
    private Bitmap previewBitmap;
    private String photoPath;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Finishes without setResult, so the caller gets Activity's default
                // RESULT_CANCELED and no path.
                finish();
                break;
            case R.id.btn_right:
                Logger.errorWithTag("path:  ", photoPath);
                Intent intent = new Intent();
                intent.putExtra("path", photoPath);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        previewView = (ImageView) findViewById(R.id.preview_img);
        // The photo arrives as a Serializable File under "extra_photo"; only its path is used
        // after this.
        photoFile = (File) getIntent().getSerializableExtra("extra_photo");
        photoPath = photoFile.getPath();
        //1.查询图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass allocates no bitmap and only fills
        // options.outWidth and outHeight.
        BitmapFactory.decodeFile(photoPath, options);
        //屏幕的宽高
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int phoneWidth = (int) (metrics.widthPixels * 0.75f);
        int phoneHeight = (int) (metrics.heightPixels * 0.75f);
        //压缩（设置压缩参数）
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        int sampleSize = 1;
        // Doubles the sample size while the next halving still covers 75% of the screen in both
        // directions: a 4000x3000 photo on a 1080x1920 screen (810x1440 target) stops at 2, since
        // 3000/4 = 750 is under 1440, giving a 2000x1500 bitmap.
        while (options.outWidth / (sampleSize * 2) >= phoneWidth
                && options.outHeight / (sampleSize * 2) >= phoneHeight) {
            sampleSize *= 2;
        }
        options1.inSampleSize = sampleSize;
        options1.inJustDecodeBounds = false;
        options1.outWidth = phoneWidth;
        options1.outHeight = phoneHeight;
        //重新读取图片
        previewBitmap = BitmapFactory.decodeFile(photoPath, options1);
        int degree = ImageUtils.getExifRotation(photoPath);
        // If decoding fails the bitmap is null and the view is left empty.
        if (previewBitmap != null) {
            if (degree != 0) {
                // The rotated bitmap replaces the field, so it is the one recycled in onDestroy.
                previewBitmap = ImageUtils.rotateBitmap(previewBitmap, degree);//旋转图片
            }
            previewView.setImageBitmap(previewBitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewBitmap != null) {
            if (!previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }
            // Cleared after recycling so that the field no longer refers to a recycled bitmap.
            previewBitmap = null;
        }
    }
}
