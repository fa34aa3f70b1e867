/*
 * When run, sets the shared state's timedOut flag. The state object is passed in, so whoever
 * created it sees the change through the same reference.
 */
package socialutil;

/**
 * Posted 60 seconds after a usage-access grant starts; marks that grant's check as timed out (a
 * guess: its caller shows only the constructor and the delay).
 */
public final class UsageAccessTimeoutTask implements Runnable {
    public final UsageAccessCheckState checkState;

    public UsageAccessTimeoutTask(UsageAccessCheckState checkState) {
        this.checkState = checkState;
    }

    @Override
    public void run() {
        // Running it twice leaves the flag true, and nothing here clears it.
        checkState.timedOut = true;
    }
}
