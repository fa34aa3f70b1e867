package com.welvelix.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.concurrent.ThLogger;

import xyz.fenvaria.messenger.R;

public final class MarketHost {

    public static final ThLogger LOG = new ThLogger("MarketHost");

    public static class MarketHostException extends Exception {

        private static final long serialVersionUID = 1L;

        public MarketHostException(String detailMessage, Exception e) {
            super(detailMessage, e);
        }
    }

    public enum PromotionUrlType {
        Market,
        GooglePlay,
        Unknown
    }

    public static String buildPromotionUrl(PromotionUrlType promotionUrlType, String pkg,
                                           String utmSource, String utmMedium) {
        StringBuilder urlBuilder = new StringBuilder();
        if (promotionUrlType == PromotionUrlType.GooglePlay) {
            urlBuilder.append("https://play.google.com/store/apps/details?id=");
        } else {
            urlBuilder.append("market://details?id=");
        }

        urlBuilder.append(pkg)
                .append("&referrer=utm_")
                .append("source")
                .append("%3D")
                .append(utmSource)
                .append("%26utm_")
                .append("medium")
                .append("%3D")
                .append(utmMedium)
                .append("%26" + "utm_campaign")
                .append("%3D")
                .append("null");
        return urlBuilder.toString();
    }

    public static void openAndroidMarket(FragmentActivity context, String pkg,
                                         String utmSource, String utmMedium) {

        String promotionMarketUrl = buildPromotionUrl(PromotionUrlType.Market, pkg, utmSource, utmMedium);
        boolean openPlayStoreResult = openPlayStoreUrl(context, promotionMarketUrl);

        if (!openPlayStoreResult) {
            String promotionGooglePlayUrl = buildPromotionUrl(PromotionUrlType.GooglePlay, pkg, utmSource, utmMedium);
            openPlayStoreResult = openPlayStoreUrl(context, promotionGooglePlayUrl);
        }

        if (!openPlayStoreResult) {
            Toast.makeText(context, context.getString(R.string.th_dialog_content_open_android_market_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean openPlayStoreUrl(FragmentActivity context, String promotionUrl) {
        // Both prefixes match what buildPromotionUrl produces, so any URL it built passes this
        // check; null or empty input is rejected here.
        boolean marketUrl = !TextUtils.isEmpty(promotionUrl) &&
                (promotionUrl.startsWith("https://play.google.com/store/apps/details?id=") ||
                        promotionUrl.startsWith("market://details?id="));

        if (!marketUrl) {
            String message = "Not market url. Url: " + promotionUrl;
            LOG.logDebug(message);
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotionUrl));
        // The parameter is typed FragmentActivity, which is an Activity, so through this signature
        // the NEW_TASK flag is not added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Among all activities able to view the URL, the first one whose package is
        // com.android.vending becomes the explicit target. If there is none, the intent stays
        // implicit.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : activities) {
            if ("com.android.vending".equalsIgnoreCase(resolveInfo.activityInfo.applicationInfo.packageName)) {
                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name);
                intent.setComponent(componentName);
                break;
            }
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Fall back to any app that can handle the url
        }

        // Reached only when the first start failed; a fresh intent without a pinned component lets
        // any store or browser handle the URL.
        try {
            Intent anyMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotionUrl));
            if (!(context instanceof Activity)) {
                anyMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(anyMarketIntent);
            return true;
        } catch (ActivityNotFoundException exAny) {
            return false;
        }
    }
}
