/*
 * Shows a developer screen listing diagnostic values about the app install: build and install
 * times, Android and advertising ids, launch count, installer package, promotion source and an
 * analysis id. populateInfoList builds the whole list from scratch on each call and hands it to
 * the ThinkList view. onCreate runs it once, and the dialog fragments run it again after they
 * change stored values. Taps on rows go to the shared itemClickListener, which switches on the
 * numeric id each row was created with to open an editing dialog or copy a value to the clipboard.
 * Several values are read from and written to the private "app_config" SharedPreferences file.
 */
package com.welvelix.ui.activity.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.concurrent.AnalysisIdProvider;
import app.concurrent.ThLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue;
import com.welvelix.message.common.AppConfig;
import ui.StatusBarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import xyz.fenvaria.messenger.R;

public class MiscInfoDebugActivity extends StatusBarActivity {
    public static final ThLogger logger = new ThLogger(ThLogger.createTag(""));

    /**
     * Kept as a field so the background advertising-id lookup can set its comment once the id
     * arrives; each populateInfoList call replaces it with a new row.
     */
    public ThinkListItemViewOperation advertisingIdItem;
    /**
     * Holds the advertising id once the background lookup succeeds and stays null until then; case
     * 7 of itemClickListener copies it only when it is non-empty. It is written from a background
     * thread and read on the UI thread.
     */
    public String debugInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_misc_info_debug);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.developer_mode_fun_misc));
        ImageView ivBack = findViewById(R.id.iv_settings_back);
        ivBack.setOnClickListener(v -> finish());

        // Must run after setContentView because it looks up R.id.tlv_infos; itemClickListener is
        // already set here because field initializers run during construction, before onCreate.
        populateInfoList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds every row and attaches a fresh adapter, so a second call shows values just written
     * to preferences; each call also starts a new advertising-id lookup. Rows made with
     * ThinkListItemViewOperation carry an id that itemClickListener switches on, while key-value
     * rows get no click handling here.
     */
    public final void populateInfoList() {
        List listItems = new LinkedList<>();
        // Formats a fixed epoch-millisecond constant in the device's default time zone; Locale.US
        // keeps digits and separators the same whatever the user's language.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1760611067623L));
        listItems.add(new ThinkListItemViewTextKeyValue(this, "Build Time", date));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Uses the same pattern as the build time; for example, an install time of 0 ms prints as
        // 1970-01-01 00:00:00 on a device set to UTC.
        Date installDate = new Date(AppConfig.getInstallTime(this));
        // Id 11 opens InstallTimeDialogFragment when tapped.
        ThinkListItemViewOperation installTimeListItem = new ThinkListItemViewOperation(this, 11, "Install Time");
        installTimeListItem.setValue(sdf.format(installDate));
        installTimeListItem.setThinkItemClickListener(itemClickListener);
        listItems.add(installTimeListItem);

        listItems.add(new ThinkListItemViewTextKeyValue(this, "Build Type", "Release"));

        // Android id
        listItems.add(new ThinkListItemViewTextKeyValue(this, "Android Id",
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

        // Id 1 opens LaunchCountDialogFragment. The value is the stored "launch_times" int, or 0
        // when the key is absent, turned into text by concatenating an empty string.
        ThinkListItemViewOperation launchCountListItem = new ThinkListItemViewOperation(this, 1, "Launch Count");
        SharedPreferences launchPrefs = getSharedPreferences("app_config", MODE_PRIVATE);
        launchCountListItem.setValue((launchPrefs == null ? 0 : launchPrefs.getInt("launch_times", 0)) + "");
        launchCountListItem.setThinkItemClickListener(itemClickListener);
        listItems.add(launchCountListItem);

        ThinkListItemViewOperation versionCodeListItem = new ThinkListItemViewOperation(this, 10, "Fresh Install Version Code");
        SharedPreferences versionPrefs = getSharedPreferences("app_config", MODE_PRIVATE);
        // Shows the stored "fresh_install_version_code" int, or 0 when the key is absent.
        versionCodeListItem.setValue(String.valueOf(versionPrefs == null ? 0
                : versionPrefs.getInt("fresh_install_version_code", 0)));
        versionCodeListItem.setThinkItemClickListener(itemClickListener);
        listItems.add(versionCodeListItem);

        // Google Advertising Id
        advertisingIdItem = new ThinkListItemViewOperation(this, 7, "Google Advertising Id");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        listItems.add(advertisingIdItem);

        // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main
        // thread, so the lookup runs on AsyncTask's shared executor. The result is posted back
        // with runOnUiThread because views may only be touched on the UI thread.
        AsyncTask.execute(() -> {
            try {
                // If Play services is missing or the lookup fails, the exception is dropped: the
                // row keeps no comment and debugInfo keeps its previous value.
                debugInfo = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
                runOnUiThread(() -> advertisingIdItem.setComment(debugInfo));
            } catch (IOException | GooglePlayServicesRepairableException |
                     GooglePlayServicesNotAvailableException ignored) {
            }
        });

        // App Installer
        ThinkListItemViewOperation appInstallerListItem = new ThinkListItemViewOperation(this, 8, "BatteryDrainApp Installer");
        // Returns null when no installer package is recorded, for example after an install through
        // adb, which is why the row falls back to "unknown".
        String appInstaller = getPackageManager().getInstallerPackageName(getPackageName());
        logger.logInfo("app installer: " + appInstaller);
        appInstallerListItem.setValue(appInstaller != null ? appInstaller : "unknown");
        appInstallerListItem.setThinkItemClickListener(itemClickListener);
        listItems.add(appInstallerListItem);

        // Promotion Source
        ThinkListItemViewOperation promotionSourceListItem = new ThinkListItemViewOperation(this, 41, "Promotion Source");
        SharedPreferences promotionPrefs = getSharedPreferences("app_config", MODE_PRIVATE);
        // Shows the stored "promotion_source" string, or null when it is absent. This row gets no
        // click listener, so tapping it does nothing.
        promotionSourceListItem.setValue(promotionPrefs != null ? promotionPrefs.getString("promotion_source", null) : null);
        listItems.add(promotionSourceListItem);

        // DC User Identity Id
        ThinkListItemViewOperation instanceIdItem = new ThinkListItemViewOperation(this, 42, "DC User Identify Id（Tap to Copy)");
        // The analysis id goes into the comment rather than the value. Tapping this row (id 42)
        // reads the id again before copying it.
        instanceIdItem.setComment(AnalysisIdProvider.getAnalysisId(this));
        instanceIdItem.setThinkItemClickListener(itemClickListener);
        listItems.add(instanceIdItem);

        ThinkList thinkList = (ThinkList) findViewById(R.id.tlv_infos);
        thinkList.setAdapter(new ThinkListAdapter(listItems));

        ThinkList TlvInfos = findViewById(R.id.tlv_infos);
        TlvInfos.setAdapter(new ThinkListAdapter(listItems));
    }

    /**
     * Dispatches on the id given to each ThinkListItemViewOperation row; ids with no case here are
     * ignored.
     */
    public final ThinkListItemView.OnThinkItemClickListener itemClickListener = new ThinkListItemView.OnThinkItemClickListener() {
        @Override
        public void onThinkItemClick(ThinkListItemView itemView, int pos, int id) {
            switch (id) {
                case 1:
                    // The dialog changes "launch_times" and then calls populateInfoList to refresh
                    // the row.
                    LaunchCountDialogFragment dialogFragment = new LaunchCountDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
                    break;

                case 3:
                    populateInfoList();
                    break;

                case 7:
                    // The empty check covers both the time before the background lookup finishes
                    // and a lookup that failed.
                    if (!TextUtils.isEmpty(debugInfo)) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip label is null; only the text matters when pasting.
                        ClipData clip = ClipData.newPlainText(null, debugInfo);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                        logger.logDebug("===>" + debugInfo);
                    }

                    break;

                case 9:
                    // No push instance token is available in this build
                    String pushInstanceToken = null;
                    if (!TextUtils.isEmpty(pushInstanceToken)) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(null, null);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 11:
                    // The dialog writes a new "install_time" value to the "app_config"
                    // preferences.
                    InstallTimeDialogFragment installTimeDialogFragment = new InstallTimeDialogFragment();
                    installTimeDialogFragment.show(getSupportFragmentManager(), "InstallTimeDialogFragment");
                    break;

                case 42:
                    // Reads the id fresh rather than from the row, so the copied value is current
                    // at tap time.
                    String DCUserId = AnalysisIdProvider.getAnalysisId(MiscInfoDebugActivity.this);
                    if (TextUtils.isEmpty(DCUserId)) {
                        Toast.makeText(MiscInfoDebugActivity.this, "DcUserIdentityId is not found", Toast.LENGTH_SHORT).show();
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(null, DCUserId);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                        Log.e("", "DcUserIdentityId instance id: ====>" + DCUserId);
                    }
                    break;
            }
        }
    };

    /**
     * Offers two edits of the stored "launch_times" count; both write with apply() and then
     * rebuild the host list. It must be shown from MiscInfoDebugActivity, because the click
     * handler casts getActivity() to that class and any other host would throw a
     * ClassCastException.
     */
    public static class LaunchCountDialogFragment extends ThinkDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ThinkDialogFragment.ListItem> infos = new ArrayList<>();
            infos.add(new ThinkDialogFragment.ListItem("Reset to 0"));
            infos.add(new ThinkDialogFragment.ListItem("Increase"));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Launch Count";
            builder.listItems = infos;
            builder.onItemClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index into infos: 0 is "Reset to 0" and 1 is "Increase".
                    switch (which) {
                        case 0: {
                            SharedPreferences sharedPreferences = getActivity()
                                    .getSharedPreferences("app_config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                            if (editor != null) {
                                editor.putInt("launch_times", 0);
                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background, so the populateInfoList call that
                                // follows already reads the new value.
                                editor.apply();
                            }
                            ((MiscInfoDebugActivity) getActivity()).populateInfoList();
                            break;
                        }
                        case 1: {
                            Context context = getActivity();
                            SharedPreferences sharedPreferences = getActivity()
                                    .getSharedPreferences("app_config", Context.MODE_PRIVATE);
                            // Reads the current count and adds one: a stored 4 becomes 5, and a
                            // missing key counts as 0, giving 1.
                            int launchTimes = (sharedPreferences == null ? 0
                                    : sharedPreferences.getInt("launch_times", 0)) + 1;
                            SharedPreferences writePreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = writePreferences == null ? null : writePreferences.edit();
                            if (editor != null) {
                                editor.putInt("launch_times", launchTimes);
                                editor.apply();
                            }
                            ((MiscInfoDebugActivity) getActivity()).populateInfoList();
                            break;
                        }
                    }
                }
            };
            return builder.create();
        }
    }

    /**
     * Lets the developer overwrite the stored "install_time", in milliseconds since the epoch,
     * with either a fixed past value or the current clock. It writes only to preferences and does
     * not call populateInfoList.
     */
    public static class InstallTimeDialogFragment extends ThinkDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ThinkDialogFragment.ListItem> infos = new ArrayList<>();
            infos.add(new ThinkDialogFragment.ListItem("Reset to Show Ads"));
            infos.add(new ThinkDialogFragment.ListItem("Set to Current"));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Change Install Time";
            builder.listItems = infos;
            builder.onItemClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 0 is "Reset to Show Ads" and 1 is "Set to Current", matching the order of
                    // infos.
                    switch (which) {
                        case 0: {
                            SharedPreferences sharedPreferences = getActivity()
                                    .getSharedPreferences("app_config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                            if (editor != null) {
                                // 2000-01-01 00:00:00 UTC
                                editor.putLong("install_time", 946684800000L);
                                editor.apply();
                            }
                            break;
                        }
                        case 1: {
                            Context context = getActivity();
                            // Wall-clock time in epoch milliseconds, the same unit as the fixed
                            // value written in case 0.
                            long currentTimeMillis = System.currentTimeMillis();
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                            if (editor != null) {
                                editor.putLong("install_time", currentTimeMillis);
                                editor.apply();
                            }
                            break;
                        }
                    }
                }
            };
            return builder.create();
        }
    }
}
