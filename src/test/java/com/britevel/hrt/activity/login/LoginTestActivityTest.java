package com.britevel.hrt.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.sdk.thirdapi.sharepopup.SharePopup;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The developer login/share test page: each button goes through the QQ, WeChat or Weibo stand-in and the page shows
 * what came back (cancelled, or the app is missing).
 */
public class LoginTestActivityTest extends AccountTestBase {

    private LoginTestActivity open() {
        return Robolectric.buildActivity(LoginTestActivity.class).setup().get();
    }

    @Test
    public void qqLoginAndSharesAreCancelled() {
        LoginTestActivity page = open();
        click(page, R.id.login_test_qq_login);
        assertTrue(toastShown("QQ login cancel"));
        click(page, R.id.login_test_qq_share);
        assertTrue(toastShown("QQ 分享取消"));
        click(page, R.id.login_test_sina_login);
        assertEquals("您还未安装微博客户端，请先安装", lastToast());
        click(page, R.id.login_test_qzone_share);
        assertTrue(toastShown("QQ 分享取消"));
    }

    @Test
    public void weChatButtonsReportTheMissingApp() {
        LoginTestActivity page = open();
        click(page, R.id.login_test_wx_login);
        assertEquals("您还未安装微信客户端，请先安装", lastToast());
        click(page, R.id.login_test_wx_share);
        assertEquals("您还未安装微信客户端，请先安装", lastToast());
    }

    @Test
    public void sharePopupOffersTheChannelsAndReportsACancel() {
        LoginTestActivity page = open();
        click(page, R.id.login_test_share);
        SharePopup share = page.shareHelper;
        PopupWindow window = field(share, "popupWindow");
        assertTrue(window.isShowing());
        View channels = window.getContentView();
        assertEquals(View.VISIBLE, channels.findViewById(R.id.iv_share_qq).getVisibility());

        // QQ: the popup closes and the QQ stand-in cancels the share
        channels.findViewById(R.id.iv_share_qq).performClick();
        assertFalse(window.isShowing());
        assertTrue(toastShown("QQ 分享取消"));

        // the cancel button closes it without sharing
        click(page, R.id.login_test_share);
        window = field(page.shareHelper, "popupWindow");
        window.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(window.isShowing());
        assertEquals("取消分享", lastToast());
    }
}
