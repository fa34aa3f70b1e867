/*
 * Packages a deferred update as a Runnable. Kind 0 updates a NumberLocationFragment, kind 1 passes
 * an ImageView to EmojiPickerHeaderAdapter.updateImage, and any other kind calls runHideScrollbar
 * on a ConversationFastScroller.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.widget.ImageView;

import xyz.fenvaria.messenger.shared.emoji.view.EmojiPickerHeaderAdapter;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class ViewUpdateRunnable implements Runnable {
    // Selects the target type and the action to run
    public final int kind;
    public final Object target;

    /**
     * The target is cast only inside run(), so a target that does not match its kind fails there
     * with ClassCastException and not at construction.
     */
    public ViewUpdateRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NumberLocationFragment.runDeferredUpdate((NumberLocationFragment) target);
                break;
            case 1:
                EmojiPickerHeaderAdapter.updateImage((ImageView) target);
                break;
            default:
                ConversationFastScroller.runHideScrollbar((ConversationFastScroller) target);
                break;
        }
    }
}
