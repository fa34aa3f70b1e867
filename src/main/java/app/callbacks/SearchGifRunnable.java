/*
 * Runs a stored Function0 request through one of two handlers chosen by mode. Mode 0 uses e0_2.b,
 * and any other mode uses BaseGifSearchViewModel$requestSearchGifInternal$1.invokeRequest.
 */
package app.callbacks;

import com.inmobi.media.e0_2;

import functions.Function0;

import xyz.fenvaria.messenger.feature.digitalmedia.gif.BaseGifSearchViewModel$requestSearchGifInternal$1;

public final class SearchGifRunnable implements Runnable {
    // Selects which handler receives the request.
    public final int mode;
    /**
     * Handed as is to the chosen handler; this class never invokes it itself.
     */
    public final Function0 request;

    public SearchGifRunnable(Function0 request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Function0 request = this.request;
        switch (mode) {
            case 0:
                e0_2.b(request);
                return;
            default:
                BaseGifSearchViewModel$requestSearchGifInternal$1.invokeRequest(request);
                return;
        }
    }
}
