/*
 * Feeds WXEntryActivity the extras the WeChat and Weibo SDKs deliver as results, builds it with
 * Robolectric, and checks what follows: the EventMessage posted on the default EventBus, toasts,
 * whether the activity finishes, and the login screen's progress dialog. An Events subscriber is
 * registered before each test and unregistered after it. apisRegistered fills the static WXUtil
 * and WeiboShareHelper API fields by reflection; stopListening clears them again, so a test that
 * skips apisRegistered sees them unset.
 */
package com.britevel.hrt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.AccountTestBase;
import com.britevel.hrt.activity.login.LoginByPhoneActivity;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.wechat.WeChatHelper;
import com.britevel.sdk.thirdapi.weibo.WeiboShareHelper;
import com.britevel.sdk.thirdapi.wx.WXUtil;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat / Weibo callback activity: the answers the sign-in and share stand-ins can give (cancelled, refused,
 * shared) become the app's events, and the login screen reacts to them.
 */
public class WXEntryActivityTest extends AccountTestBase {

    /** Collects the app's bus events. */
    public static final class Events {
        /**
         * Kept in arrival order; find returns the earliest match.
         */
        final List<EventMessage> seen = new ArrayList<>();

        /**
         * EventBus calls this for each EventMessage posted while the collector is registered.
         */
        @Subscribe
        public void on(EventMessage event) {
            seen.add(event);
        }

        /**
         * Only the first event with these params is returned; later ones with the same params are
         * not looked at. Null when none was seen.
         */
        EventMessage find(int params) {
            for (EventMessage e : seen) {
                if (e.getParams() == params) {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty collector.
     */
    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
        // Cleared after each test, since the last test relies on these fields being unset.
        ReflectionHelpers.setStaticField(WXUtil.class, "mIWXAPI", null);
        ReflectionHelpers.setStaticField(WeiboShareHelper.class, "shareApi", null);
    }

    /** The SDK APIs as an installed app would have registered them (the stand-ins have none installed). */
    private static void apisRegistered() {
        // The third argument of createWXAPI is the SDK's check-signature flag.
        ReflectionHelpers.setStaticField(WXUtil.class, "mIWXAPI", WXAPIFactory.createWXAPI(context(), "wx", true));
        ReflectionHelpers.setStaticField(WeiboShareHelper.class, "shareApi", WeiboShareSDK.createWeiboAPI(context(), "wb"));
    }

    /**
     * Extras named as the WeChat SDK writes them; here type 1 is its auth command and 2 its
     * send-message command, and -2, -3 and 0 its cancel, send-failure and success codes.
     */
    private static Intent weChatAnswer(int type, int errCode) {
        return new Intent(context(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", type)
                .putExtra("_wxapi_baseresp_errcode", errCode);
    }

    private static WXEntryActivity deliver(Intent answer) {
        // setup runs the create, start and resume steps, so the activity has handled the answer by
        // the time it is returned.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void cancelledWeChatLoginHidesTheLoginScreensProgress() {
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        click(login, R.id.wechat_login);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The sign-in click shows a progress dialog before any answer comes.
        assertTrue(progress.isShowing());
        // the stand-in has no WeChat app: the first use of the API says so
        assertEquals("您还未安装微信客户端，请先安装", lastToast());

        apisRegistered();
        // A cancelled sign-in answer, delivered once the API fields exist.
        WXEntryActivity callback = deliver(weChatAnswer(1, -2));
        assertTrue(callback.isFinishing());
        // Event 10 is what the login screen reacts to: its progress dialog is then hidden and no
        // token is stored.
        assertTrue(events.find(10) != null);
        assertFalse(progress.isShowing());
        assertEquals("", storedToken());
    }

    @Test
    public void weChatShareAnswersBecomeResultEvents() {
        apisRegistered();
        deliver(weChatAnswer(2, -3));
        EventMessage failed = events.find(3);
        // A failed share arrives as event 3 whose result data is 2, with the failure message.
        assertEquals(Integer.valueOf(2), failed.getResult().getData());
        assertEquals("微信发送失败", failed.getResult().getMsg());

        // Emptied so the lookup below can only find the event from the second answer.
        events.seen.clear();
        deliver(weChatAnswer(2, 0));
        // A successful share gives result data 0 under the same event.
        assertEquals(Integer.valueOf(0), events.find(3).getResult().getData());
    }

    @Test
    public void weiboShareCancelIsShownAndReported() {
        apisRegistered();
        // A Weibo answer carries only its own error code extra; code 1 gives the cancel toast and
        // result data 1.
        Intent answer = new Intent(context(), WXEntryActivity.class).putExtra("_weibo_resp_errcode", 1);
        WXEntryActivity callback = deliver(answer);
        assertEquals("微博分享取消", lastToast());
        assertEquals(Integer.valueOf(1), events.find(3).getResult().getData());
        assertTrue(callback.isFinishing());
    }

    @Test
    public void anAnswerBeforeTheApiExistsIsIgnoredAndTheScreenCloses() {
        // No API fields are set here: the activity still finishes but posts no event 10.
        WXEntryActivity callback = deliver(weChatAnswer(1, -2));
        assertTrue(callback.isFinishing());
        assertTrue(events.find(10) == null);
    }
}
