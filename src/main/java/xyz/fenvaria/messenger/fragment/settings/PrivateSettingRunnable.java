/*
 * Wraps one deferred action for one of three unrelated targets as a Runnable. The target is held
 * as Object and cast by kind when run() is called.
 */
package xyz.fenvaria.messenger.fragment.settings;

import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class PrivateSettingRunnable implements Runnable {
    // Selects the target type and the action to run
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: 0 needs a PrivateSettingFragment, 1 needs a
     * DrawerItemHelper, and any other value needs a ConversationFastScroller. A mismatch throws
     * only when run.
     */
    public PrivateSettingRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrivateSettingFragment.runDeferredUpdate((PrivateSettingFragment) target);
                break;
            case 1:
                DrawerItemHelper.runDeferredUpdate((DrawerItemHelper) target);
                break;
            default:
                ConversationFastScroller.finishHandleHide((ConversationFastScroller) target);
                break;
        }
    }
}
