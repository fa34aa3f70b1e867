/*
 * Lets one Runnable class serve several call sites. target is cast according to kind and handed
 * arg, so a kind paired with the wrong target type fails with ClassCastException when run. Kind 0
 * delivers a purchase error code, and any kind outside 0 to 2 goes to UnreadBadger.
 */
package app.billing;

import xyz.fenvaria.messenger.activity.main.MainColorController;
import xyz.fenvaria.messenger.fragment.settings.ContactSettingsFragment;
import xyz.fenvaria.messenger.shared.util.UnreadBadger;

/**
 * Runs one of several small callbacks; {@code kind} selects which one is invoked on {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;

    /**
     * The two constructors store the same fields and differ only in parameter order.
     */
    public DispatchRunnable(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(int arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;
        // Kinds 1 and 2 pass arg and target to static methods of the named classes.
        switch (kind) {
            case 0: {
                BillingManager.PurchaseCallback purchaseCallback = (BillingManager.PurchaseCallback) target;
                purchaseCallback.onPurchaseError(arg);
                return;
            }
            case 1: {
                MainColorController.a(arg, (MainColorController) target);
                return;
            }
            case 2: {
                ContactSettingsFragment.h(arg, (ContactSettingsFragment) target);
                return;
            }
            default: {
                UnreadBadger.a((UnreadBadger) target, arg);
                return;
            }
        }
    }
}
