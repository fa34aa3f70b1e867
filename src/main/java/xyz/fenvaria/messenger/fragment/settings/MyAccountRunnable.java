/*
 * Runnable that delivers one deferred result, chosen by mode. It passes a string to
 * MyAccountFragment or SetSecurityPresenter, a File to CommonFileCallback, or a View paired with a
 * NotificationWindowManager.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.view.View;

import java.io.File;

import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;
import xyz.fenvaria.messenger.shared.business.network.response.CommonFileCallback;
import xyz.fenvaria.messenger.shared.util.NotificationWindowManager;

public final class MyAccountRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * Unlike the other tasks in this package, mode comes first in the argument list. Target and
     * argument must have the types that the mode's branch casts to.
     */
    public MyAccountRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                MyAccountFragment.onTextResult(((MyAccountFragment) target), ((String) argument));
                break;
            }
            case 1: {
                SetSecurityPresenter.forwardShowEmailInfo(((SetSecurityPresenter) target), ((String) argument));
                break;
            }
            case 2: {
                CommonFileCallback.onFileReady(((CommonFileCallback) target), ((File) argument));
                break;
            }
            default: {
                // In this branch the roles swap: target is the View and argument is the
                // NotificationWindowManager.
                NotificationWindowManager.onViewReady(((View) target), ((NotificationWindowManager) argument));
                break;
            }
        }
    }
}
