/*
 * Runnable that passes its MessageListFragment to runListTask when mode is 0 and to
 * runOtherListTask for every other mode.
 */
package xyz.fenvaria.messenger.fragment.message;

public final class MessageListTask implements Runnable {

    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int mode;
    public final MessageListFragment fragment;

    public MessageListTask(MessageListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                MessageListFragment.runListTask(fragment);
                break;
            }
            default: {
                MessageListFragment.runOtherListTask(fragment);
                break;
            }
        }
    }
}
