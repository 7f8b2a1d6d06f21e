/*
 * Robolectric tests of the city choice screen. Each test opens the screen through AppNavigator
 * from a plain caller activity, builds rows straight from its adapter, and reads what it posts
 * through the Events subscriber on the default EventBus. Row 0 is the current-city header, row 1
 * holds the hot-city grid, and database cities start at row 3. Before each test the static
 * AppConfig.lastLocation is cleared and the subscriber registered. After each test it is
 * unregistered and the location system properties are removed, so no test sees another's located
 * city.
 */
package com.britevel.hrt.activity.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.testing.AppTestBase;
import com.britevel.hrt.ui.pickaddress.AddressDBManager;
import com.britevel.sdk.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** City choice: hot cities, the A–Z list from the region database with its letter bar, locating. */
public class CityChoiceTest extends AppTestBase {

    /** Collects the events the screen posts. */
    public static class Events {
        /**
         * Holds every EventMessage delivered while registered, in delivery order; a new Events
         * comes with each test instance, so the list starts empty per test.
         */
        final List<EventMessage> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            got.add(event);
        }

        /**
         * Returns the data of the first city-choice-complete event, or null if none came;
         * String.valueOf turns null data into the text "null", not a null result.
         */
        String chosenCity() {
            for (EventMessage e : got) {
                if (e.getParams() == HrtEvent.EVENT_CITY_CHOICE_COMPLETE) {
                    return String.valueOf(e.getResult().getData());
                }
            }
            return null;
        }
    }

    private final Events events = new Events();

    @Before
    public void listen() {
        // The static survives between tests, and the header and tick depend on it; without the
        // reset, a city set by the tests at the end would leak into the others.
        AppConfig.lastLocation = null;
        // Registered before the screen opens, so nothing it posts is missed.
        EventBus.getDefault().register(events);
    }

    @After
    public void stop() {
        // Unregistering keeps later tests' events out of this collector; the properties set by
        // locatingOffersTheLocatedCity are cleared so other tests locate nothing.
        EventBus.getDefault().unregister(events);
        for (String key : new String[] {"hrt.location.lat", "hrt.location.lng", "hrt.location.city", "hrt.location.citycode"}) {
            System.clearProperty(key);
        }
    }

    private CityChoiceActivity open() {
        // The screen is built from the intent AppNavigator actually started, so it gets the same
        // extras as a real launch.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openCityChoice(caller);
        return Robolectric.buildActivity(CityChoiceActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static View row(CityChoiceActivity activity, int position) {
        // Passing null as the convert view inflates a new row each call, so views from separate
        // calls never share state.
        return activity.cityAdapter.getView(position, null, activity.cityList);
    }

    private static String name(CityChoiceActivity activity, int position) {
        // Only valid for city rows (position 3 on); the leading rows do not hold CityEntry items.
        return ((CityEntry) activity.cityAdapter.getItem(position)).getName();
    }

    @Test
    public void listsTheRegionDatabaseCitiesByLetterUnderTheHotCities() {
        CityChoiceActivity choice = open();
        // the region database was copied out of res/raw/region
        assertTrue(new File(AddressDBManager.DB_PATH, AddressDBManager.DB_NAME).isFile());
        // Three leading rows plus the four database cities give 7.
        assertEquals(7, choice.cityAdapter.getCount());
        assertEquals("北京", name(choice, 3));
        assertEquals("广州", name(choice, 4));
        assertEquals("上海", name(choice, 5));
        assertEquals("深圳", name(choice, 6));
        View first = row(choice, 3);
        // Beijing, first of the list, opens the "B" group, so its letter header is shown.
        assertEquals("B", ((TextView) first.findViewById(R.id.city_group)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.city_group).getVisibility());
        // only the first city of a letter shows the letter
        assertEquals(View.GONE, row(choice, 6).findViewById(R.id.city_group).getVisibility());

        // The hot cities sit in a grid inside row 1, not as separate list rows.
        GridView hot = (GridView) row(choice, 1).findViewById(R.id.city_hot_city_gridview);
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals("深圳", hot.getAdapter().getItem(0));
        assertEquals("成都", hot.getAdapter().getItem(2));
    }

    @Test
    public void letterBarMovesTheListToTheLetter() {
        CityChoiceActivity choice = open();
        QuickLocationBar bar = (QuickLocationBar) choice.findViewById(R.id.locationBar);
        // The touch point is computed from the height; a bar not yet laid out would put every tap
        // at y 0, the first letter.
        assertTrue(bar.getHeight() > 0);
        // the middle of "S", the 19th of the 27 letters
        float y = bar.getHeight() * 18.5f / QuickLocationBar.LETTERS.length;
        // With a 540 px bar, y = 540 × 18.5 / 27 = 370, which falls inside index 18, "S".
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // "S" maps to 上海 at position 5, the first city under that letter.
        assertEquals(5, choice.cityAdapter.getPositionForSection('S'));
        settle(100);
        // After the jump the list may report either a selection or only a first visible row, so
        // whichever is set is checked.
        assertEquals(5, choice.cityList.getSelectedItemPosition() >= 0
                ? choice.cityList.getSelectedItemPosition() : choice.cityList.getFirstVisiblePosition());
    }

    @Test
    public void choosingAHotCityPostsItAndCloses() {
        CityChoiceActivity choice = open();
        GridView hot = (GridView) row(choice, 1).findViewById(R.id.city_hot_city_gridview);
        // Item 1 of the hot grid is 上海; the view argument may be null because the listener is
        // expected to use only the position.
        hot.performItemClick(null, 1, 1);
        assertEquals("上海", events.chosenCity());
        assertTrue(choice.isFinishing());
    }

    @Test
    public void choosingFromTheListPostsTheName() {
        CityChoiceActivity choice = open();
        // The click listener sits on the title view of the row, not on the row itself.
        row(choice, 4).findViewById(R.id.city_title).performClick();
        assertEquals("广州", events.chosenCity());
        assertTrue(choice.isFinishing());
    }

    private static String header(CityChoiceActivity choice) {
        return ((TextView) row(choice, 0).findViewById(R.id.city_current_city)).getText().toString();
    }

    @Test
    public void locatingOffersTheLocatedCity() {
        // These properties are set before the screen opens; the located city asserted below
        // matches the city given here.
        System.setProperty("hrt.location.lat", "22.54");
        System.setProperty("hrt.location.lng", "114.05");
        System.setProperty("hrt.location.city", "深圳市");
        System.setProperty("hrt.location.citycode", "340");
        CityChoiceActivity choice = open();
        // nothing located yet: the header offers a retry
        assertEquals("定位失败", header(choice));
        // The first tap on the header starts locating; the header then shows the short name 深圳
        // while lastLocation keeps the full 深圳市.
        row(choice, 0).findViewById(R.id.city_current_city_lay).performClick();
        assertTrue(waitFor(() -> "深圳".equals(header(choice))));
        assertNotNull(AppConfig.lastLocation);
        assertEquals("深圳市", AppConfig.lastLocation.getCity());
        // A second tap, now that a city is known, chooses it instead of locating again.
        row(choice, 0).findViewById(R.id.city_current_city_lay).performClick();
        assertEquals("深圳", events.chosenCity());
    }

    @Test
    public void aFailedLocateShowsTheRetryState() {
        CityChoiceActivity choice = open();
        row(choice, 0).findViewById(R.id.city_current_city_lay).performClick();
        // No location properties are set here, so the locate attempt gets 300 ms to fail.
        settle(300);
        assertEquals("定位失败", header(choice));
        assertEquals(null, events.chosenCity());
        assertTrue(!choice.isFinishing());
    }

    @Test
    public void onlyTheCurrentCityIsTicked() {
        com.britevel.sdk.location.LocationInfo info = new com.britevel.sdk.location.LocationInfo();
        info.setCity("广州市");
        AppConfig.lastLocation = info;
        CityChoiceActivity choice = open();
        View guangzhou = row(choice, 4);
        // lastLocation's 广州市 marks 广州 at row 4 as the current city.
        assertEquals(View.VISIBLE, guangzhou.findViewById(R.id.city_selected).getVisibility());
        // Rebinding Guangzhou's view to row 3 must hide the tick again, so a reused view never
        // shows a stale mark.
        assertEquals(View.GONE, choice.cityAdapter.getView(3, guangzhou, choice.cityList).findViewById(R.id.city_selected).getVisibility());
    }

    @Test
    public void aCityLocatedBeforeIsShownAtOnce() {
        com.britevel.sdk.location.LocationInfo info = new com.britevel.sdk.location.LocationInfo();
        info.setCity("广州市");
        AppConfig.lastLocation = info;
        CityChoiceActivity choice = open();
        // A location known before opening fills the header at once, with no wait.
        assertEquals("广州", header(choice));
    }
}
