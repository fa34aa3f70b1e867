package ads.appopen;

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
        AdsManager.instance = null;
        AdsManager manager = AdsManager.getInstance();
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
        adapter.setMuted(true);

        adapter.initialize("sdk-key", new ResumeAdsOnInitCallback(manager, SystemClock.elapsedRealtime()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(manager.isInitialized);
        assertTrue(adapter.initialized);
        assertTrue(AppLovinSdk.getInstance(app).getSettings().isMuted());
    }
}
