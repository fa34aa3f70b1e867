/*
 * Pairs a captured Boolean flag with a consumed value, choosing between two calls by a final
 * integer kind. Kind 0 passes the flag to BannerViewModel.passFlag with a Consumer. Every other
 * number passes the flag and an ImageButton to InterstitialAdActivity.updateButton.
 */
package com.smaato.sdk.banner.viewmodel;

import android.widget.ImageButton;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

/** Passes the captured flag along with the consumed value, chosen by {@code kind}. */
public final class BooleanConsumerDispatcher implements Consumer {
    /**
     * Only 0 is distinct; every other number, including negative ones, reaches the ImageButton
     * branch.
     */
    public final int kind;
    public final Boolean flag;

    /**
     * Takes the flag first and the kind second. The flag is stored as the Boolean it arrives as,
     * so null is kept as null.
     */
    public BooleanConsumerDispatcher(Boolean bool, int i) {
        kind = i;
        this.flag = bool;
    }

    @Override
    public final void accept(Object value) {
        Boolean bool = this.flag;
        switch (this.kind) {
            case 0:
                // The consumed value must be a Consumer, or the cast throws ClassCastException.
                BannerViewModel.passFlag(bool, (Consumer) value);
                return;
            default:
                InterstitialAdActivity.updateButton(bool, (ImageButton) value);
                return;
        }
    }
}
