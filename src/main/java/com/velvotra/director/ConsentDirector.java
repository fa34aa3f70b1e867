/*
 * Hands an activity and a completion callback to AdsDirector.requestConsent, with onComplete::run
 * adapting the Runnable to that call's callback type.
 */
package com.velvotra.director;

import android.app.Activity;

/**
 * The main page's entry to consent handling: runs the director's UMP flow for the activity (which
 * starts ad loading once consent is settled) and calls back once it completes.
 */
public final class ConsentDirector {
    private ConsentDirector() {
    }

    public static void handleConsent(Activity activity, Runnable onComplete) {
        AdsDirector.requestConsent(activity, onComplete::run);
    }
}
