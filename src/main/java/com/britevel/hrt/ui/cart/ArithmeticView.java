/*
 * A number stepper made of a numeric text field between add and reduce buttons. Each click reads
 * the field's text, steps mNum and writes it back. It then updates which buttons are enabled,
 * checking mMinNum and, when it is positive, mMaxNum, and calls the listener twice: once with the
 * number alone and once with the which tag. The setters only change the state those clicks check,
 * and setNum re-shows the views that setText hides.
 */
package com.britevel.hrt.ui.cart;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.sdk.util.StringUtils;
import com.britevel.sdk.util.ToastUtils;

/**
 * 加法运算数据输入框，带+ ，-运算的
 */
public class ArithmeticView extends LinearLayout {
    /**
     * The text in this field, not mNum, is the value each click and getTextNum start from, so
     * typed edits are picked up.
     */
    EditText mData;

    TextView mAdd, mReduce;

    private LayoutInflater mInflater;

    /**
     * mMaxNum of 0 or less means no upper limit, because add's enabled state is only recomputed
     * when it is positive. mMinNum starts at DEFAULT_MIN, which is 1.
     */
    int mNum = 1, mMaxNum = 0, mMinNum = DEFAULT_MIN;
    /**
     * Tag passed back in the two-argument callback, so one listener can tell several steppers
     * apart.
     */
    int which;

    private static final int DEFAULT_MIN = 1;
    OnNumberChangedListener mOnNumberListener;

    public ArithmeticView(Context context) {
        this(context, null);
    }

    public ArithmeticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates into this view as parent; the field starts showing mNum (1) and takes digits only.
     */
    private void init(final Context context) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.hrt_arithmetic_layout, this);
        mData = (EditText) view.findViewById(R.id.et_data);
        mAdd = (TextView) view.findViewById(R.id.btn_add);
        mReduce = (TextView) view.findViewById(R.id.btn_reduce);
        mData.setInputType(InputType.TYPE_CLASS_NUMBER);
        mData.setText(String.valueOf(mNum));
        mData.setEnabled(true);

        mAdd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                String textNum = mData.getText().toString().trim();
                if (TextUtils.isEmpty(textNum))
                    textNum = "1";
                // The upper limit is held by disabling the add button below, not by a check before
                // the increment.
                mNum = Integer.parseInt(textNum);
                mNum++;
                mData.setText(String.valueOf(mNum));
                // Stepping up from the minimum makes reduce usable again; add never disables
                // reduce.
                if (mNum > mMinNum)
                    mReduce.setEnabled(true);

                // Example with max 4: text "3" becomes 4, and add is disabled because 4 is not
                // below 4. With max 0, add's state is left as it was.
                if (mMaxNum > 0) {
                    if (mMaxNum > mNum) {
                        mAdd.setEnabled(true);
                    } else
                        mAdd.setEnabled(false);
                }

                // Both callbacks get the same value, the plain one first.
                if (mOnNumberListener != null) {
                    mOnNumberListener.onNumberChanged(mNum);
                    mOnNumberListener.onNumberChanged(which, mNum);
                }
            }
        });

        mReduce.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check uses the value read from the text; at or below the min nothing
                // changes and a toast is shown.
                String textNum = mData.getText().toString().trim();
                // An empty field counts as 1, as with add.
                if (TextUtils.isEmpty(textNum))
                    textNum = "1";
                mNum = Integer.parseInt(textNum);
                // Example with min 1: text "2" becomes 1 and the listener gets 1. The next click
                // reads 1, fails this check and only shows the toast. Reduce is not disabled here.
                if (mNum > mMinNum) {
                    mNum--;
                    mData.setText(String.valueOf(mNum));
                    // Add state is recomputed whenever a max is set.
                    if (mMaxNum > 0) {
                        if (mMaxNum > mNum) {
                            mAdd.setEnabled(true);
                        } else
                            mAdd.setEnabled(false);
                    }
                    if (mOnNumberListener != null) {
                        mOnNumberListener.onNumberChanged(mNum);
                        mOnNumberListener.onNumberChanged(which, mNum);
                    }
                } else {
                    ToastUtils.showToastIfContext(context, R.string.hrt_fill_in_right_goods_num);
                }
            }
        });
    }

    /**
     * Gives callers direct access to the field, so they can read or change its text outside the
     * click logic.
     */
    public EditText getEditText() {
        return mData;
    }

    /**
     * Returns 0 for empty text, while the clicks treat empty as 1. It reads the field and does not
     * update mNum.
     */
    public int getTextNum() {

        int resultNum = 0;
        if (!StringUtils.isEmpty(mData.getText().toString().trim()))
            resultNum = Integer.parseInt(mData.getText().toString().trim());

        return resultNum;

    }

    public void setAddEnabled(boolean enable) {
        mAdd.setEnabled(enable);
    }

    /**
     * Only stores the limit. Add's enabled state changes on the next click, or directly through
     * setAddEnabled.
     */
    public void setMaxNum(int max_num) {
        this.mMaxNum = max_num;
    }

    /**
     * Only stores the limit. Reduce's state is refreshed by the next setNum or click.
     */
    public void setMinNum(final int min_num) {
        this.mMinNum = min_num;

    }

    /**
     * Makes all three views visible again, undoing setText, and enables reduce only when num is
     * above the minimum. Add's state is not touched and the listener is not called.
     */
    public void setNum(final int num) {
        this.mNum = num;

        mAdd.setVisibility(View.VISIBLE);
        mData.setVisibility(View.VISIBLE);
        mReduce.setVisibility(View.VISIBLE);

        mData.setText(String.valueOf(mNum));
        if (mNum > mMinNum) {
            mReduce.setEnabled(true);
        } else {
            mReduce.setEnabled(false);
        }
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        this.mOnNumberListener = listener;
    }

    public void setReduceEnabled(boolean enable) {
        mReduce.setEnabled(enable);
    }

    /**
     * The number argument is ignored; this hides the field and both buttons.
     */
    public void setText(int number) {
        mAdd.setVisibility(View.GONE);
        mReduce.setVisibility(View.GONE);
        mData.setVisibility(View.GONE);
    }

    public void setWhich(int which) {
        this.which = which;
    }

    /**
     * Called after each successful add or reduce click, never by setNum.
     */
    public interface OnNumberChangedListener {
        void onNumberChanged(int newNum);

        void onNumberChanged(int which, int newNum);
    }
}
