package com.velvotra.director;

import android.app.Activity;

import app.ump.ConsentCallback;
import app.ump.UmpManager;

/** The ad director's entry points used by the screens. */
public final class AdsDirector {

    /** Runs the UMP consent flow for this activity; the callback hears when it is done. */
    public static void requestConsent(Activity activity, ConsentCallback callback) {
        UmpManager.handleUmp(activity, callback);
    }
}
