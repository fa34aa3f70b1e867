/*
 * Implements ActivityAdListener only by keeping the constructor's Activity in a public final
 * field.
 */
package com.velvotra.director;

import android.app.Activity;

import app.ump.ActivityAdListener;

public final class ActivityConsentCallback implements ActivityAdListener {
    public final Activity activity;

    public ActivityConsentCallback(Activity activity) {
        this.activity = activity;
    }
}
