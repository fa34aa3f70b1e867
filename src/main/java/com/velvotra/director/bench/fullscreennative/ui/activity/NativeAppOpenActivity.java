/*
 * Shows a native ad presenter in a full-screen activity whose only content is an empty
 * FrameLayout. onCreate closes the activity at once unless a presenter is held and ready, and
 * onDestroy releases any presenter that is held.
 */
package com.velvotra.director.bench.fullscreennative.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.core.AdsManager;

import app.concurrent.ThLogger;

/**
 * Full-screen host of a native ad; with no ad ready it shows nothing and closes.
 */
public class NativeAppOpenActivity extends AppCompatActivity {
    public static final ThLogger logger = new ThLogger("NativeAppOpenActivity");
    public FrameLayout adContainer;
    public AdsManager.NativePresenter nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unready presenter finishes the activity before any content is set, and the
        // return skips building the container.
        if (nativeAd == null || !nativeAd.isReadyToShow()) {
            logger.logDebug("No native ad ready, close");
            finish();
            return;
        }
        adContainer = new FrameLayout(this);
        setContentView(adContainer);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
