/*
 * Wraps a SetupCallback and forwards each success or failure to it unchanged.
 * BillingManager.ensureSetup queues these wrappers in pendingListeners until its connection
 * attempt resolves.
 */
package app.billing;

import com.welvelix.license.business.model.BillingError;

public final class SetupCallbackDelegate implements BillingManager.SetupCallback {
    public final BillingManager.SetupCallback callback;

    public SetupCallbackDelegate(BillingManager.SetupCallback setupCallback) {
        this.callback = setupCallback;
    }

    @Override
    public final void onSuccess() {
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure(BillingError billingError) {
        this.callback.onFailure(billingError);
    }
}
