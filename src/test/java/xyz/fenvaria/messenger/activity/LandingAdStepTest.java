/*
 * Runs LandingActivity from the app's launcher intent as a returning user. It advances the main
 * looper one simulated second at a time and polls for the next activity started. The test passes
 * when that activity is AppMainActivity and it appeared no earlier than the third second, which
 * shows the screen waited on the app-open ad before moving on.
 */
package xyz.fenvaria.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.welvelix.messageplus.feature.main.AppMainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import xyz.fenvaria.messenger.StartCommand;

/**
 * The landing screen's ad step: on a later launch (launch_times > 0) of a non-Pro user it waits for the app-open
 * ad; the ad networks' stand-ins answer "no fill", so after the wait limit the start goes on to the main page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase", shadows = StartCommand.FirebaseInitStep.class)
public class LandingAdStepTest {

    @Test
    public void appOpenAdWithNoFillGoesOnToTheMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so launch_times is already 1 when the activity reads it
        // during setup. A count above zero marks a later launch.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putInt("launch_times", 1).commit();
        // The launcher intent gives LandingActivity the same action and categories a real app
        // start would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        Intent next = null;
        int second = 0;
        // At most 15 simulated seconds are allowed. second counts the idles, so a start first seen
        // right after the third idle leaves second at 3 and passes the check below.
        while (second < 15 && next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            second++;
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
        // A start seen at 1 or 2 seconds would mean the wait for the app-open ad was skipped.
        assertTrue("went on after the app-open ad wait, at " + second + " s", second >= 3);
    }
}
