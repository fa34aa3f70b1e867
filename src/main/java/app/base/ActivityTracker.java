/*
 * Holds the shared set of live activities; BaseActivity adds each in onCreate and removes it in
 * onDestroy.
 */
package app.base;

import android.app.Activity;

import java.util.HashSet;

public final class ActivityTracker
{
    public final HashSet<Activity> activities;

    public static ActivityTracker Instance;
    public ActivityTracker()
    {
        activities = new HashSet<Activity>(4);
    }
}
