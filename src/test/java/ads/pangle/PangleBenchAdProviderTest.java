/*
 * Checks that showing an interstitial before any ad has loaded reports failure exactly once,
 * without waiting on the looper.
 */
package ads.pangle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import benchad.BenchAdListener;
import xyz.fenvaria.messenger.StartCommand;

/** A Pangle bench interstitial with no loaded ad tells its listener at once that it can't show. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.firebase"}, shadows = {StartCommand.FirebaseInitStep.class})
public class PangleBenchAdProviderTest {

    @Test
    public void showWithoutLoadedAdFails() {
        // A real activity from Robolectric, taken through setup, for showAd to run against.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array is used so that the anonymous listener can count into it.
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
        // No looper is idled, so the failure must arrive during showAd itself.
        assertEquals(1, failed[0]);
    }
}
