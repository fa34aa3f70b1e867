/*
 * Runnable that, when run, passes the fragment it holds to one of two static deferred-task methods
 * on MessageListFragment, picked by mode.
 */
package xyz.fenvaria.messenger.fragment.message;

public final class MessageListDeferredTask implements Runnable {

    public final int mode;
    public final MessageListFragment fragment;

    public MessageListDeferredTask(MessageListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                MessageListFragment.runDeferredTask(fragment);
                break;
            }
            // Any mode but 0 runs the other deferred task.
            default: {
                MessageListFragment.runOtherDeferredTask(fragment);
                break;
            }
        }
    }
}
