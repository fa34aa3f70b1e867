package resource;

/**
 * Listener with start and stop notifications and no arguments.
 */
public interface Callback2 {
    public void onStart();
    public void onStop();
}
