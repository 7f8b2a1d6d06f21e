/*
 * Builds a vertical, horizontally centred panel in code: a square QR image above, and the card
 * number as text below it across the full width. setUserInfo passes only a present member with a
 * non-empty card number on to makeCardQrImg. That method encodes the trimmed number at exactly the
 * image view's pixel size, but shows the untrimmed number as text.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.sdk.scanqr.zxing.encoding.EncodingUtils;

/**
 * Member card panel: the QR code of the member's virtual card number with the number below it.
 */
public class CurtainView extends LinearLayout {
    private final ImageView qrImage;
    private final TextView cardNoText;
    private final int qrSize;

    public CurtainView(Context context) {
        this(context, null);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converted from dp to pixels so the bitmap matches the view's size; on a density-3.0
        // screen this is 540 px.
        qrSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        qrImage = new ImageView(context);
        addView(qrImage, new LayoutParams(qrSize, qrSize));
        cardNoText = new TextView(context);
        cardNoText.setGravity(Gravity.CENTER);
        addView(cardNoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the card of the given member; nothing changes without a card number.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getVirtualCardNo())) {
            makeCardQrImg(userInfo.getVirtualCardNo());
        }
    }

    /**
     * Calling this directly skips setUserInfo's checks, so cardNo must not be null.
     */
    public void makeCardQrImg(String cardNo) {
        qrImage.setImageBitmap(EncodingUtils.createQRCode(cardNo.trim(), qrSize, qrSize, null));
        cardNoText.setText(cardNo);
    }
}
