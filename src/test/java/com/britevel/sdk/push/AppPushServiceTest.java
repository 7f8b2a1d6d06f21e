/*
 * Checks push start-up and message handling. The application's start-up leaves an AppPushService
 * start in the Application's started-service queue. Running that service gives the install a
 * 32-character client id and broadcasts it. A delivered payload is posted as notification 1, whose
 * content intent opens the product page or a web page according to the payload's linkTo.
 */
package com.britevel.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Push: the Application starts the push service, whose (stand-in) core gives the install a client id. */
public class AppPushServiceTest extends AppTestBase {

    /**
     * getNextStartedService removes each intent it returns. Starts of other services before
     * AppPushService are therefore used up, and null comes back when no AppPushService start is
     * queued.
     */
    private static Intent startedPushService(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (AppPushService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void theApplicationStartsThePushServiceWhichHandsOutAClientId() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = startedPushService(app);
        assertNotNull("HrtApplication.onCreate starts AppPushService", start);
        // The start intent carries the package name in op_app.
        assertEquals(app.getPackageName(), start.getStringExtra("op_app"));
        // getPushClientId is static, so this must be checked before the service runs below.
        assertNull("no client id before the push core ran", HrtApplication.getPushClientId());

        // create then startCommand with flags 0 and start id 1. The id and the broadcast both
        // appear only after this.
        Robolectric.buildService(AppPushService.class, start).create().startCommand(0, 1);

        String cid = HrtApplication.getPushClientId();
        assertNotNull(cid);
        assertEquals(32, cid.length());
        // the receiver is told the id (action 10002)
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast is taken as the one carrying the id, so nothing else may broadcast
        // after the service runs.
        Intent told = sent.get(sent.size() - 1);
        assertTrue(told.getAction().startsWith("com.igexin.sdk.action."));
        assertEquals(10002, told.getIntExtra("action", 0));
        assertEquals(cid, told.getStringExtra("clientid"));

        // a second start keeps the id of the install
        Robolectric.buildService(AppPushService.class, start).create();
        assertEquals(cid, HrtApplication.getPushClientId());
    }

    /** What the receiver posted for a pass-through message the push core delivers. */
    private static Notification pushed(Application app, String payload) {
        com.igexin.sdk.a_2.deliver(app, "task1", "msg1", payload.getBytes(StandardCharsets.UTF_8));
        settle(100);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is always read under id 1, so each call returns whatever was posted
        // there last.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void aPushedMessageShowsANotificationOpeningItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // linkTo "#type=good&goodId=1001" opens ProductDetailActivity with goodId 1001 in the
        // go_product_detail extra.
        Notification good = pushed(app, "{\"title\":\"New rice\",\"linkTo\":\"#type=good&goodId=1001\"}");
        assertNotNull(good);
        assertEquals("New rice", good.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(good.contentIntent).getSavedIntent();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("go_product_detail"));

        Notification url = pushed(app, "{\"title\":\"Sale\",\"linkTo\":\"#type=url&url=example.test/sale\"}");
        open = shadowOf(url.contentIntent).getSavedIntent();
        assertEquals(CommonWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://example.test/sale", open.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
        assertEquals("Sale", open.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
    }

    @Test
    public void aSecondUnopenedMessageOpensItsOwnHttpsLink() {
        Application app = RuntimeEnvironment.getApplication();
        pushed(app, "{\"title\":\"A\",\"linkTo\":\"#type=url&url=https://example.test/a\"}");
        // Both messages are posted under id 1. The second's content intent must still carry B's
        // link and title, not A's, and a url that already starts with https is kept as it is.
        Notification second = pushed(app, "{\"title\":\"B\",\"linkTo\":\"#type=url&url=https://example.test/b\"}");
        Intent open = shadowOf(second.contentIntent).getSavedIntent();
        assertEquals("https://example.test/b", open.getStringExtra("com.britevel.hrt.EXTRA_INFO1"));
        assertEquals("B", open.getStringExtra("com.britevel.hrt.EXTRA_INFO2"));
    }
}
