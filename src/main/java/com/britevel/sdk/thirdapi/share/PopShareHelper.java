/*
 * Shares a ShareContent either through a bottom popup offering five targets or, when the content
 * already names a target, immediately with no popup. The constructor makes that choice. Target 0
 * inflates the layout and wires the buttons, while targets 1 to 5 go straight to WXUtil, SinaUtil
 * or QQUtil. share_type records the most recently chosen target, and getShareType exposes it.
 */
package com.britevel.sdk.thirdapi.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.britevel.sdk.R;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.qq.QQUtil;
import com.britevel.sdk.thirdapi.sina.SinaUtil;
import com.britevel.sdk.thirdapi.wx.WXUtil;
import com.britevel.sdk.utils.HrtLogUtils;
import com.tencent.tauth.IUiListener;

/**
 * 分享弹出框
 */
public class PopShareHelper {
    /**
     * 分享目标类型
     */
    public  int share_type = 0;
    /**
     * Activity对象
     */
    private Activity mActivity;
    /**
     * 需要分享的内容
     */
    private ShareContent shareContent;

    /**
     * Handed to both QQ share calls. It stays null until setIUiListener is called.
     */
    private IUiListener iuiListener;
    /**
     * 弹出窗口视图
     */
    private View view;

    /**
     * 弹出窗口
     */
    private PopupWindow pop;

    @SuppressLint("InflateParams")
    public PopShareHelper(Activity context, ShareContent shareContent) {
        this.mActivity = context;
        this.shareContent = shareContent;
        if(shareContent != null && shareContent.target != 0)
            share_type = shareContent.target;
        // When shareContent is null or names a target, pop is never created. In that case show and
        // setOnDismissListener may only be used on an instance built with target 0.
        if (shareContent != null && shareContent.target == 0) {
            // 对话框视图
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.hrt_pop_share, null);
            // 弹出窗口
            pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            initPop();
            initView();
        } else if (shareContent != null) {
            // 1 微信好友, 2 朋友圈, 3 微博, 4 QQ好友, 5 QQ空间
            switch (shareContent.target) {
                case 1:
                    shareToWX();
                    break;
                case 2:
                    shareToWXCircle();
                    break;
                case 3:
                    shareToSina();
                    break;
                case 4:
                    shareToQQ();
                    break;
                case 5:
                    shareToQQZone();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds fixed sample content with target 0 so that the picker popup appears, anchored at the
     * bottom of v's window.
     */
    public static void onShow(Activity context, View v) {

        ShareContent shareContent = new ShareContent();
        shareContent.target = 0;
        shareContent.title = "来自示例通的分享";
        shareContent.desc = "示例通是示例集团旗下的一款购物app，提供很多好玩有趣的商品，并且打通集团积分，让你随心所欲一站式购物";
        shareContent.link = "http://www.shop.example/";
        shareContent.imgUrl = "http://images.shop.example/share.png";
        new PopShareHelper(context, shareContent).show(v);
    }

    /**
     * 初始化弹出窗口
     */
    private void initPop() {
        pop.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Focusable so the popup receives key input. Touches outside it are not delivered to it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Each share method dismisses the popup first if it is showing. In direct mode pop is null and
     * this step is skipped.
     */
    private void shareToWX() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }

        WXUtil.shareToWX(mActivity, shareContent);
    }

    private void shareToWXCircle() {
        if (pop != null && pop.isShowing()) {

            pop.dismiss();
        }

        WXUtil.shareToWXCircle(mActivity, shareContent);
    }

    private void shareToSina() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        SinaUtil.shareToSina(mActivity, shareContent);
    }

    private void shareToQQ() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
       QQUtil.shareToQQ(mActivity, shareContent,iuiListener);
        HrtLogUtils.w("shareToQQ : tpye = " + share_type );

    }
    private void shareToQQZone() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
       QQUtil.shareToQQZone(mActivity, shareContent,iuiListener);
        HrtLogUtils.w("shareToQQ : tpye = " + share_type );

    }
    /**
     * 初始化视图
     */
    private void initView() {
        // Each of these ids must exist in hrt_pop_share. Otherwise findViewById returns null and
        // the setOnClickListener calls below throw.
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        ImageView iv_share_wx = (ImageView) view.findViewById(R.id.iv_share_wx);
        ImageView iv_share_wx_circle = (ImageView) view.findViewById(R.id.iv_share_wx_circle);
        ImageView iv_share_sina = (ImageView) view.findViewById(R.id.iv_share_sina);
        ImageView iv_share_qq = (ImageView) view.findViewById(R.id.iv_share_qq);
        ImageView iv_share_qzone = (ImageView) view.findViewById(R.id.iv_share_qzone);
        iv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share_type is set before sharing because the share method dismisses the popup. A
                // dismiss listener that reads getShareType therefore already sees 1.
                share_type = 1;
                shareToWX();
            }
        });
        iv_share_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_type = 2;
                shareToWXCircle();
            }
        });
        iv_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_type = 3;
                shareToSina();
            }
        });
        iv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_type = 4;
                shareToQQ();
            }
        });
        iv_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_type = 5;
                shareToQQZone();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to 0 before dismissing, so a dismiss listener can tell a cancel apart from
                // a chosen target.
                share_type = 0;
                pop.dismiss();
            }
        });
    }

    public int getShareType() {
        return share_type;
    }
    public void show(View view) {
        // The anchor view only supplies the window. The popup is placed at the bottom with no
        // offset.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        pop.setOnDismissListener(onDismissListener);
        // This log line runs when the listener is registered, not when the popup closes.
        HrtLogUtils.w("share pop dismiss!");
    }
    public void setIUiListener(IUiListener iuiListener) {
        this.iuiListener = iuiListener;
    }
}
