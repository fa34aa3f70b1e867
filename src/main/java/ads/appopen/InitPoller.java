package ads.appopen;

import android.os.CountDownTimer;

import app.ads3.ResumeAdsOnInitCallback;
import com.applovin.sdk.AppLovinSdk;

/**
 * Polls every 200 ms for up to 5000 ms, so at most about 25 checks, waiting for the AppLovin SDK
 * to report itself initialized.
 */
public final class InitPoller extends CountDownTimer {
    public final com.velvotra.core.AdsProvider.InitializeCallback listener;
    public final ads.appopen.MaxAdapter adapter;

    public InitPoller(ads.appopen.MaxAdapter adapter, ResumeAdsOnInitCallback listener) {
        super(5000L, 200L);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (AppLovinSdk.getInstance(this.adapter.context).isInitialized()) {
            // Cancelling stops later ticks and onFinish, so the success post runs at most once per
            // poller.
            this.cancel();
            this.adapter.mainHandler.post(() -> MaxAdapter.onSdkInitialized(this.adapter, this.listener));
        }
    }

    @Override
    public final void onFinish() {
        // Runs when five seconds pass without initialization. It posts the same call as onTick,
        // so the stored settings still reach the SDK and the listener is notified.
        this.adapter.mainHandler.post(() -> MaxAdapter.onSdkInitialized(this.adapter, this.listener));
    }
}
