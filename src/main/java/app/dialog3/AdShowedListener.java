/*
 * Native ad show callback that makes the exit dialog's native ad container visible once the ad
 * shows; a failed show changes nothing.
 */
package app.dialog3;

import android.view.View;

import com.velvotra.core.AdsManager;

public final class AdShowedListener implements AdsManager.NativeAdShowCallback {
    public final ExitDialogFragment owner;

    public AdShowedListener(ExitDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToShow() {
    }

    @Override
    public final void onAdShowed() {
        this.owner.nativeContainer.setVisibility(View.VISIBLE);
    }
}
