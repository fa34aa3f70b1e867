/*
 * Implementers receive two bare signals, so any state about what started must live in the
 * implementer itself.
 */
package resource;

/**
 * Listener with start and stop notifications and no arguments.
 */
public interface StartStopCallback {
    public void onStart();
    public void onStop();
}
