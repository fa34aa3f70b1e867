/*
 * A mutable flag object shared between a grant flow and its timeout task. timedOut starts false.
 */
package socialutil;

/**
 * State of one usage-access grant started from the app analysis screen; the timeout task marks it
 * as timed out (a guess: its caller shows only the constructor).
 */
public final class UsageAccessCheckState {
    public boolean timedOut;
}
