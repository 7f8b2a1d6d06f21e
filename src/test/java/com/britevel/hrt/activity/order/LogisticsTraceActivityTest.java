/*
 * Opens the delivery trace screen for two seeded orders of the test member and checks what it
 * shows against the test server's data. setUp seeds the orders with OrderTesting.prepare and logs
 * in that member before each test. open then builds the screen with an order id and an image
 * address on the intent, and each test waits for the asynchronous load. The tall screen qualifier
 * gives every trace entry room to be laid out.
 */
package com.britevel.hrt.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.britevel.hrt.R;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** The delivery trace of an order (LogisticsTraceActivity, started by AppNavigator.openLogisticsTrace). */
@Config(qualifiers = "h3000dp")
public class LogisticsTraceActivityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        OrderTesting.prepare(server);
        saveLogin(MEMBER_MOBILE);
    }

    private static LogisticsTraceActivity open(String orderId) {
        Intent intent = new Intent(context(), LogisticsTraceActivity.class);
        intent.putExtra("query_order_traces_oid", orderId);
        // The image address points at the test server's base URL, so the request for it goes to
        // the test server.
        intent.putExtra("query_order_traces_imageurl", server.getBaseUrl() + "/img/p1003.png");
        return Robolectric.buildActivity(LogisticsTraceActivity.class, intent).setup().get();
    }

    @Test
    public void traceIsShownNewestFirstUnderTheCarrier() {
        LogisticsTraceActivity activity = open("2024031000003");
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("East Store 已发货")));
        List<String> texts = visibleTexts(root);
        assertTrue(texts.contains("运输中"));
        assertTrue(texts.contains("Test Express"));
        assertTrue(texts.contains("TE100000003"));
        assertTrue(texts.contains("95000"));
        // A lower index means shown earlier, so the arrival entry must come before the shipping
        // entry: newest first.
        assertTrue(texts.indexOf("快件已到达 Shenzhen 网点，正在派送") < texts.indexOf("East Store 已发货"));
        assertTrue(texts.contains("2024-03-12 09:10:00"));
    }

    @Test
    public void orderNotShippedShowsNoTrace() {
        LogisticsTraceActivity activity = open("2024031800002");
        // An order still waiting to be shipped has no trace, so the empty layout shows and the
        // content scroll is hidden.
        assertTrue(waitFor(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.content_scroll).getVisibility());
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("暂无物流信息"));
    }
}
