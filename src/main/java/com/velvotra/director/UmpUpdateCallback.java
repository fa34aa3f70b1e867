/*
 * When a UMP update finishes, shows a short toast on the debug activity and rebuilds its list, so
 * the UMP rows show the new consent status and TC string.
 */
package com.velvotra.director;

import android.widget.Toast;

import common.Logger;

import ump.UmpCompleteListener;

public class UmpUpdateCallback implements UmpCompleteListener {

    public final AdsDebugActivity activity;

    public UmpUpdateCallback(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Toast.makeText(activity, "Update UMP complete", Toast.LENGTH_SHORT).show();
        Logger logger = AdsDebugActivity.log;
        activity.buildDiagnosticList();
    }
}
