package com.velvotra.director.activity;

import android.widget.Toast;

import app.ump.ConsentCallback;

/**
 * On consent update completion, shows a short toast and rebuilds the debug list of the held
 * activity, so the consent comment and TC string row comments refresh.
 */
public class UmpUpdateListener implements ConsentCallback {

    private final AdsDebugActivity activity;

    public UmpUpdateListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Toast.makeText(this.activity, "Update UMP complete", Toast.LENGTH_SHORT).show();
        this.activity.buildDiagnosticList();
    }
}
