/*
 * Defers one of three calls that carry an int alongside two objects. Mode 0 calls K1.a, and mode 1
 * calls SetSecurityPresenter.forwardLoadSecurityInfo. Otherwise it reports a network failure to a
 * NetworkResponseCallback.
 */
package app.callbacks;

import com.inmobi.media.K1;
import com.inmobi.media.Ya;

import xyz.fenvaria.messenger.contract.SetSecurityContract;
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;
import xyz.fenvaria.messenger.shared.common.network.NetworkException;
import xyz.fenvaria.messenger.shared.common.network.NetworkResponseCallback;

public final class SecurityTaskRunnable implements Runnable {
    // Selects which target the runnable forwards to.
    public final int mode;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * Fixes mode at 0, so first and second are typed as K1 and Ya at compile time.
     */
    public SecurityTaskRunnable(K1 first, Ya second, int index) {
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Argument order is first, index, second, mode. For mode 1, first is the presenter and second
     * the view. For higher modes, first is the callback and second the error message String.
     */
    public SecurityTaskRunnable(Object first, int index, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public void run() {
        int mode = this.mode;
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                K1.a((K1) first, (Ya) second, index);
                return;
            case 1:
                SetSecurityPresenter.forwardLoadSecurityInfo((SetSecurityPresenter) first, index, (SetSecurityContract.V) second);
                return;
            default:
                NetworkResponseCallback networkResponseCallback = (NetworkResponseCallback) first;
                // Builds the exception from the stored code and message at run time, so onFailure
                // runs on whatever thread this runnable is posted to.
                networkResponseCallback.onFailure(new NetworkException(index, (String) second));
                return;
        }
    }
}
