/*
 * Exercises SharePopup under Robolectric. shownPopup builds it with target 0 and shows it over the
 * activity's decor view. A click on a channel icon sets shareType and closes the window, and each
 * IUiListener callback is recorded in answers as a word. The QQ (4) and Qzone (5) icons end in
 * onCancel, the sina icon (3) shows a not-installed toast, and cancel records nothing. A content
 * with a non-zero target shares at once without building a popup.
 */
package com.britevel.sdk.thirdapi.sharepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.britevel.hrt.R;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Share: the popup's five channels hand the content to their SDK stand-ins, which answer cancelled or not installed. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    private Activity activity;
    /**
     * JUnit makes a new test instance for each test, so answers starts empty every time and its
     * order shows the order of callbacks.
     */
    private final List<String> answers = new ArrayList<String>();
    /**
     * Maps the three listener callbacks to "shared", "failed" and "cancelled", so a test checks
     * one list instead of three flags.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            answers.add("shared");
        }

        @Override
        public void onError(UiError e) {
            answers.add("failed");
        }

        @Override
        public void onCancel() {
            answers.add("cancelled");
        }
    };

    @Before
    public void host() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the Weibo helper keeps its API object between shares
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.britevel.sdk.thirdapi.weibo.WeiboShareHelper.class, "shareApi", null);
    }

    /**
     * Only target differs between uses: shownPopup passes 0 and gets the popup, while
     * aTargetSharesAtOnceWithoutThePopup passes 4 and shares straight away.
     */
    private static ShareContent content(int target) {
        ShareContent c = new ShareContent();
        c.title = "好物分享";
        c.desc = "一起来看看";
        c.link = "http://www.shop.example/goods/1001";
        c.imgUrl = "http://img.shop.example/share_logo.png";
        c.target = target;
        return c;
    }

    private SharePopup shownPopup() {
        SharePopup popup = new SharePopup(activity, content(0));
        popup.setUiListener(listener);
        popup.showAtLocation(activity.getWindow().getDecorView());
        return popup;
    }

    @Test
    public void thePopupOffersEveryChannelAndQqAnswersCancelled() {
        SharePopup popup = shownPopup();
        PopupWindow window = popup.popupWindow;
        assertTrue(window.isShowing());
        View content = window.getContentView();
        for (int id : new int[]{R.id.iv_share_wx, R.id.iv_share_wx_circle, R.id.iv_share_sina, R.id.iv_share_qq,
                R.id.iv_share_qzone, R.id.btn_cancel}) {
            assertNotNull(content.findViewById(id));
        }

        // The click may post its work, so the main looper is idled before shareType, the window
        // and answers are checked.
        content.findViewById(R.id.iv_share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, popup.shareType);
        assertFalse("the popup closes", window.isShowing());
        // answers.get(0) throws if no callback arrived, so a missing answer also fails here.
        assertEquals("QQ cannot be reached: the share is cancelled", "cancelled", answers.get(0));
    }

    @Test
    public void qzoneAnswersCancelledToo() {
        SharePopup popup = shownPopup();
        popup.popupWindow.getContentView().findViewById(R.id.iv_share_qzone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, popup.shareType);
        // Exactly one callback, so the Qzone share does not also report an error or completion.
        assertEquals(1, answers.size());
        assertEquals("cancelled", answers.get(0));
    }

    @Test
    public void weiboSaysItIsNotInstalled() {
        SharePopup popup = shownPopup();
        popup.popupWindow.getContentView().findViewById(R.id.iv_share_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, popup.shareType);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is read from the ViewIds.toastText view rather
        // than through ShadowToast's text.
        assertEquals(activity.getString(R.string.share_install_wb_tips),
                ((android.widget.TextView) toast.getView().findViewById(com.britevel.sdk.ViewIds.toastText)).getText().toString());
    }

    @Test
    public void cancelClosesWithoutSharing() {
        PopupWindow window = shownPopup().popupWindow;
        window.getContentView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        // Cancel closes the window without calling the listener at all.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aTargetSharesAtOnceWithoutThePopup() {
        SharePopup popup = new SharePopup(activity, content(4));
        // The constructor alone starts the share for target 4. Idling runs whatever it posted, and
        // popupWindow is never set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, popup.shareType);
        assertEquals("a direct share builds no popup", null, popup.popupWindow);
    }
}
