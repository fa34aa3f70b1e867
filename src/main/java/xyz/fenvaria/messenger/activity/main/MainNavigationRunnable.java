/*
 * Runnable that invokes one of two static tasks on the conversation list action delegate it was
 * built with. This lets the delegate's work be posted or scheduled wherever a plain Runnable is
 * accepted.
 */
package xyz.fenvaria.messenger.activity.main;

public final class MainNavigationRunnable implements Runnable {
    public final int kind;
    public final MainNavigationConversationListActionDelegate delegate;

    public MainNavigationRunnable(MainNavigationConversationListActionDelegate mainNavigationConversationListActionDelegate, int i) {
        this.kind = i;
        this.delegate = mainNavigationConversationListActionDelegate;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MainNavigationConversationListActionDelegate mainNavigationConversationListActionDelegate = this.delegate;
        // Only kind 0 runs the navigation task; every other value runs the fallback task.
        switch (i) {
            case 0:
                MainNavigationConversationListActionDelegate.runNavigationTask(mainNavigationConversationListActionDelegate);
                return;
            default:
                MainNavigationConversationListActionDelegate.runNavigationFallbackTask(mainNavigationConversationListActionDelegate);
                return;
        }
    }
}
