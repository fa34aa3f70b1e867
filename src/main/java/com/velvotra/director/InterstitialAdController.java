/*
 * Holds a volatile static instance slot for the controller and defines the two-value ProgressMode
 * enum, Loading and CountDown.
 */
package com.velvotra.director;

import app.concurrent.ThLogger;

public final class InterstitialAdController {
    public static volatile com.velvotra.director.InterstitialAdController sInstance;

    static {
        String tag = ThLogger.globalTag;
    }

    public InterstitialAdController() {
        ProgressMode mode = ProgressMode.Loading;
    }

    public enum ProgressMode {
        Loading,
        CountDown
    }
}
