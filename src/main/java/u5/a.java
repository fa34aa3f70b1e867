/*
 * A single-method callback with no arguments, so a listener must read the new values from the
 * picker itself.
 */
package u5;

/** Called by WheelTime when one of its wheels settles on another value. */
public interface a {
    void onTimeSelectChanged();
}
