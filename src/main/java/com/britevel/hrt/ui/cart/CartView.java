/*
 * Shows an image with a count label: setNum writes the count, caps it at "99+" and hides the label
 * when the count is zero or less. It can also play an animation on the whole view. The String
 * overload parses its input and delegates, or shows the raw text when parsing fails.
 */
package com.britevel.hrt.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.sdk.util.StringUtils;

/**
 * cart在View中的表现形式的抽象，封装好SETNum（）方法，可以轻松设置num值，和动画的开启效果
 *
 */
public class CartView extends RelativeLayout {

    private TextView mNumTextView;

    private ImageView mImageView;

    private LayoutInflater mInflater;

    @SuppressWarnings("unused")
    private int num = 0;

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.hrt_cart_view_layout, this);
        mNumTextView = (TextView) view.findViewById(R.id.tv_num);
        mImageView = (ImageView) view.findViewById(R.id.iv_img);
    }

    /**
     * Ids of 0 or less are ignored, so the image keeps its current background.
     */
    public void setBackgroudResouceId(int id) {
        if (id > 0)
            mImageView.setBackgroundResource(id);
    }

    public void setNum(int nums, boolean isAnim) {
        this.num = nums;
        String text = String.valueOf(nums);
        if (nums > 0) {
            // Example: 120 shows "99+" while 99 shows "99".
            if (nums > 99)
                text = "99+";

            mNumTextView.setVisibility(View.VISIBLE);
        } else {
            // Negative counts are also turned into "0" here, so the hidden label never holds a
            // negative value.
            text = "0";
            mNumTextView.setVisibility(View.GONE);
        }

        mNumTextView.setText(text);

        // The animation runs on the whole view, image and label together.
        if (isAnim) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.hrt_cart_anim));
        }
    }

    public void setNum(String nums, boolean isAnim) {

        try {
            // An empty string leaves the view unchanged.
            if (!StringUtils.isEmpty(nums)) {
                setNum(Integer.parseInt(nums), isAnim);
            }
        } catch (NumberFormatException e) {
            mNumTextView.setText(nums);
            e.printStackTrace();
        }

    }

}
