/*
 * Registers itself as the AdsManager held activity, starts ad loading, then finishes at once
 * without setting any layout.
 */
package com.velvotra.director.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;

public class EmptyHeldActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdsManager.getInstance().setHeldActivity(this);
        AdsManager.getInstance().startLoading();

        finish();
    }
}
