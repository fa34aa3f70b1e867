/*
 * Handles taps in the main navigation drawer by branching on the menu item id into four actions: a
 * delayed clear-data confirmation dialog, a system share of an app link, the rating dialog, and
 * the feedback screen. The share branch fills a ShareHelper builder, then checks its fields and
 * turns them into a SEND intent wrapped in a chooser. Each handled branch closes the drawer and
 * sends an analytics event. The method returns true for every id, including ids it does not
 * handle.
 */
package com.welvelix.social.main.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import analytics.Analytics;

import com.google.android.material.navigation.NavigationView;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.ui.utils.FeedbackHelper;

import app.concurrent.ThLogger;

import rate.RateStarsDialogFragment;

import java.util.HashMap;
import java.util.Map;

import app.licensing.LicenseManager;

import share.ShareHelper;

import xyz.fenvaria.messenger.R;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Host activity; its drawer is closed after each handled action, and it supplies strings,
     * preferences and the context for new screens.
     */
    public final SocialMainActivity activity;

    public NavigationItemListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The drawer close is started first and the dialog is posted 300 ms later on a Handler for
        // the current thread's looper, so both do not happen at once.
        if (id == R.id.action_clear_data) {
            SocialMainActivity.closeDrawerIfOpen(activity);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().sendEvent("click_clear_data", null);
                    SocialMainActivity.ClearDataDialogFragment dialogFragment = new SocialMainActivity.ClearDataDialogFragment();
                    // Not cancelable, so a back press or an outside touch will not dismiss it; the
                    // user has to answer the dialog.
                    dialogFragment.setCancelable(false);
                    dialogFragment.showSafely(activity.mainActivity, "ClearDataDialogFragment");
                }
            }, 300);
        } else if (id == R.id.action_share) {
            // The link is appended directly to the localized message, with no separator added
            // here.
            String shareText = activity.getString(R.string.msg_share_app) + "http://share.example/app";
            ShareHelper.Builder aBuilder = new ShareHelper.Builder(activity);
            aBuilder.mimeType = "text/plain";
            aBuilder.text = shareText;
            aBuilder.chooserTitle = activity.getString(R.string.text_share_app);
            ShareHelper shareHelper = new ShareHelper(aBuilder);
            ThLogger log = ShareHelper.LOG;
            String text = shareHelper.text;
            String mimeType = shareHelper.mimeType;
            Activity shareActivity = shareHelper.activity;
            // The text can be shared only with a non-null activity, a non-empty MIME type, and for
            // text/plain a non-empty text; any other MIME type fails, because no file path is
            // supplied here.
            boolean valid;
            if (shareActivity == null) {
                log.logError("activity is null.", null);
                valid = false;
            } else if (TextUtils.isEmpty(mimeType)) {
                log.logError("Share content type is empty.", null);
                valid = false;
            } else if ("text/plain".equals(mimeType)) {
                if (!TextUtils.isEmpty(text)) {
                    valid = true;
                } else {
                    log.logError("Share text context is empty.", null);
                    valid = false;
                }
            } else {
                log.logError("Share file path is null.", null);
                valid = false;
            }
            if (valid) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                intent.addCategory("android.intent.category.DEFAULT");
                // No target component is given, so the system picks one
                if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                    intent.setComponent(new ComponentName((String) null, (String) null));
                }
                int typeIndex = 0;
                switch (mimeType) {
                    case "audio/*":
                        break;
                    case "*/*":
                        typeIndex = 1;
                        break;
                    case "video/*":
                        typeIndex = 2;
                        break;
                    case "text/plain":
                        typeIndex = 3;
                        break;
                    case "image/*":
                        typeIndex = 4;
                        break;
                    default:
                        typeIndex = -1;
                        break;
                }
                switch (typeIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                        // File shares have no stream here
                        intent.setAction("android.intent.action.SEND");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setType(mimeType);
                        intent.putExtra("android.intent.extra.STREAM", (Parcelable) null);
                        intent.addFlags(268435456);
                        intent.addFlags(1);
                        throw null;
                    case 3:
                        // For a text share the message goes in EXTRA_TEXT and the type is set
                        // explicitly.
                        intent.putExtra("android.intent.extra.TEXT", text);
                        intent.setType("text/plain");
                        break;
                    default:
                        log.logError(mimeType.concat(" is not support share type."), null);
                        // A null intent marks an unsupported type, so the chooser step below is
                        // skipped.
                        intent = null;
                        break;
                }
                if (intent == null) {
                    log.logError("shareBySystem cancel.", null);
                } else {
                    // The chooser gets an empty title rather than null.
                    if (shareHelper.chooserTitle == null) {
                        shareHelper.chooserTitle = "";
                    }
                    Intent chooserIntent = Intent.createChooser(intent, shareHelper.chooserTitle);
                    // The chooser starts only if the package manager resolves it. A launch
                    // exception is logged, not rethrown, so the drawer still closes and the share
                    // event below is still sent.
                    if (chooserIntent.resolveActivity(shareActivity.getPackageManager()) != null) {
                        try {
                            shareActivity.startActivity(chooserIntent);
                        } catch (Exception e) {
                            log.logError(Log.getStackTraceString(e), null);
                        }
                    }
                }
            }
            // Runs whether or not the share was valid or actually launched.
            SocialMainActivity.closeDrawerIfOpen(activity);
            Analytics.getInstance().sendEvent("share", null);
        } else if (id == R.id.action_grade) {
            new RateStarsDialogFragment().showSafely(activity, "RateStarsDialogFragment");
            SocialMainActivity.closeDrawerIfOpen(activity);
            Analytics.getInstance().sendEvent("rate", null);
        } else if (id == R.id.action_feedback) {
            Map<String, FeedbackHelper.FeedbackCategory> categories = FeedbackHelper.categoryMap;
            Map<String, String> extraInfos = new HashMap<>();

            SharedPreferences sharedPreferences = activity.getSharedPreferences("main",
                    Context.MODE_PRIVATE);
            // Launch count from the private "main" preferences, 0 when the key is missing, stored
            // as a string.
            int launchTimes = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
            extraInfos.put("launch_times", String.valueOf(launchTimes));

            LicenseManager.getInstance();
            extraInfos.put("pro_mumber", String.valueOf(false));

            Intent intent = new Intent(activity, FeedbackActivity.class);
            // Marks the feedback screen as opened from the main page.
            intent.putExtra("open_for_feedback_type", "MainPage");
            activity.startActivity(intent);
            SocialMainActivity.closeDrawerIfOpen(activity);
            Analytics.getInstance().sendEvent("feedback", null);
        }
        return true;
    }
}
