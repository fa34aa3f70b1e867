/*
 * Builds a control bar from the view_chat_mask layout with more, light, cancel and drag image
 * views, and routes clicks on the first three through one listener. Each action runs only after a
 * callback has been set through setChatMaskActionViewCallback. The light and cancel actions cast
 * that callback to the service's ChatMaskActionCallback class to reach the ChatMaskService. The
 * light action adds a LightAdjustView overlay to the service's window manager, and the cancel
 * action posts a ChatMaskStopRunnable.
 */
package com.welvelix.social.main.view.chatmask;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.concurrent.ThLogger;

import com.welvelix.social.main.service.ChatMaskService;
import com.welvelix.social.main.service.ChatMaskStopRunnable;

import xyz.fenvaria.messenger.R;

public class ChatMaskActionView extends RelativeLayout {
    static {
        ThLogger.forClass(ChatMaskActionView.class);
    }

    /**
     * Marker interface with no methods; the light and cancel actions cast it to the service's
     * ChatMaskActionCallback class, so any other implementation fails there with
     * ClassCastException.
     */
    public interface ChatMaskActionCallback {
    }

    public ImageView          moreButton;
    public ImageView          lightButton;
    public ImageView cancelButton;
    public ImageView                   dragView;

    public LinearLayout   moreArea;

    public ChatMaskActionCallback callback;

    /**
     * Gives outside code the drag image view; this class attaches no listener to it.
     */
    public View getDragContainer() { return this.dragView; }

    public View getMoreContainer() { return this.moreButton; }

    public ChatMaskActionView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_chat_mask, this);
        moreButton = (ImageView) view.findViewById(R.id.tv_more_container);
        lightButton = (ImageView)view.findViewById(R.id.tv_light_container);
        cancelButton = (ImageView) view.findViewById(R.id.tv_cancel_container);
        dragView = (ImageView) view.findViewById(R.id.tv_drag_container);
        moreArea= (LinearLayout) view.findViewById(R.id.ll_more_container);

        // One listener serves all three buttons and tells them apart by identity against the
        // stored fields.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == moreButton) {
                    if (callback != null) {
                        // Toggles the more area: VISIBLE becomes GONE, while GONE or INVISIBLE
                        // becomes VISIBLE.
                        setMoreAreaVisible(moreArea.getVisibility() != View.VISIBLE);
                    }
                } else if (view == lightButton) {
                    if (callback != null) {
                        // Show the light adjust overlay once, restoring the saved light value
                        ChatMaskService service = ((com.welvelix.social.main.service.ChatMaskActionCallback) callback).service;
                        // The overlay is created only while the service holds none, so repeated
                        // taps do not stack overlays.
                        if (service.lightAdjustView == null) {
                            service.lightAdjustView = new LightAdjustView(service);
                            service.lightAdjustView.setFocusableInTouchMode(true);
                            LightAdjustView lightAdjustView = service.lightAdjustView;
                            SharedPreferences sharedPreferences = service.getSharedPreferences("main", Context.MODE_PRIVATE);
                            // Reads the saved progress from the "main" preferences, defaulting to
                            // 80 when the key or the preferences object is absent.
                            int lightValue = sharedPreferences != null
                                    ? sharedPreferences.getInt("adjust_light_value", 80) : 80;
                            lightAdjustView.seekBar.setProgress(lightValue);
                            service.lightAdjustView.setLightAdjustViewCallback(service.lightCallback);
                            // Full width, wrap-content height and not focusable; API 26 and above
                            // use TYPE_APPLICATION_OVERLAY, older versions use TYPE_SYSTEM_ERROR.
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                    WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    Build.VERSION.SDK_INT >= 26
                                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                            : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                    PixelFormat.TRANSLUCENT);
                            params.gravity = Gravity.CENTER;
                            // If addView throws a RuntimeException, it is logged and
                            // scheduleLightAdjust is skipped.
                            try {
                                service.windowManager.addView(service.lightAdjustView, params);
                                service.scheduleLightAdjust();
                            } catch (RuntimeException e) {
                                ChatMaskService.LOG.logError("Exception when addView", e);
                            }
                        }
                    }
                }  else if (view == cancelButton) {
                    if (callback != null) {
                        // Stopping is posted to a Handler on the current thread's looper, so it
                        // runs after this click returns rather than inside it.
                        new Handler().post(new ChatMaskStopRunnable(
                                (com.welvelix.social.main.service.ChatMaskActionCallback) callback));
                    }
                }
            }
        };

        moreButton.setOnClickListener(clickListener);
        lightButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

    }

    public void setChatMaskActionViewCallback(ChatMaskActionCallback callback) {
        this.callback = callback;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden area takes no layout space.
     */
    public void setMoreAreaVisible(boolean visible) {
        if (visible) {
            moreArea.setVisibility(VISIBLE);
        } else {
            moreArea.setVisibility(GONE);
        }
    }
}
