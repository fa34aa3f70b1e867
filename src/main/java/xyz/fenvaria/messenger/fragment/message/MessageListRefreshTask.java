/*
 * Runnable that hands its MessageListFragment to one of two static refresh methods: runRefreshTask
 * for mode 0 and runOtherRefreshTask for anything else.
 */
package xyz.fenvaria.messenger.fragment.message;

public final class MessageListRefreshTask implements Runnable {

    public final int mode;
    /**
     * Held by a final field, so the fragment stays referenced for as long as the task is.
     */
    public final MessageListFragment fragment;

    public MessageListRefreshTask(MessageListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                MessageListFragment.runRefreshTask(fragment);
                break;
            }
            default: {
                MessageListFragment.runOtherRefreshTask(fragment);
                break;
            }
        }
    }
}
