/*
 * Shows a bottom-sheet guide screen with one instruction message and an optional illustration
 * view. The two static launchers build an intent that carries either an integer code under
 * "SayWhat" or free text under "Message", and both set "LayoutResId" to -1. Each launcher then
 * posts an IntentLauncher for that intent on the main looper 500 ms later. onCreate reads those
 * extras, turns a code into a formatted string resource (plus a default illustration for some
 * codes), and passes the view and text to CommonGuideBottomDialogView.showGuide. Back presses are
 * swallowed, so the primary button, which calls finish, is the way out shown here.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;

import permissionguide.PermissionManager;
import app.permission.IntentLauncher;

import xyz.fenvaria.messenger.R;

public class CommonGuideDialogActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added for application or service contexts. The code is read back in onCreate. A negative
     * value would take the free-text branch, which finds no "Message" extra and finishes at once.
     */
    public static void showGuideById(int sayWhat, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("SayWhat", sayWhat);
        intent.putExtra("LayoutResId", -1);
        // The intent is not sent directly. An IntentLauncher holding the context and intent is
        // posted to the main looper with a 500 ms delay, so the caller may be on any thread.
        new Handler(Looper.getMainLooper()).postDelayed(new IntentLauncher(context, intent), 500);
    }

    /**
     * Leaves "SayWhat" unset, so onCreate reads the default -1 and shows this text. A null or
     * empty message makes the activity finish immediately instead of showing an empty sheet.
     */
    public static void showGuideMessage(Context context, String message) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Message", message);
        intent.putExtra("LayoutResId", -1);
        new Handler(Looper.getMainLooper()).postDelayed(new IntentLauncher(context, intent), 500);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing is enabled before super.onCreate. The insets listener at the end of
        // onCreate then pads the root view so content is not drawn under the system bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // The enter animation fades this screen in, and 0 as the exit resource leaves the screen
        // beneath without an animation.
        overridePendingTransition(R.anim.guide_dialog_fade_in, 0);
        setContentView(R.layout.activity_common_guide_dialog);
        CommonGuideBottomDialogView commonGuideBottomDialogView = findViewById(R.id.v_common_guide_bottom_dialog);
        // The primary button is wired before any branch, so it closes the screen whichever message
        // is chosen.
        commonGuideBottomDialogView.setOnPrimaryButtonClicked(this::finish);
        int sayWhat = getIntent().getIntExtra("SayWhat", -1);
        int layoutResId = getIntent().getIntExtra("LayoutResId", -1);
        // Launchers that put only "Message" land here, because the missing "SayWhat" reads as -1.
        if (sayWhat < 0) {
            String stringExtra = getIntent().getStringExtra("Message");
            if (TextUtils.isEmpty(stringExtra)) {
                finish();
            } else {
                // Both launchers pass -1 as layoutResId. Whatever inflateGuideView returns for it
                // is shown together with the text.
                commonGuideBottomDialogView.showGuide(commonGuideBottomDialogView.inflateGuideView(layoutResId), stringExtra);
            }
        } else {
            // The app name from the PermissionManager singleton is the format argument for most
            // codes below; for example, code 48 formats its string resource with {appName}.
            String appName = PermissionManager.getInstance().getAppNameProvider().getAppName();
            View inflateView = commonGuideBottomDialogView.inflateGuideView(layoutResId);
            String guideMessage;
            // Each code picks one string resource. Codes 20 and 21 share one, as do 1, 3, 16, 18
            // and 129. Codes 36, 2, 37, 35, 38 and 34 pass other resolved strings as format
            // arguments instead of the app name, and codes 4, 32, 33, 39 and 19 use no argument.
            // Example: sayWhat 2 resolves R.string.autostart first, then inserts it into
            // dialog_msg_how_to_enable_auto_start.
            if (sayWhat == 48) {
                Object[] objArr = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_oppo_how_to_allow_float_window, objArr);
            } else if (sayWhat == 80) {
                Object[] objArr2 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_samsung_s8_how_to_enable_background_running, objArr2);
            } else if (sayWhat == 81) {
                Object[] objArr3 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_samsung_other_how_to_enable_background_running, objArr3);
            } else if (sayWhat == 20 || sayWhat == 21) {
                Object[] objArr4 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, objArr4);
            } else if (sayWhat == 4) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_single_option_enable);
            } else if (sayWhat == 1 || sayWhat == 3 || sayWhat == 16 || sayWhat == 18 || sayWhat == 129) {
                Object[] objArr5 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, objArr5);
                // The default layout is inflated only when inflateGuideView returned null, so any
                // view it produced takes precedence.
                if (inflateView == null) {
                    // Inflating with a null parent means the layout params on the layout's root
                    // are not applied.
                    inflateView = LayoutInflater.from(commonGuideBottomDialogView.getContext()).inflate(text.messenger.sms.messaging.mms.R.layout.view_find_app_and_enable_guide, null);
                }
            } else if (sayWhat == 17) {
                Object[] objArr6 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_find_and_disable, objArr6);
            } else if (sayWhat == 36) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_find_and_enable, commonGuideBottomDialogView.getFormattedString(R.string.floating_notification));
            } else if (sayWhat == 2) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_how_to_enable_auto_start, commonGuideBottomDialogView.getFormattedString(R.string.autostart));
            } else if (sayWhat == 0) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.th_dialog_msg_bind_notification, new Object[]{appName});
            } else if (sayWhat == 37) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_tap_and_tap,
                        commonGuideBottomDialogView.getFormattedString(R.string.power_strategy),
                        commonGuideBottomDialogView.getFormattedString(R.string.no_limit));
            } else if (sayWhat == 50) {
                Object[] objArr7 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_oppo_how_to_enable_call, objArr7);
            } else if (sayWhat == 49) {
                Object[] objArr8 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_oppo_how_to_enable_auto_start, objArr8);
            } else if (sayWhat == 39) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_ignore_battery_optimization);
                // The same null fallback applies here, with code 39's own layout.
                if (inflateView == null) {
                    inflateView = LayoutInflater.from(commonGuideBottomDialogView.getContext()).inflate(R.layout.view_miui_ignore_battery_guide, null);
                }
            } else if (sayWhat == 35) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_enable_permission, commonGuideBottomDialogView.getFormattedString(R.string.create_shortcut));
            } else if (sayWhat == 32) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_float_window);
            } else if (sayWhat == 33) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_float_window_on_lock_screen);
            } else if (sayWhat == 38) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_enable_permission, commonGuideBottomDialogView.getFormattedString(R.string.permission_item_notification_in_lock));
            } else if (sayWhat == 34) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_miui_how_to_allow_enable_permission, commonGuideBottomDialogView.getFormattedString(R.string.permission_item_background_start));
            } else if (sayWhat == 64) {
                Object[] objArr9 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_vivo_how_to_allow_float_window, objArr9);
            } else if (sayWhat == 65) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_vivo_how_to_enable_auto_start, new Object[]{appName});
            } else if (sayWhat == 66) {
                Object[] objArr10 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_vivo_how_to_allow_float_window_on_lock_screen, objArr10);
            } else if (sayWhat == 19) {
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_huawei_how_to_enable_camera);
            } else if (sayWhat == 128) {
                Object[] objArr11 = {appName};
                guideMessage = commonGuideBottomDialogView.getFormattedString(R.string.dialog_msg_oneplus_how_to_allow_background_running, objArr11);
            } else {
                // An unknown code still shows the sheet, with an empty message. This differs from
                // the free-text path, which finishes on empty text.
                guideMessage = "";
            }
            commonGuideBottomDialogView.showGuide(inflateView, guideMessage);
        }
        // The callback is registered with this activity as lifecycle owner and is enabled with an
        // empty handler, so back does nothing while the screen is started.
        getOnBackPressedDispatcher().addCallback(this, new BackPressBlockerCallback());
        View findViewById = findViewById(R.id.main);
        // Padding the root by the system-bar insets keeps the sheet clear of the status and
        // navigation bars. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

}
