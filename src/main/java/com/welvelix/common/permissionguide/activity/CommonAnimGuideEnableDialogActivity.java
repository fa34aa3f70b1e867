/*
 * Builds an overlay in code with a message, an item name and the tap-and-enable animation view,
 * and closes it on a tap on its background. launch packs the three extras and posts an
 * IntentLauncher on the main looper 500 ms later. onCreate reads the extras and starts the
 * animation once the view is attached, and onDestroy clears the animation's active flag.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.IntentLauncher;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

import ui.permissionguide.anim.PlayAnimRunnable;

/**
 * Shown over a system settings page just opened: a message plus the looping "tap the item and
 * switch it on" animation. Any tap closes it.
 */
public class CommonAnimGuideEnableDialogActivity extends AppCompatActivity {

    public static void launch(Activity activity, boolean blackBackground, String message, String itemName) {
        Intent intent = new Intent(activity, CommonAnimGuideEnableDialogActivity.class);
        intent.putExtra("BlackBackground", blackBackground);
        intent.putExtra("Message", message);
        intent.putExtra("ItemName", itemName);
        // Posted so it lands above the settings page the caller has just started.
        new Handler(Looper.getMainLooper()).postDelayed(new IntentLauncher(activity, intent), 500);
    }

    private PermissionGuideTapAndEnableAnimView animView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        // The overlay is black when the extra is set, and otherwise black at alpha 0x99 so the
        // page beneath stays visible; the extra defaults to false.
        root.setBackgroundColor(getIntent().getBooleanExtra("BlackBackground", false) ? Color.BLACK : 0x99000000);
        TextView messageView = new TextView(this);
        messageView.setTextColor(Color.WHITE);
        messageView.setText(getIntent().getStringExtra("Message"));
        root.addView(messageView);
        animView = new PermissionGuideTapAndEnableAnimView(this);
        // The item name goes into introView's parent at index 0, so it shows before that parent's
        // other children; the cast needs that parent to be a LinearLayout.
        TextView itemView = new TextView(this);
        itemView.setText(getIntent().getStringExtra("ItemName"));
        ((LinearLayout) animView.introView.getParent()).addView(itemView, 0);
        root.addView(animView);
        // Only taps that reach the root close the overlay.
        root.setOnClickListener(v -> finish());
        setContentView(root);
        // post runs the animation after onCreate returns and the view is attached.
        animView.post(new PlayAnimRunnable(animView));
    }

    @Override
    protected void onDestroy() {
        animView.active = false;
        super.onDestroy();
    }
}
