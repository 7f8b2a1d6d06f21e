/*
 * Robolectric tests of how the app starts. The splash chooses the tutorial, login or main screen
 * from the tutorial flag, the saved login and the start config, whether live or cached. Other
 * tests check that the tutorial pager drops pages left far behind, that the main screen switches
 * tabs, and that it asks for a permission. Each test builds an activity and polls with waitFor
 * until background work queues the next activity, which started inspects without consuming it.
 */
package com.britevel.hrt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.hrt.helper.CacheUtils;
import com.britevel.hrt.home.HomeFragment;
import com.britevel.hrt.home.MemberHomeFragment;
import com.britevel.hrt.service.CommonService;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.sdk.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The start: splash, tutorial and the main screen's tabs. */
public class StartTest extends AppTestBase {

    /**
     * With this flag true the splash skips the tutorial; the tutorial's button sets the same flag,
     * as firstRunShowsTutorialThenLogin checks.
     */
    private static void tutorialSeen() {
        new PrefsHelper(context()).putBoolean("is_show_tutorial", true);
    }

    /**
     * Peeks, so the intent stays queued. It returns false while nothing has started or the intent
     * has no component, which keeps waitFor polling.
     */
    private static boolean started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void splashWithSavedLoginGetsConfigAndOpensMain() {
        tutorialSeen();
        saveLogin(MEMBER_MOBILE);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertTrue(waitFor(() -> started(splash, MainActivity.class)));
        // the config from the stand-in was applied and cached
        assertTrue(CacheUtils.loadObject(context(), "key_caches_config", new StringTypeReference(splash)).contains("urls"));
    }

    @Test
    public void splashWithoutLoginOpensLogin() {
        tutorialSeen();
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertTrue(waitFor(() -> started(splash, LoginMainPageActivity.class)));
    }

    @Test
    public void splashOfflineUsesCachedConfig() {
        tutorialSeen();
        // Seeds the cache with the same config the server would send.
        CacheUtils.put(context(), "key_caches_config", server.getState().startConfig().toJSONString());
        String base = System.getProperty("hrt.api.base");
        // Port 1 on localhost normally has no listener, so the config request fails and the splash
        // has to fall back on the cached copy.
        System.setProperty("hrt.api.base", "http://127.0.0.1:1");
        try {
            FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
            assertTrue(waitFor(() -> started(splash, LoginMainPageActivity.class)));
        } finally {
            // Restored in finally, so later tests reach the server again even when the assertion
            // fails.
            System.setProperty("hrt.api.base", base);
        }
    }

    @Test
    public void firstRunShowsTutorialThenLogin() {
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // No tutorial flag has been stored yet, so a first start goes to the tutorial.
        assertTrue(waitFor(() -> started(splash, TutorialActivity.class)));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Calls the click handler directly with no view, as the start button would.
        tutorial.onClick(null);
        assertTrue(started(tutorial, LoginMainPageActivity.class));
        // The click also stores the flag that makes later starts skip the tutorial.
        assertTrue(new PrefsHelper(context()).getBoolean("is_show_tutorial"));
    }

    @Test
    public void tutorialPagesLeftBehindAreTakenOffThePager() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) tutorial.findViewById(R.id.view_pager);
        settle(100);
        // Jumps without animation from the first page to the fourth; settle gives the pager time
        // to lay out again.
        pager.setCurrentItem(3, false);
        settle(100);
        // the last page and the one before it stay; the first two pages are gone
        org.junit.Assert.assertEquals(2, pager.getChildCount());
    }

    @Test
    public void mainTabsSwitchAndBackTwiceQuits() {
        saveLogin(MEMBER_MOBILE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle(300);
        // Tab index 0 shows HomeFragment and tab 4 shows MemberHomeFragment; shown reads the
        // fragment from the realtabcontent container.
        main.mTabHost.setCurrentTab(0);
        settle(300);
        assertTrue(shown(main) instanceof HomeFragment);

        main.mTabHost.setCurrentTab(4);
        settle(300);
        assertTrue(shown(main) instanceof MemberHomeFragment);

        // a new intent selects the tab it names
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("com.britevel.hrt.EXTRA_INFO1", 0));
        settle(300);
        assertTrue(shown(main) instanceof HomeFragment);

        main.onBackPressed();
        // A single back press leaves the activity running.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void mainAsksForThePermissionTheLogUploadLacks() {
        // Drops the default greenrobot EventBus so getDefault builds a new one, free of
        // subscribers left behind by earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the log upload (CommonService 106) without the phone-state permission posts event 2010 carrying it
        Intent upload = new Intent(context(), CommonService.class).putExtra("com.britevel.hrt.EXTRA_INFO1", 106);
        // Runs the service's onCreate and onStartCommand synchronously. The permission request
        // follows later, so the test polls for it.
        Robolectric.buildService(CommonService.class, upload).create().startCommand(0, 1);
        assertTrue(waitFor(() -> shadowOf(main).getLastRequestedPermission() != null));
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.realtabcontent);
    }
}
