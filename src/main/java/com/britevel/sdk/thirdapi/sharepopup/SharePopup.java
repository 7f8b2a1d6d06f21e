/*
 * Shares a ShareContent to one of five channels in one of two ways. If the content's target is 0,
 * it shows a bottom popup of channel icons. If the target is 1 to 5, the constructor shares at
 * once. shareType holds the channel: 0 while the popup offers every channel, 1 WeChat friend, 2
 * Moments, 3 Weibo, 4 QQ, 5 QZone. The click listener classes set it before calling the matching
 * shareTo method. Each shareTo method closes the popup if it is showing, then hands the activity
 * and content to that channel's helper. showAtLocation and setOnDismissListener use popupWindow,
 * which is built only when target is 0.
 */
package com.britevel.sdk.thirdapi.sharepopup;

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

import com.britevel.sdk.LayoutIds;
import com.britevel.sdk.ViewIds;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.qq.QqHelper;
import com.britevel.sdk.thirdapi.wechat.WeChatHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.util.Logger;
import com.tencent.tauth.IUiListener;

/**
 * 调用分享操作的类：展示分享弹框，或直接分享到指定渠道
 */
public final class SharePopup {
    private Activity activity;
    /**
     * Passed only to the QQ and QZone shares. A share started from the constructor runs before
     * setUiListener can be called, so that share gets null here.
     */
    private IUiListener uiListener;
    /**
     * 0:显示所有渠道的弹框,其他值为当前分享的渠道
     */
    public int shareType = 0;
    /**
     * Package-private so the click listeners can dismiss it. It stays null when shareParams is
     * null or target is non-zero.
     */
    PopupWindow popupWindow;
    private View popupView;

    /**
     * 构造器传入Activity，方便调用和实现第三方的api接口
     *
     * @param activity act
     */
    @SuppressLint("InflateParams")
    public SharePopup(final Activity activity, ShareContent shareParams) {

        this.activity = activity;
        this.shareParams = shareParams;
        //如果有传特定的
        if (shareParams != null && shareParams.target != 0) {
            // For example, target 4 sets shareType to 4, and the switch below then calls shareToQQ
            // straight away.
            shareType = shareParams.target;
        }

        // If shareParams is null, neither branch runs: no popup is built and nothing is shared.
        if (shareParams != null && shareParams.target == 0) {
            LayoutInflater menuInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // inflate the layout of the popup window
            popupView = menuInflater.inflate(LayoutIds.sharePopup, null);

            // The fourth argument makes the window focusable. It spans the full width and wraps
            // its content in height.
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // 设置好参数之后再show
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            popupWindow.setFocusable(true);
            // Touches outside do not close the popup, so it closes only through the cancel button
            // or a channel icon.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            Button cancelBt = (Button) popupView.findViewById(ViewIds.shareCancel);
            ImageView weichatfriendIv = (ImageView) popupView.findViewById(ViewIds.shareWechatFriend);
            ImageView weichatsquareIv = (ImageView) popupView.findViewById(ViewIds.shareWechatMoments);
            ImageView weiboIv = (ImageView) popupView.findViewById(ViewIds.shareWeibo);
            ImageView qqIv = (ImageView) popupView.findViewById(ViewIds.shareQq);
            ImageView qzone = (ImageView) popupView.findViewById(ViewIds.shareQzone);

            weichatfriendIv.setOnClickListener(new FriendClickListener(this));
            weichatsquareIv.setOnClickListener(new MomentsClickListener(this));
            weiboIv.setOnClickListener(new WeiboClickListener(this));
            qqIv.setOnClickListener(new QQClickListener(this));
            qzone.setOnClickListener(new QZoneClickListener(this));
            cancelBt.setOnClickListener(new DismissClickListener(this));
        } else if (shareParams != null) {
            // A target outside 1 to 5, such as 7, builds no popup and shares nothing.
            switch (shareParams.target) {
                case 1:
                    shareToFriend();
                    break;
                case 2:
                    shareToMoments();
                    break;
                case 3:
                    shareToWeibo();
                    break;
                case 4:
                    shareToQQ();
                    break;
                case 5:
                    shareToQZone();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 作用描述：分享给微信好友
     */
    final void shareToFriend() {
        // popupWindow is null when the share was started from the constructor, so it is checked
        // before isShowing.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        WeChatHelper.shareToFriend(activity, shareParams);
    }

    /**
     * Declared here but assigned in the constructor before any share method can run. The share
     * helpers read it from here.
     */
    private ShareContent shareParams;

    /** * 作用描述：分享到微信朋友圈
     */
    final void shareToMoments() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        WeChatHelper.shareToMoments(activity, shareParams);
    }

    /**
     * * 作用描述：分享到新浪微博
     */
    final void shareToWeibo() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        WeiboShareHelper.shareWebpage(activity, shareParams);
    }


    /**
     * * 作用描述：分享给QQ
     */
    final void shareToQQ() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // uiListener is whatever setUiListener last stored, or null if it was never called.
        QqHelper.shareToQq(activity, shareParams, uiListener);
        Logger.debug("shareToQQ : tpye = " + shareType);
    }

    /**
     * * 作用描述：分享到QQ空间
     */
    final void shareToQZone() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        QqHelper.shareToQzone(activity, shareParams, uiListener);
        Logger.debug("shareToQQ : tpye = " + shareType);
    }

    /**
     * 在指定的view下部弹出弹框
     */
    public final void showAtLocation(View v) {
        // Anchors the popup to the bottom of v's window with no offset. It needs popupWindow, so
        // the content's target must be 0.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置关闭监听事件
     *
     * @param listener
     */
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The listener fires on every dismiss, including those from the cancel button and from
        // each shareTo method.
        popupWindow.setOnDismissListener(listener);
        Logger.debug("share pop dismiss!");
    }

    /**
     * * 作用描述：分享的回调监听
     *
     * @param listener IUiListener
     */
    public final void setUiListener(IUiListener listener) {
        uiListener = listener;
    }
}
