/*
 * Robolectric tests for the MAX adapter and its rewarded listener, each built on fresh objects.
 * The first runs initialization on the main looper until past its time limit, then checks the
 * manager, the adapter and the stored mute flag. The second fires a click straight into a rewarded
 * listener and records what the shared listener list passes on. Firebase's start step is shadowed
 * in both tests.
 */
package ads.appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.sdk.AppLovinSdk;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads3.AdDirector;
import app.ads3.ResumeAdsOnInitCallback;
import xyz.fenvaria.messenger.StartCommand;

/** The MAX SDK does not report itself initialized within five seconds; the adapter goes on all the same. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.firebase"}, shadows = {StartCommand.FirebaseInitStep.class})
public class MaxAdapterTest {

    @Test
    public void initTimeoutStillAppliesStoredMute() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a new manager, so state left by other
        // tests cannot reach this one.
        AdsManager.instance = null;
        AdsManager manager = AdsManager.getInstance();
        // Auto-load is off and the director answers false to both of its questions, which keeps ad
        // loading out of a test about initialization.
        manager.autoLoadDisabled = true;
        manager.adDirector = new AdDirector() {
            @Override
            public boolean shouldLoadAd() {
                return false;
            }

            @Override
            public boolean loadAd(AdType adType, String placementId) {
                return false;
            }
        };
        MaxAdapter adapter = new MaxAdapter(app, new AdsListenerList());
        // Mute is set before initialize; the last assertion checks that it still reaches the SDK
        // settings once initialization ends by timeout.
        adapter.setMuted(true);

        // The callback gets the start time from SystemClock, the same clock that Robolectric's
        // looper moves forward.
        adapter.initialize("sdk-key", new ResumeAdsOnInitCallback(manager, SystemClock.elapsedRealtime()));
        // Six seconds of simulated main-looper time runs every delayed task due within that span,
        // and so passes the five-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The manager and the adapter must both count as initialized, even though the SDK never
        // reported itself ready.
        assertTrue(manager.isInitialized);
        assertTrue(adapter.initialized);
        assertTrue(AppLovinSdk.getInstance(app).getSettings().isMuted());
    }

    /** A click on a shown MAX rewarded ad reaches the listeners as a click, with its scene and impression id. */
    @Test
    public void rewardedAdClickReachesListenersAsAClick() {
        AdsListenerList listeners = new AdsListenerList();
        List<String> events = new ArrayList<>();
        // Each callback is recorded as one string, so a single equality check covers the order,
        // the kind of event and its arguments.
        listeners.listeners.add(new AdsManager.AdEventListener() {
            @Override
            public void onAdLoaded(AdType adType, String adFormat, String adSourceName) {
                events.add("loaded " + adType + " " + adFormat + " " + adSourceName);
            }

            @Override
            public void onAdClicked2(AdType adType, String recommendAdFormat, String adSourceName) {
                events.add("clicked " + adType + " " + recommendAdFormat + " " + adSourceName);
            }
        });
        MaxRewardedAdProvider provider = new MaxRewardedAdProvider(listeners);

        // The listener gets an empty callback, a fresh false flag and a null ad; only the click
        // path is exercised.
        new RewardedAdListener(provider, "R_Chat", new AdsManager.RewardedAdCallback() {
        }, "impression-1", new AtomicBoolean(false)).onAdClicked(null);

        // The scene arrives as the format argument and the impression id as the source name.
        // Exactly one entry means no load event fired alongside the click.
        assertEquals(Collections.singletonList("clicked " + AdType.Rewarded + " R_Chat impression-1"), events);
    }
}
