/*
 * Drives the shared widgets the way a screen does, with synthetic touch events and Robolectric's
 * main looper. It covers the hrt picker wheel and WheelPickerPopup, two pull-to-refresh views, the
 * banner WheelView and the ticker, and three dialogs. Timed behaviour such as settling, auto-play
 * and switching is advanced with idleFor. Pull-to-refresh spring-back is polled with idleUntil
 * because its animation follows real time. setUp initialises Fresco at most once, then hosts each
 * widget in a fresh FrameLayout filling a new activity.
 */
package com.britevel.sdk.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britevel.hrt.picker.WheelPickerPopup;
import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.adapter.NumericWheelAdapter;
import com.britevel.sdk.R;
import com.britevel.sdk.ui.ConfirmDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared widgets as a screen uses them: the picker wheel, pull-to-refresh, the auto-playing
 * banner and ticker, and the two-button confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {
    private Activity activity;
    private FrameLayout root;
    /**
     * Set at the start of each drag so every event of one gesture shares the same down time.
     */
    private long downTime;

    @Before
    public void setUp() {
        // Fresco's initialised state lasts for the process, so it is set up only on the first
        // test. SoLoader is put in test mode before that.
        SoLoader.setInTestMode();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        // MATCH_PARENT on both sides gives the children a full-size parent to lay out in.
        activity.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the looper's clock forward by millis and runs every task that falls due on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames until the condition holds; scroll animations here follow the wall clock. */
    private static void idleUntil(Condition condition) throws InterruptedException {
        // Runs at most 200 rounds. Each advances 20 ms of looper time and sleeps 5 ms of real
        // time, so wall-clock animations move too. It gives up silently afterwards and leaves the
        // caller's asserts to fail.
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            idleFor(20);
            Thread.sleep(5);
        }
    }

    private interface Condition {
        boolean holds();
    }

    /** A finger put down at the first y, moved through the others, then lifted slowly. */
    private void drag(View view, float x, float... ys) {
        downTime = SystemClock.uptimeMillis();
        long time = downTime;
        // Metastate 0. x stays fixed, so only the vertical path counts.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        // Moves come 100 ms apart. drag(wheel, 150, 200, 180, 260) sends down at 200, then moves
        // to 180 at +100 and to 260 at +200.
        for (int i = 1; i < ys.length; i++) {
            time += 100;
            view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        // The finger rests before it is lifted, so the drag ends without a fling.
        for (int i = 0; i < 3; i++) {
            // Three moves to the same y at +500 ms each bring the tracked speed to zero. With the
            // example above they fall at +700, +1200 and +1700, and the lift comes at +1710.
            time += 500;
            view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, x, ys[ys.length - 1], 0));
        }
        time += 10;
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    @Test
    public void wheelSettlesOnTheDraggedItemAndReportsIt() {
        final com.britevel.hrt.ui.wheelview.WheelView wheel = new com.britevel.hrt.ui.wheelview.WheelView(activity);
        // Values 1 to 12 formatted with %02d. Index 2 holds 3, shown as "03" plus the "月" label.
        NumericWheelAdapter months = new NumericWheelAdapter(activity, 1, 12, "%02d");
        months.setLabel("月");
        assertEquals("03月", months.getItemText(2).toString());
        wheel.setViewAdapter(months);
        wheel.setVisibleItems(5);
        // Index 3 holds 4, the April of the comment below.
        wheel.setCurrentItem(3);
        final List<Integer> finished = new ArrayList<>();
        final int[] started = {0};
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.britevel.hrt.ui.wheelview.WheelView w) {
                started[0]++;
            }

            @Override
            public void onScrollingFinished(com.britevel.hrt.ui.wheelview.WheelView w) {
                finished.add(w.getCurrentItem());
            }
        });
        root.addView(wheel, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        // Five visible items share the height, so a row is a fifth of it. A 250-pixel wheel would
        // give 50-pixel rows and a 100-pixel upward drag for two rows.
        int row = wheel.getHeight() / 5;
        assertTrue("rows have a height", row > 0);

        // Two rows up: April becomes June, and the listener hears of it once it has settled.
        drag(wheel, 150, 200, 180, 200 - 2 * row);
        // 1000 ms of looper time lets the wheel finish settling. Only then does
        // onScrollingFinished report the new item.
        idleFor(1000);
        assertEquals(5, wheel.getCurrentItem());
        assertEquals(1, started[0]);
        assertEquals(1, finished.size());
        assertEquals(5, (int) finished.get(0));

        // A little more than half a row down settles on the row before.
        drag(wheel, 150, 200, 180, 200 + row / 2 + 5);
        idleFor(1000);
        assertEquals(4, wheel.getCurrentItem());

        // A plain wheel stops at its first row; a cyclic one runs on to the last.
        wheel.setCurrentItem(0);
        // A one-row downward drag from item 0. A plain wheel cannot go before 0, while the cyclic
        // one below wraps to 11, the last of 12 items.
        drag(wheel, 150, 200, 220, 200 + row);
        idleFor(1000);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCyclic(true);
        drag(wheel, 150, 200, 220, 200 + row);
        idleFor(1000);
        assertEquals(11, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(11, wheel.getCurrentItem());
    }

    @Test
    public void wheelPickerWithoutItemsOpensAndReportsNone() {
        String[] picked = {"unset"};
        // The picker is given null items. picked starts as "unset", so a callback with null can be
        // told apart from no callback at all.
        WheelPickerPopup picker = new WheelPickerPopup(activity, null, item -> picked[0] = item);
        picker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        idle();
        picker.getContentView().findViewById(R.id.ok_picker).performClick();
        assertNull(picked[0]);
    }

    @Test
    public void pullDownCallsTheListenerAndCompletingResetsTheHeader() throws InterruptedException {
        final PullToRefreshListView list = new PullToRefreshListView(activity);
        final List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        idle();
        // headerSize is known only after layout, which is why idle() runs first.
        assertTrue(list.headerSize > 0);

        // A short pull springs back without refreshing.
        drag(list, 100, 10, 60, 60 + list.headerSize);
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return list.getScrollY() == 0;
            }
        });
        assertTrue(calls.isEmpty());

        // A pull past the header refreshes and keeps the header in sight until completed.
        drag(list, 100, 10, 60, 60 + 4 * list.headerSize);
        // 300 ms lets the release run, the refresh listener fire and the header enter REFRESHING.
        idleFor(300);
        assertEquals(1, calls.size());
        assertEquals("down", calls.get(0));
        assertTrue(list.isPullRefreshing());
        assertEquals(RefreshState.REFRESHING, list.getHeaderLoadingLayout().getState());
        list.setLastUpdatedLabel("12-01 10:00");
        // Completing a refresh scrolls the header away and resets its state. Both happen over real
        // time, hence idleUntil.
        list.onPullDownRefreshComplete();
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return list.getScrollY() == 0 && list.getHeaderLoadingLayout().getState() == RefreshState.RESET;
            }
        });
        assertFalse(list.isPullRefreshing());
        assertEquals(0, list.getScrollY());
        assertEquals(RefreshState.RESET, list.getHeaderLoadingLayout().getState());

        // With refreshing switched off a pull does nothing.
        list.setPullRefreshEnabled(false);
        // With refreshing off, the same long pull leaves calls at one, so no new "down" is added.
        drag(list, 100, 10, 60, 60 + 4 * list.headerSize);
        idleFor(300);
        assertEquals(1, calls.size());

        // The older screens' listener gets their own view back, here from doPullRefreshing.
        final com.britevel.sdk.ui.PullToRefreshScrollView old = new com.britevel.sdk.ui.PullToRefreshScrollView(activity);
        final List<Object> oldCalls = new ArrayList<>();
        // doPullRefreshing is called before the listener is set and before the view is attached.
        // The listener still gets exactly one call once the view is attached and 500 ms pass, so
        // the refresh does not run at once.
        old.doPullRefreshing(true, 0);
        old.setOnRefreshListener(new com.britevel.sdk.ui.PullToRefreshBase.OnRefreshListener<com.britevel.sdk.ui.HrtScrollView>() {
            @Override
            public void onPullDownToRefresh(com.britevel.sdk.ui.PullToRefreshBase<com.britevel.sdk.ui.HrtScrollView> refreshView) {
                oldCalls.add(refreshView);
            }

            @Override
            public void onPullUpToRefresh(com.britevel.sdk.ui.PullToRefreshBase<com.britevel.sdk.ui.HrtScrollView> refreshView) {
            }
        });
        root.addView(old, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        idleFor(500);
        assertEquals(1, oldCalls.size());
        assertSame(old, oldCalls.get(0));
        assertTrue(old.getRefreshableView() instanceof com.britevel.sdk.ui.HrtScrollView);
    }

    @Test
    public void bannerPlaysPageByPageReportsClicksAndStops() {
        // This WheelView is the auto-playing banner, not the picker wheel of the first test.
        WheelView banner = new WheelView(activity);
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        ArrayList<NamedItem> items = new ArrayList<>();
        items.add(new NamedItem("http://127.0.0.1/a.png"));
        items.add(new NamedItem("http://127.0.0.1/b.png"));
        items.add(new NamedItem("http://127.0.0.1/c.png"));
        banner.setItems(items);
        final List<Integer> clicked = new ArrayList<>();
        banner.setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                clicked.add(value);
            }
        });
        idle();
        assertEquals(3, banner.viewPager.getAdapter().getCount());

        // The first page stays for the start delay, each next one for the default interval, and
        // after the last the play comes back to the first.
        banner.startAutoPlay();
        // Auto-play waits at least 2900 ms before the first move and makes it by 3100 ms. Later
        // moves come every 3000 ms: page 1 by 3100 ms, page 2 by 6100 ms, and back to 0 by 9100
        // ms.
        idleFor(2900);
        assertEquals(0, banner.viewPager.getCurrentItem());
        idleFor(200);
        assertEquals(1, banner.viewPager.getCurrentItem());
        idleFor(3000);
        assertEquals(2, banner.viewPager.getCurrentItem());
        idleFor(3000);
        assertEquals(0, banner.viewPager.getCurrentItem());

        // A click on item view 2 reports 2, the clicked item's index, even though page 0 is
        // showing.
        banner.itemViews.get(2).performClick();
        assertEquals(1, clicked.size());
        assertEquals(2, (int) clicked.get(0));

        banner.stopAutoPlay();
        // After stopAutoPlay, 10 seconds pass without a page change.
        idleFor(10000);
        assertEquals(0, banner.viewPager.getCurrentItem());

        // The older banner reports the clicked page with its WheelInfo.
        com.britevel.sdk.ui.WheelView old = new com.britevel.sdk.ui.WheelView(activity);
        final List<String> oldClicks = new ArrayList<>();
        old.addWheel(new com.britevel.sdk.ui.WheelView.WheelInfo("http://127.0.0.1/x.png"), null);
        old.addWheel(new com.britevel.sdk.ui.WheelView.WheelInfo("http://127.0.0.1/y.png"), new com.britevel.sdk.ui.WheelView.OnWheelClickListener() {
            @Override
            public void onWheelClick(int position, com.britevel.sdk.ui.WheelView.WheelInfo info) {
                oldClicks.add(position + ":" + info.imageUrl);
            }
        });
        ((WheelView) old).itemViews.get(1).performClick();
        assertEquals("1:http://127.0.0.1/y.png", oldClicks.get(0));

        // The ticker moves on to the next message after each interval and wraps round.
        PushMessageSwitcher ticker = new PushMessageSwitcher(activity);
        root.addView(ticker);
        ticker.addMessage("第一条");
        ticker.addMessage("第二条");
        ticker.startSwitching();
        assertEquals(0, ticker.getCurrentIndex());
        // The ticker switches every 3000 ms and wraps after the last message: 0, then 1, then 0
        // again with two messages.
        idleFor(3000);
        assertEquals(1, ticker.getCurrentIndex());
        assertEquals("第二条", ((TextView) ticker.getCurrentView()).getText().toString());
        idleFor(3000);
        assertEquals(0, ticker.getCurrentIndex());
        ticker.stopSwitching();
        // After stopSwitching, 6000 ms, two intervals, pass with no switch.
        idleFor(6000);
        assertEquals(0, ticker.getCurrentIndex());
    }

    @Test
    public void confirmDialogShowsItsTextAndEachButtonCallsBack() {
        final List<String> calls = new ArrayList<>();
        // The older ConfirmDialog is built with the sdk dialog style. Its right-button setter is
        // used by the name it has.
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.dialog);
        dialog.setText("确定删除该地址？");
        dialog.setLeftBtn("取消");
        dialog.setRigthBtn("确定");
        dialog.setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void submit() {
                calls.add("submit");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        idle();
        assertTrue(dialog.isShowing());
        View view = dialog.getView();
        assertEquals("确定删除该地址？", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("取消", ((TextView) view.findViewById(R.id.bn_left)).getText().toString());
        assertEquals("确定", ((TextView) view.findViewById(R.id.bn_right)).getText().toString());

        // The left button calls cancel and closes the dialog. The same view is reused after the
        // dialog is shown again.
        view.findViewById(R.id.bn_left).performClick();
        idle();
        assertEquals("cancel", calls.get(0));
        assertFalse(dialog.isShowing());

        dialog.show();
        // The right button calls submit and also closes the dialog, so two presses leave two calls
        // in order.
        view.findViewById(R.id.bn_right).performClick();
        idle();
        assertEquals(2, calls.size());
        assertEquals("submit", calls.get(1));
        assertFalse(dialog.isShowing());

        // The newer dialog: by default the OK button submits and the cancel button cancels; each
        // press closes it.
        final List<String> newCalls = new ArrayList<>();
        com.britevel.sdk.ui2.ConfirmDialog confirm = new com.britevel.sdk.ui2.ConfirmDialog(activity, R.style.dialog);
        confirm.showTitle("提示");
        confirm.setContentText("确定取消订单？");
        confirm.setOkText("确定");
        confirm.setCancelText("取消");
        confirm.setConfirmCallback(new CancelableCallback() {
            @Override
            public void cancel() {
                newCalls.add("cancel");
            }

            @Override
            public void submit() {
                newCalls.add("submit");
            }
        });
        confirm.show();
        idle();
        View content = confirm.getContentView();
        assertEquals("确定取消订单？", ((TextView) content.findViewById(R.id.contentText)).getText().toString());
        assertEquals("提示", ((TextView) content.findViewById(R.id.titleText)).getText().toString());
        // showTitle both sets the title text and makes the title layout visible.
        assertEquals(View.VISIBLE, content.findViewById(R.id.titleLayout).getVisibility());
        content.findViewById(R.id.okButton).performClick();
        assertEquals("submit", newCalls.get(0));
        assertFalse(confirm.isShowing());
        confirm.show();
        content.findViewById(R.id.cancelButton).performClick();
        assertEquals("cancel", newCalls.get(1));
        assertFalse(confirm.isShowing());

        // The prompt dialog confirms from its right button; the left one only closes it.
        final List<String> promptCalls = new ArrayList<>();
        PromptDialog prompt = new PromptDialog(activity);
        prompt.setMessage("请输入验证码");
        prompt.setConfirmListener(new ConfirmListener() {
            @Override
            public void onAction() {
                promptCalls.add("confirm");
            }
        });
        prompt.show();
        idle();
        // The left button only closes the prompt and does not call the confirm listener.
        prompt.findViewById(R.id.c_sdk_normal_alert_left).performClick();
        assertTrue(promptCalls.isEmpty());
        assertFalse(prompt.isShowing());
        prompt.show();
        // After being shown again, the prompt still holds the message set before the first show.
        assertEquals("请输入验证码", ((TextView) prompt.findViewById(R.id.c_sdk_normal_alert_msg)).getText().toString());
        prompt.findViewById(R.id.c_sdk_normal_alert_right).performClick();
        assertEquals(1, promptCalls.size());
        assertFalse(prompt.isShowing());
    }
}
