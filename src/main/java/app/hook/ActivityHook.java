/*
 * Abstract hook attached to a host activity and identified by an integer type.
 */
package app.hook;

import android.app.Activity;

public abstract class ActivityHook {
    public abstract int getType();

    public abstract void onAttach(Activity hostActivity);
}
