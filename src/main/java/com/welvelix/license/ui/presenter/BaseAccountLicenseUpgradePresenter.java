/*
 * Reacts to an account name being shown by scheduling the subclass's refreshView on a background
 * pool, so subclasses only decide how to redraw. Nothing is scheduled when no view is attached,
 * and the name itself is not passed on.
 */
package com.welvelix.license.ui.presenter;

import com.welvelix.common.ThThread;

import license.view.AccountView;
import license.view.LicenseUpgradeView;

import app.concurrent.ThreadPools;

import java.util.concurrent.Executor;

public abstract class BaseAccountLicenseUpgradePresenter extends BaseLicenseUpgradePresenter<LicenseUpgradeView> implements AccountView {

    public static final int DEFAULT_VALUE = 0;

    public abstract void refreshView();

    @Override
    public final void showAccountName(String accountName) {
        LicenseUpgradeView view = getView();
        if (view == null) {
            return;
        }
        Runnable runnable = this::refreshView;
        // The priority picks the pool; Normal sends refreshView to the normal-priority pool, so it
        // runs off the calling thread.
        ThThread.Priority priority = ThThread.Priority.Normal;
        Executor executor;
        if (priority == ThThread.Priority.High) {
            executor = ThreadPools.highPriorityPool;
        } else if (priority == ThThread.Priority.Low) {
            executor = ThreadPools.lowPriorityPool;
        } else {
            executor = ThreadPools.normalPriorityPool;
        }
        executor.execute(runnable);
    }
}
