/*
 * Every hook has an empty default body, so an implementation overrides only the steps it needs.
 * The install hooks receive version codes: the current one on a fresh install, and both the old
 * and the new one on an upgrade.
 */
package xyz.fenvaria.messenger.application;

import android.app.Application;

/**
 * A piece of application start-up work; MessengerApplication calls each registered delegate at
 * every step of its onCreate, in list order.
 */
public interface ApplicationDelegate {

    default void onCreate(Application application) {
    }

    default void onFreshInstall(Application application, int versionCode) {
    }

    default void onUpgrade(Application application, int oldVersionCode, int newVersionCode) {
    }

    default void onPostCreate(Application application) {
    }

    default void onRemoteConfigReady(Application application) {
    }

    default void onRemoteConfigRefreshed(Application application) {
    }
}
