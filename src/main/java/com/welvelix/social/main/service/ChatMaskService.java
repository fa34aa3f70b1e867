/*
 * Shows a tinted overlay across the top of the screen, with a draggable action bar placed directly
 * below it. A "start" intent builds both windows, taking their height and alpha from the "main"
 * preferences, and removes any windows left from an earlier start. A "stop" intent or onDestroy
 * tears them down through stopChatMask. Dragging the bar resizes the tinted window so it follows
 * the bar. On removal, the current height and light value are saved for the next start, and
 * SocialSettings.enabled plus an EventBus BooleanFlag report whether the mask is on.
 */
package com.welvelix.social.main.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.concurrent.ThLogger;

import app.shortcut.SocialSettings;

import app.usage.BooleanFlag;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.social.main.view.chatmask.ChatMaskActionView;
import com.welvelix.social.main.view.chatmask.LightAdjustView;

import org.greenrobot.eventbus.EventBus;

import xyz.fenvaria.messenger.R;

public class ChatMaskService extends Service {
    public static final ThLogger LOG = ThLogger.forClass(ChatMaskService.class);

    /**
     * Assigned on each onStartCommand that has an intent; the remove methods skip window removal
     * while it is still null.
     */
    public WindowManager windowManager;

    public ChatMaskActionView actionView;
    public LightAdjustView lightAdjustView;
    /**
     * The tinted layer; its window height always equals the action bar's y offset.
     */
    public RelativeLayout maskView;

    /**
     * Alpha as a percentage: 80 gives alpha 0.8. It is written to preferences when the light
     * adjust view is removed.
     */
    public int lightValue;

    public ChatMaskService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only driven by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopChatMask();
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LOG.logDebug("get message KEY_HANDLE_MESSAGE_WHAT_LIGHT_ADJUST");
                if (lightAdjustView != null) {
                    removeLightAdjustView();
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service that the system restarts receives a null intent, and with no action to
        // run the service stops itself.
        if (intent == null) {
            LOG.logDebug("intent is null");
            stopSelf();
            return START_STICKY;
        }
        String action = intent.getAction();

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if ("start".equals(action)) {
            // maskView 是遮罩层，其高度随 actionView 的拖拽而改变
            if (actionView != null || maskView != null || lightAdjustView != null) {
                // Leftover windows are removed first so a repeated start does not stack a second
                // mask on the first.
                removeViews();
                LOG.logDebug("Illegal state: an old screen exists");
            }

            // Stays -1 when no WindowManager was obtained, and that skips adding the action bar.
            int windowHeight = -1;
            if (windowManager != null) {
                maskView = new RelativeLayout(this);
                maskView.setBackgroundColor(ContextCompat.getColor(this, R.color.chat_mask_color));
                RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                maskView.setLayoutParams(relativeLayout);

                Point point = new Point();
                windowManager.getDefaultDisplay().getSize(point);

                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                int lastChatMaskHeight = sharedPreferences == null ? -1 : sharedPreferences.getInt("last_chat_mask_height", -1);
                // When no height is saved, the mask covers half the display: a display 1920 px
                // tall gives 960.
                int chatMaskHeight = lastChatMaskHeight == -1
                        ? point.y / 2
                        : lastChatMaskHeight;

                int windowType = 0;
                // From Android O, overlays drawn by apps must use TYPE_APPLICATION_OVERLAY.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
                }
                // The flags make the mask not touchable and not focusable, so touches and key
                // input reach the apps underneath.
                WindowManager.LayoutParams windowMainParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, chatMaskHeight,
                        windowType,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT);
                windowMainParams.gravity = Gravity.TOP;
                int adjustLightValue = sharedPreferences == null ? 80 : sharedPreferences.getInt("adjust_light_value", 80);
                windowMainParams.alpha = ((float) adjustLightValue) / 100;

                lightValue = adjustLightValue;

                try {
                    // A failed add is only logged; windowHeight is still set below, so the action
                    // bar is added anyway.
                    windowManager.addView(maskView, windowMainParams);
                } catch (RuntimeException e) {
                    LOG.logError("Exception when addView", e);
                }

                windowHeight = windowMainParams.height;
            }

            if (windowHeight != -1) {
                actionView = new ChatMaskActionView(this);
                actionView.setFocusableInTouchMode(false);
                actionView.setChatMaskActionViewCallback(actionCallback);
                // dragListener returns false for ACTION_DOWN, so the container's own clickable
                // handling has to claim the gesture for MOVE events to keep arriving.
                actionView.getDragContainer().setClickable(true);
                actionView.getDragContainer().setOnTouchListener(dragListener);
                actionView.getMoreContainer().setOnTouchListener(dragListener);

                int windowType = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    // Unlike the mask, this window has only FLAG_NOT_FOCUSABLE, so it accepts
                    // touches.
                    windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                }

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        windowType,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);

                // Placing the bar at the mask's height puts it right on the mask's bottom edge.
                layoutParams.y = windowHeight;
                layoutParams.gravity = Gravity.TOP;

                try {
                    windowManager.addView(actionView, layoutParams);
                } catch (RuntimeException e) {
                    LOG.logError("Exception when addView", e);
                }
            }

            // The enabled state and the event are set even when adding a window failed.
            SocialSettings.getInstance().enabled = true;
            EventBus.getDefault().post(new BooleanFlag(true));
        } else if ("stop".equals(action)) {
            stopChatMask();
        } else {
            // Unknown actions are logged and reported to Crashlytics, but the service keeps
            // running.
            LOG.logError("Unknown action: " + action, null);
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalArgumentException("Unknown action: " + action));
        }

        return START_STICKY;
    }

    /**
     * stopSelf leads to onDestroy, which calls this again; on that second pass removeViews finds
     * nothing left to remove, and only the false flag is posted once more.
     */
    public final void stopChatMask() {
        SocialSettings.getInstance().enabled = false;
        EventBus.getDefault().post(new BooleanFlag(false));
        removeViews();
        stopSelf();
    }

    /**
     * Moves the action bar with the finger and resizes the mask to match.
     */
    public final View.OnTouchListener dragListener = new View.OnTouchListener() {
        /**上一次移动的Y坐标*/
        private float lastY = 0;
        /**按下时的Y坐标*/
        private int touchSlop = 0;
        /** 正在拖拽中 */
        private boolean isMoving = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Returning false here leaves the press to the view's own handling until a
                    // drag is detected.
                    isMoving = false;
                    lastY = event.getRawY();
                    touchSlop = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float nowY = event.getRawY();
                    // The offset is measured from the previous event, not from the press, so each
                    // MOVE shifts the bar only by the distance moved since the last one.
                    float offsetY = nowY - lastY;
                    ChatMaskService chatMaskService = ChatMaskService.this;
                    // Both casts assume the views are attached as windows with WindowManager
                    // layout params.
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) (chatMaskService.actionView.getLayoutParams());
                    WindowManager.LayoutParams layoutParamsWindowMainParams = (WindowManager.LayoutParams) (chatMaskService.maskView.getLayoutParams());
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                    int maxHeight = wm.getDefaultDisplay().getHeight();
                    // The value is clamped to [0, display height]: with y 900 and an offset of
                    // -950 it becomes -50, which is clamped to 0.
                    int newY = layoutParams.y + (int) offsetY;
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY > maxHeight) {
                        newY = maxHeight;
                    }

                    layoutParams.y = newY;
                    // Keeping the mask height equal to the bar's y keeps the bar on the mask's
                    // bottom edge.
                    layoutParamsWindowMainParams.height = newY;
                    wm.updateViewLayout(chatMaskService.maskView, layoutParamsWindowMainParams);
                    wm.updateViewLayout(chatMaskService.actionView, layoutParams);

                    lastY = nowY;
                    float currentY = event.getRawY();
                    // Movement over 5 px from the press point on screen counts as a drag,
                    // and consuming the event then keeps it from acting as a click.
                    isMoving = Math.abs(currentY - touchSlop) > 5;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }

            // ACTION_UP returns the last isMoving, so the UP that ends a drag is consumed as well.
            return isMoving;
        }
    };

    public final ChatMaskActionCallback actionCallback = new ChatMaskActionCallback(this);

    public final LightAdjustCallback lightCallback = new LightAdjustCallback(this);

    /**
     * Each view is removed on its own and its failures are only logged. Every reference is nulled
     * either way, so the next start finds clean state.
     */
    public final void removeViews() {
        if (actionView != null) {
            try {
                if (windowManager != null) {
                    windowManager.removeView(actionView);
                }
            } catch (Exception e) {
                LOG.logError(null, e);
            }
            actionView = null;
        }

        if (maskView != null) {
            // The height left by dragging is saved before removal and restored on the next start.
            int lastChatMaskHeight = maskView.getLayoutParams().height;
            SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putInt("last_chat_mask_height", lastChatMaskHeight);
                editor.apply();
            }

            try {
                if (windowManager != null) {
                    windowManager.removeView(maskView);
                }
            } catch (Exception e) {
                LOG.logError(null, e);
            }
            maskView = null;
        }

        removeLightAdjustView();
    }

    /**
     * Saves lightValue before removing the view, so the next start uses it as the mask alpha.
     */
    public final void removeLightAdjustView() {
        if (lightAdjustView != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putInt("adjust_light_value", lightValue);
                editor.apply();
            }

            try {
                if (windowManager != null) {
                    windowManager.removeView(lightAdjustView);
                }
            } catch (Exception e) {
                LOG.logError(null, e);
            }
            lightAdjustView = null;
        }
    }

    public final void scheduleLightAdjust() {
        // Cancelling the pending message first means repeated calls push the removal to two
        // seconds after the last call.
        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 2000L);
    }
}
