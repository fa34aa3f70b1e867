/*
 * Checks the app's start path. Robolectric must create the manifest's MessagePlusApplication, and
 * the package's launch intent must resolve to LandingActivity. Running that activity must start
 * AppMainActivity within 15 seconds of looper time, advanced one second at a time until the first
 * activity is started.
 */
package xyz.fenvaria.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.welvelix.messageplus.MessagePlusApplication;
import com.welvelix.messageplus.feature.main.AppMainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import xyz.fenvaria.messenger.activity.LandingActivity;

/** The start: the manifest's Application runs its onCreate, and the launcher's LandingActivity leads to the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase", shadows = StartCommand.FirebaseInitStep.class)
public class AppStartTest {

    @Test
    public void theApplicationStartsAndLandingLeadsToTheMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MessagePlusApplication.class, app.getClass());
        // getLaunchIntentForPackage reads the manifest's launcher entry; its component names the
        // activity to start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LandingActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        Intent next = null;
        for (int second = 0; second < 15 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // getNextStartedActivity removes the intent from the queue, so the first activity
            // LandingActivity starts is the one compared below.
            next = shadowOf(app).getNextStartedActivity();
        }
        // If nothing started within the 15 seconds, next is still null and the run fails here.
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
