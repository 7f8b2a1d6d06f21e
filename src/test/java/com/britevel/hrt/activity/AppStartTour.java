package com.britevel.hrt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.location.LocationClient;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * The README's start command (not a test: `mvn -B test -Dtest=AppStartTour`): starts the API stand-in, launches the
 * launcher activity as the manifest declares it, follows the app's own flow and prints each screen it reaches.
 * -Dhrt.tour.login=MOBILE starts with a saved login of that member of the stand-in;
 * -Dhrt.tour.tutorialSeen=true starts as if the tutorial had been seen.
 * The user grants the permissions the manifest asks for; without -Dhrt.location.lat/lng/city/citycode the location
 * stand-in reports a position in Shenzhen (440300, a city of the stand-in's seed). Each dialog that shows is printed
 * and answered with its first visible button. A phone of density 3, as in HomeFragment2Test: the O2O tab's 3D gallery
 * only ends its layout where an item is wider than its -400 px spacing.
 */
@Config(qualifiers = "xxhdpi")
public class AppStartTour extends AppTestBase {

    private final Set<Dialog> seenDialogs = new HashSet<>();

    @Test
    public void tour() throws Exception {
        System.out.println("[tour] API stand-in at " + server.getBaseUrl());
        if (Boolean.getBoolean("hrt.tour.tutorialSeen")) {
            new com.britevel.sdk.util.PrefsHelper(context()).putBoolean("is_show_tutorial", true);
        }
        String login = System.getProperty("hrt.tour.login");
        if (login != null && !login.isEmpty()) {
            saveLogin(login);
            System.out.println("[tour] saved login of " + login);
        }
        String[] asked = context().getPackageManager().getPackageInfo(context().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        System.out.println("[tour] permissions granted: " + asked.length);
        if (System.getProperty(LocationClient.PROP_LAT) == null) {
            System.setProperty(LocationClient.PROP_LAT, "22.54");
            System.setProperty(LocationClient.PROP_LNG, "114.05");
            System.setProperty(LocationClient.PROP_CITY, "深圳市");
            System.setProperty(LocationClient.PROP_CITY_CODE, "440300");
        }
        System.out.println("[tour] position " + System.getProperty(LocationClient.PROP_LAT) + ","
                + System.getProperty(LocationClient.PROP_LNG) + " " + System.getProperty(LocationClient.PROP_CITY));
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        for (int step = 0; step < 6; step++) {
            print(screen);
            final Activity current = screen;
            if (current instanceof TutorialActivity) {
                System.out.println("[tour] tapping the tutorial's start button");
                ((TutorialActivity) current).onClick(null);
            }
            if (current instanceof MainActivity) {
                MainActivity main = (MainActivity) current;
                for (int tab = 0; tab < 5; tab++) {
                    main.onNewIntent(new Intent(main, MainActivity.class).putExtra("com.britevel.hrt.EXTRA_INFO1", tab));
                    settle(1500);
                    answerDialogs();
                    System.out.println("[tour]   tab " + tab + ": " + visibleTexts(main.getWindow().getDecorView()));
                }
                return;
            }
            if (!waitFor(() -> shadowOf(current).peekNextStartedActivity() != null)) {
                System.out.println("[tour] stays on " + current.getClass().getSimpleName());
                return;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private void print(Activity activity) {
        settle(1000);
        System.out.println("[tour] screen " + activity.getClass().getName() + " title=\"" + activity.getTitle() + "\"");
        System.out.println("[tour]   shows " + visibleTexts(activity.getWindow().getDecorView()));
        answerDialogs();
    }

    /** Prints each dialog shown since the last call and, while it still shows, taps its first visible button. */
    private void answerDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!seenDialogs.add(dialog) || !dialog.isShowing()) {
                continue;
            }
            View root = dialog.getWindow().getDecorView();
            System.out.println("[tour]   dialog " + visibleTexts(root));
            Button button = firstButton(root);
            if (button != null) {
                System.out.println("[tour]   tapping \"" + button.getText() + "\"");
                button.performClick();
                settle(1500);
            }
        }
    }

    private static Button firstButton(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof Button) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
