/*
 * Keeps one lazily created, process-wide holder for an Activity reference, built with
 * double-checked locking.
 */
package app.ads3;

import android.annotation.SuppressLint;
import android.app.Activity;

public final class ActivityHolder {

    /**
     * volatile lets another thread see a fully constructed holder without taking the lock.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ActivityHolder instance;

    public Activity activity;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }
}
