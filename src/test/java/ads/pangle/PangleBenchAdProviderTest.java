/*
 * Tests of two Pangle bench providers. Each test builds a new provider and watches what it
 * reports. The interstitial check is synchronous: showAd must report failure before it returns.
 * The app-open check subclasses the provider to record which layer it asks to load, then polls,
 * with a time limit, until the request arrives back on the main looper.
 */
package ads.pangle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import benchad.BenchAdListener;
import xyz.fenvaria.messenger.StartCommand;

/** Pangle bench ads: an interstitial with no loaded ad fails to show at once; an app-open one loads its layer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.firebase"}, shadows = {StartCommand.FirebaseInitStep.class})
public class PangleBenchAdProviderTest {

    @Test
    public void showWithoutLoadedAdFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the anonymous listener can only change a final variable
        // through its contents.
        final int[] failed = {0};
        new InterstitialProvider().showAd(activity, "debug", new BenchAdListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToShow() {
                failed[0]++;
            }
        });
        // Checked right after showAd with no looper idle, so the failure must be reported
        // synchronously and exactly once.
        assertEquals(1, failed[0]);
    }

    @Test
    public void appOpenLoadAsksPangleForItsFirstLayer() throws InterruptedException {
        AdInfo layer = new AdInfo();
        layer.adUnitId = "layer-1";
        final ArrayList<String> asked = new ArrayList<>();
        // Overriding loadAdInternal records the unit id it is asked for and still runs the real
        // load.
        AppOpenProvider provider = new AppOpenProvider(new ArrayList<>(Collections.singletonList(layer))) {
            @Override
            public void loadAdInternal(AdInfo ad, AdLoadCallbackImpl callback) {
                asked.add(ad.adUnitId);
                super.loadAdInternal(ad, callback);
            }
        };
        provider.loadAd();
        // The worker thread posts the load back to the main looper.
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            // Up to 100 rounds of 20 ms give the worker about two seconds; the loop stops as soon
            // as an id is recorded.
            Thread.sleep(20);
            // Runs the tasks the worker has posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one request, for the first and only layer.
        assertEquals(Collections.singletonList("layer-1"), asked);
    }
}
