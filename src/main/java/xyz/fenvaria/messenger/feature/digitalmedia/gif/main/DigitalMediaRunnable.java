/*
 * Runs one of two static callbacks with a stored target. When run() executes, kind 0 sends the
 * target to the GIF tag request's empty-body failure handler, and every other kind sends it to the
 * GIF search callback.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.gif.main;

import xyz.fenvaria.messenger.feature.digitalmedia.search.DigitalMediaSearchViewModel$requestSearchGif$1$1;

// Shared runnable; "kind" selects which callback handler receives the target.
public final class DigitalMediaRunnable implements Runnable {
    public final int kind;
    public final on.a_2 target;

    public DigitalMediaRunnable(on.a_2 function0, int i) {
        this.kind = i;
        this.target = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        on.a_2 function0 = this.target;
        switch (i) {
            case 0:
                GifPanelViewModel$requestGifTags$1.invokeFailureFromEmptyBody(function0);
                return;
            // Any kind other than 0 lands here, not only 1.
            default:
                DigitalMediaSearchViewModel$requestSearchGif$1$1.invokeCallback(function0);
                return;
        }
    }
}
