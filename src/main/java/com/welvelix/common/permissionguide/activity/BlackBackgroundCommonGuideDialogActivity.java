/*
 * Paints the view with id main black once the parent activity's creation is done.
 */
package com.welvelix.common.permissionguide.activity;

import android.graphics.Color;
import android.os.Bundle;

import xyz.fenvaria.messenger.R;

/**
 * CommonGuideDialogActivity on a black background; started by class name with the same
 * "SayWhat" extra.
 */
public class BlackBackgroundCommonGuideDialogActivity extends CommonGuideDialogActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // super runs first so the parent's layout exists before the view is looked up.
        super.onPostCreate(savedInstanceState);
        findViewById(R.id.main).setBackgroundColor(Color.BLACK);
    }
}
