/*
 * Requests a set of runtime permissions for a caller and reports the outcome with a local
 * broadcast. onCreate finishes at once when all are already granted. Otherwise it sets up the
 * screen and either shows a rationale dialog, whose grant button calls requestPermissions, or
 * calls it directly. requestPermissions either asks the system or, when a don't-ask-again choice
 * was stored for any group, opens the app's settings page; the answer comes back through
 * onRequestPermissionsResult or onActivityResult. Both end in finishWithResult, which broadcasts
 * the granted and denied lists, clears the stored per-group flags after a full grant, and closes.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ui.base.ThinkActivity;

import app.concurrent.ThLogger;

import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;

import permissions.RuntimePermissionHelper;

import xyz.fenvaria.messenger.R;

/**
 * 运行时权限请求页面
 */
public class RuntimePermissionRequestActivity extends ThinkActivity {

    public static final ThLogger LOG = new ThLogger("RuntimePermissionRequestActivity");

    /**
     * Every later step iterates this array, so it must be set before requestPermissions or either
     * result callback runs.
     */
    public String[] permissions;

    /**
     * Used as a string resource id both for the title bar and for the dialog title.
     */
    public int fromActivity;
    public String suggestDialogTitle;
    public String suggestDialogMessage;

    /**
     * Both lists are created in onCreate only after the permissions extra is found, filled as
     * results arrive, and sent as they stand by finishWithResult.
     */
    public ArrayList<String> grantedPermissions;
    public ArrayList<String> deniedPermissions;

    public final void finishWithResult(boolean result) {
        final ArrayList<String> granted = grantedPermissions;
        final ArrayList<String> denied = deniedPermissions;

        // The action is prefixed with the package name and the intent is pinned to this package;
        // LocalBroadcastManager delivers it only to receivers registered in this process for that
        // action.
        Intent intent = new Intent(getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        intent.setPackage(getPackageName());
        intent.putStringArrayListExtra("granted_runtime_permission", granted);
        intent.putStringArrayListExtra("denied_runtime_permission", denied);
        intent.putExtra("permission_request_result", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // A full grant clears the stored don't-ask-again flag for each requested permission's
        // group, so the next request goes to the system prompt instead of to settings.
        if (result) {
            // 授权成功，意味着清除标志
            for (String permission : permissions) {
                // Flags are keyed by the group's config name, so permissions in the same group
                // share one flag; a group whose config name is X uses the key
                // choose_always_denied_X.
                String key = ("choose_always_denied_" +
                        RuntimePermissionHelper.findPermissionGroup(permission).getPermissionConfigName());
                SharedPreferences preferences = getSharedPreferences("runtime_permission", Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        editor.putBoolean(key, false);
                        editor.apply();
                    }
                }
            }
        }

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        permissions = intent.getStringArrayExtra("key_permission_groups");
        fromActivity = intent.getIntExtra("key_from_activity", 0);

        // Without the permissions extra, the activity stays open with no layout and nothing is
        // requested.
        if (permissions == null) {
            return;
        }

        grantedPermissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();

        boolean allPermissionGranted = true;
        // The loop stops at the first missing permission; the early finish runs only when none is
        // missing.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionGranted = false;
                break;
            }
        }

        if (allPermissionGranted) {
            // On this path every requested permission is reported as granted and no layout is ever
            // set.
            grantedPermissions.addAll(Arrays.asList(permissions));
            // 已经授权的情况下
            finishWithResult(true);
            return;
        }

        // transparent_mode defaults to false. setTheme must come before setContentView for the
        // light theme to apply to the inflated layout.
        boolean transparentMode = intent.getBooleanExtra("transparent_mode", false);
        if (!transparentMode) {
            setTheme(R.style.RuntimePermissionGuideTheme_Light);
        }

        setContentView(R.layout.activity_runtime_permission);

        // A background_color other than transparent overrides the content background; in
        // transparent mode it is then overwritten by the transparent color further down.
        int backgroundColor = intent.getIntExtra("background_color", Color.TRANSPARENT);
        if (backgroundColor != Color.TRANSPARENT) {
            findViewById(R.id.content).setBackgroundColor(backgroundColor);
        }

        if (!transparentMode) {
            // 普通模式，在标题栏显示界面
            final ArrayList<TitleBar.TitleButtonInfo> titleBarConfigure = new ArrayList<>();

            TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
            TitleBar.Configure configure = titleBar.getConfigure();
            // The title text comes from fromActivity used as a resource id, and the back button
            // simply finishes without sending a broadcast.
            configure.setTitleRes(TitleBar.TitleMode.View, fromActivity);
            configure.setBackButton(v -> finish());
            titleBar.viewButtonItems = titleBarConfigure;
            titleBar.elevation = 0.0F;
            configure.update();
        } else {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
            findViewById(R.id.content).setBackgroundColor(
                    ContextCompat.getColor(this, text.messenger.sms.messaging.mms.R.color.transparent));
        }

        // Only non-empty extras are copied, so a blank title or message leaves the field null and
        // the dialog falls back to its defaults.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("suggest_dialog_title"))) {
            suggestDialogTitle = getIntent().getStringExtra("suggest_dialog_title");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("suggest_dialog_message"))) {
            suggestDialogMessage = getIntent().getStringExtra("suggest_dialog_message");
        }

        // The dialog is shown unless show_suggestion_dialog is explicitly false. Because it is not
        // cancelable, the user has to choose grant or cancel.
        boolean showSuggestionDialog = getIntent().getBooleanExtra("show_suggestion_dialog", true);

        if (showSuggestionDialog) {
            SuggestGrantDialogFragment dialogFragment = null;
            if (TextUtils.isEmpty(suggestDialogTitle) && TextUtils.isEmpty(suggestDialogMessage)) {
                dialogFragment =
                        SuggestGrantDialogFragment.newInstance(fromActivity, null, null);
            } else {
                dialogFragment =
                        SuggestGrantDialogFragment.newInstance(fromActivity, suggestDialogTitle, suggestDialogMessage);
            }

            dialogFragment.setCancelable(false);
            dialogFragment.showSafely(this, "SuggestGrantRuntimePermissionDialogFragment");
        } else {
            requestPermissions();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11145 here means a return from the settings page. The result code is
        // ignored and grants are rechecked directly, so only the current permission state decides
        // the outcome.
        if (requestCode == 11145) {
            boolean isGranted = true;
            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(this, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            finishWithResult(isGranted);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LOG.logDebug("==> onRequestPermissionsResult");
        if (requestCode == 11145) {
            // With no results, every requested permission, taken from the field rather than the
            // parameter, is reported as denied.
            if (grantResults.length == 0) {
                // 请求被中断或取消
                deniedPermissions.addAll(Arrays.asList(this.permissions));
                finishWithResult(false);
                return;
            }
            // grantResults lines up by index with the permissions parameter, which shadows the
            // field inside this method.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                } else {
                    deniedPermissions.add(permissions[i]);
                }
            }

            final ArrayList<String> denied = deniedPermissions;
            if (denied == null || denied.isEmpty()) {
                // 全部通过
                LOG.logDebug("All perms granted");
                finishWithResult(true);

            } else {
                for (String deniedPermission : denied) {
                    // A false rationale check after a denial is treated as don't ask again, and
                    // the group's flag is stored, so the next requestPermissions call opens
                    // settings instead. A denial where the rationale check is true stores nothing.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {
                        LOG.logDebug("Choose Don't Ask Again");
                        String key = ("choose_always_denied_" +
                                RuntimePermissionHelper.findPermissionGroup(deniedPermission).getPermissionConfigName());
                        SharedPreferences preferences = getSharedPreferences("runtime_permission", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            if (editor != null) {
                                editor.putBoolean(key, true);
                                editor.apply();
                            }
                        }
                    } else {
                        LOG.logDebug("Perms denied");
                    }
                }
                // Any denial finishes with false, even when some permissions in the same request
                // were granted.
                finishWithResult(false);
            }
        }
    }

    public final void requestPermissions() {
        boolean needGoSettings = false;
        // 检查是否包含总是不再询问
        for (String permission : permissions) {
            String key = ("choose_always_denied_" +
                    RuntimePermissionHelper.findPermissionGroup(permission).getPermissionConfigName());
            SharedPreferences preferences = getSharedPreferences("runtime_permission", Context.MODE_PRIVATE);
            boolean hasChooseNeverAsk = preferences != null && preferences.getBoolean(key, false);
            if (hasChooseNeverAsk) {
                needGoSettings = true;
                break;
            }
        }
        if (needGoSettings) {
            // 总是不再询问，跳转设置
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, 11145);

            ArrayList<RuntimePermissionGroup> permissionGroups = new ArrayList<>();
            for (String permission : permissions) {
                RuntimePermissionGroup group = RuntimePermissionHelper.findPermissionGroup(permission);
                permissionGroups.add(group);
            }

            // The Handler binds to the calling thread's looper, and ShowGuideRunnable runs 500 ms
            // later with the group of each requested permission, keeping duplicates.
            Handler handler = new Handler();
            handler.postDelayed(new ShowGuideRunnable(this, permissionGroups), 500L);
        } else {
            // 正常条件下，授权
            ActivityCompat.requestPermissions(this, permissions, 11145);
        }
    }

    /**
     * The rationale dialog's buttons call back into its host activity, so it must be shown from a
     * RuntimePermissionRequestActivity.
     */
    public static class SuggestGrantDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<RuntimePermissionRequestActivity> {

        public static final int defaultTitleRes = 0;
        private static final String arg_key_title = "arg_key_title";
        private static final String arg_key_dialog_title = "arg_key_dialog_title";
        private static final String arg_key_dialog_message = "arg_key_dialog_message";

        /**
         * @param titleRes title resource shown in the suggestion dialog
         */
        public static RuntimePermissionRequestActivity.SuggestGrantDialogFragment newInstance(int titleRes, String title, String message) {
            RuntimePermissionRequestActivity.SuggestGrantDialogFragment fragment = new RuntimePermissionRequestActivity.SuggestGrantDialogFragment();
            Bundle args = new Bundle();
            args.putInt(arg_key_title, titleRes);
            // An empty title or message is not stored, which lets onCreateDialog fall back to the
            // resource-based defaults.
            if (!TextUtils.isEmpty(title)) {
                args.putString(arg_key_dialog_title, title);
            }

            if (!TextUtils.isEmpty(message)) {
                args.putString(arg_key_dialog_message, message);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            int titleRes = args.getInt(arg_key_title);

            // The defaults are the title resource itself and the rationale text formatted with
            // that title; stored arguments replace them.
            String title = getString(titleRes);
            String message = getString(R.string.rationale_runtime_permission, getString(titleRes));

            if (args.getString(arg_key_dialog_title) != null) {
                title = args.getString(arg_key_dialog_title);
            }

            if (args.getString(arg_key_dialog_message) != null) {
                message = args.getString(arg_key_dialog_message);
            }

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = TextUtils.isEmpty(title) ? getString(titleRes) : title;
            builder.message = TextUtils.isEmpty(message) ? getString(R.string.rationale_runtime_permission, getString(titleRes)) : message;
            // Grant runs requestPermissions, which may open settings instead of the system prompt;
            // cancel reports failure through the broadcast and finishes.
            builder.setPositiveButton(R.string.grant, (dialog, which) -> getHostActivity().requestPermissions());
            builder.setNegativeButton(xyz.fenvaria.messenger.shared.R.string.cancel, (dialog, which) -> getHostActivity().finishWithResult(false));
            return builder.create();
        }
    }
}
