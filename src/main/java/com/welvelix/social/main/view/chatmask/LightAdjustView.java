/*
 * Provides a seek bar overlay whose progress sets the alpha of the ChatMaskService mask view. On
 * each change, once a callback is set, it casts the callback to the service's LightAdjustCallback
 * class to reach the service. It then updates the mask's window layout alpha, stores the progress
 * in lightValue and calls scheduleLightAdjust.
 */
package com.welvelix.social.main.view.chatmask;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.concurrent.ThLogger;

import com.welvelix.social.main.service.ChatMaskService;

import xyz.fenvaria.messenger.R;

public class LightAdjustView extends RelativeLayout {
    public SeekBar         seekBar;
    public LightAdjustCallback callback;

    static {
        ThLogger.forClass(LightAdjustView.class);
    }

    /**
     * Marker interface; the listener casts it to the service's LightAdjustCallback class, so other
     * implementations fail there.
     */
    public interface LightAdjustCallback {
    }

    public LightAdjustView(ChatMaskService chatMaskService) {
        super(chatMaskService);
        LayoutInflater inflater = LayoutInflater.from(chatMaskService);
        View view = inflater.inflate(R.layout.view_light_adjust, this);
        seekBar = (SeekBar) view.findViewById(R.id.sb_progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean
                    fromUser) {
                // Changes made before setLightAdjustViewCallback are ignored, including the
                // setProgress call made while the overlay is being built.
                if (callback != null) {
                    // The progress is the mask alpha in percent
                    ChatMaskService service = ((com.welvelix.social.main.service.LightAdjustCallback) callback).service;
                    WindowManager.LayoutParams layoutParams =
                            (WindowManager.LayoutParams) service.maskView.getLayoutParams();
                    // Example: progress 80 gives alpha 0.8; the seek bar's range comes from the
                    // layout.
                    layoutParams.alpha = progress / 100.0F;
                    // If updateViewLayout throws, the error is logged and lightValue is still
                    // stored below.
                    try {
                        service.windowManager.updateViewLayout(service.maskView, layoutParams);
                        service.scheduleLightAdjust();
                    } catch (RuntimeException e) {
                        ChatMaskService.LOG.logError("Exception when addView", e);
                    }
                    service.lightValue = progress;
                    service.scheduleLightAdjust();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do when tracking starts
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing to do when tracking stops
            }
        });
    }

    public void setLightAdjustViewCallback(LightAdjustCallback callback) {
        this.callback = callback;
    }
}
