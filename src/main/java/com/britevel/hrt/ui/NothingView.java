/*
 * Shows an empty-state panel. It inflates a layout with a hint text and an icon, fills them from
 * values given at construction, and adds the layout as a child of this view. Callers can then
 * attach a refresh click listener or switch to the network-error section. Background color goes to
 * the inflated layout rather than to this container.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevel.hrt.R;

public class NothingView extends RelativeLayout {

    private TextView mTVHint;
    private View mView;
    private Context mContext;
    private ImageView mIvHintIcon;
    private String mHintStr;
    private int mIconId;
    private int mHintId;


    public NothingView(Context context) {
        super(context);
        initMyView(context);

    }

    public NothingView(Context context, int hintId, int iconId) {
        super(context);
        mHintId = hintId;
        mIconId = iconId;

        // The fields must be set before initMyView, because it reads them to fill the hint and the
        // icon.
        initMyView(context);
    }

    public NothingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyView(context);
    }

    public NothingView(Context context, String hintStr, int iconId) {
        super(context);
        mIconId = iconId;
        mHintStr = hintStr;
        initMyView(context);


    }

    private void initMyView(Context context) {
        mContext = context;
        // Inflated with no parent, so the XML root's layout params are not applied; addView gives
        // it default params instead.
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_no_nothing, null);
        mTVHint = ((TextView) mView.findViewById(R.id.tv_layout_nothing_hint));
        mIvHintIcon = ((ImageView) mView.findViewById(R.id.iv_layout_nothing_icon));


        // A hint resource id wins over a hint string. With neither, the layout's own text stays.
        if (mHintId > 0) {
            mTVHint.setText(mHintId);
        } else if (!TextUtils.isEmpty(mHintStr)) {
            mTVHint.setText(mHintStr);
        }


        // A zero icon id keeps the icon defined in the layout.
        if (mIconId > 0) {
            mIvHintIcon.setImageResource(mIconId);
        }


        addView(mView);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors only the inflated panel, not this container.
        mView.setBackgroundColor(color);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        // A null listener is ignored, and any listener set earlier stays in place.
        if (listener != null) {
            findViewById(R.id.btn_net_nothing_refresh).setOnClickListener(listener);
        }

    }

    public void showNetError() {
        // Switches the panel from the empty hint to the network-error section.
        findViewById(R.id.layout_nothing_hint).setVisibility(View.GONE);
        findViewById(R.id.layout_net_error_hint).setVisibility(View.VISIBLE);
    }
}
