package com.britevel.hrt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.britevel.hrt.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not a test: `mvn -B test -Dtest=AppStartTour`): starts the API stand-in, launches the
 * launcher activity as the manifest declares it, follows the app's own flow and prints each screen it reaches.
 * -Dhrt.tour.login=MOBILE starts with a saved login of that member of the stand-in;
 * -Dhrt.tour.tutorialSeen=true starts as if the tutorial had been seen.
 */
public class AppStartTour extends AppTestBase {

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

    private static void print(Activity activity) {
        settle(1000);
        System.out.println("[tour] screen " + activity.getClass().getName() + " title=\"" + activity.getTitle() + "\"");
        System.out.println("[tour]   shows " + visibleTexts(activity.getWindow().getDecorView()));
    }
}
