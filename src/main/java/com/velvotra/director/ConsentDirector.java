package com.velvotra.director;

import android.app.Activity;

import app.ump.UmpManager;

/**
 * The main page's entry to consent handling: runs the UMP flow for the activity and calls back once
 * it completes.
 */
public final class ConsentDirector {
    private ConsentDirector() {
    }

    public static void handleConsent(Activity activity, Runnable onComplete) {
        UmpManager.handleUmp(activity, onComplete::run);
    }
}
