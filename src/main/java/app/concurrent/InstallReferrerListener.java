/*
 * Handles the install referrer service result. It reads the referrer string, saves it, sends it to
 * analytics in chunks, and classifies the install as cpc or organic in the install_referrer
 * preferences. The install referrer library calls onInstallReferrerSetupFinished once the
 * connection started with this listener completes. A non-empty referrer calls onSuccess on every
 * registered InstallReferrerCallbacks callback; an empty referrer, an exception, or an unavailable
 * or unsupported service calls onError instead. The client connection is ended after any result
 * code.
 */
package app.concurrent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;

import analytics.Analytics;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final Context context;
    public final InstallReferrerClient referrerClient;

    /**
     * Stores the Application as the context used for every preference write.
     */
    public InstallReferrerListener(Application app, InstallReferrerClient referrerClient) {
        this.context = app;
        this.referrerClient = referrerClient;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Response codes other than the three handled cases fall through to endConnection without
        // notifying any callback.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                InstallReferrerCallbacks.logger.logDebug("onInstallReferrerSetupFinished: OK");
                try {
                    ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                    String installReferrer = referrerDetails.getInstallReferrer();
                    InstallReferrerCallbacks.logger.logDebug("installReferrer: " + installReferrer);
                    // An empty or null referrer is treated as an organic install and reported to
                    // callbacks as a failure.
                    if (TextUtils.isEmpty(installReferrer)) {
                        SharedPreferences preferences = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            if (editor != null) {
                                editor.putString("install_source", "organic");
                                editor.apply();
                            }
                        }
                        InstallReferrerCallbacks.notifyFailed(1);
                    } else {
                        SharedPreferences preferences = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            if (editor != null) {
                                // The raw referrer is stored before parsing, so it is kept even if
                                // the later parsing or analytics calls throw.
                                editor.putString("install_referrer", installReferrer);
                                editor.apply();
                            }
                        }
                        // The referrer is sent in chunks of at most 90 characters
                        int length = installReferrer.length();
                        // Ceiling of length/90: a 200-character referrer gives 2 full chunks plus
                        // a remainder of 20, so count is 3 and the map holds data_0 (0–89), data_1
                        // (90–179) and data_2 (180–199).
                        int count = length / 90 + ((length % 90 == 0) ? 0 : 1);
                        HashMap<String, Object> map = new HashMap<>();
                        for (int i = 0; i < count; ++i) {
                            map.put("data_".concat(String.valueOf(i)), installReferrer.substring(i * 90, Math.min((i + 1) * 90, length)));
                        }
                        Analytics.getInstance().sendEvent("th_install_referrer", map);

                        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                        // Accepts any parameter name and keeps every character but NUL in values;
                        // getValue returns null for a key missing from the query.
                        sanitizer.setAllowUnregisteredParamaters(true);
                        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
                        sanitizer.parseQuery(installReferrer);
                        String utmMedium = sanitizer.getValue("utm_medium");
                        String utmSource = sanitizer.getValue("utm_source");
                        String gclid = sanitizer.getValue("gclid");
                        String gbraid = sanitizer.getValue("gbraid");
                        String wbraid = sanitizer.getValue("wbraid");
                        String singularClickId = sanitizer.getValue("singular_external_click_id");
                        // Source precedence: a cpc utm_medium, in any letter case, or any gclid,
                        // gbraid or wbraid click id wins first, then either of the two utm_source
                        // values compared below, then a singular_external_click_id; anything else
                        // is organic. For example a query with utm_medium=CPC and no click ids is
                        // still stored as cpc.
                        if ("cpc".equalsIgnoreCase(utmMedium) || gclid != null || gbraid != null || wbraid != null) {
                            SharedPreferences preferences2 = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                            if (preferences2 != null) {
                                SharedPreferences.Editor editor = preferences2.edit();
                                if (editor != null){
                                    editor.putString("install_source", "cpc");
                                    editor.apply();
                                }
                            }
                        } else if ("apps.facebook.com".equalsIgnoreCase(utmSource) || "apps.instagram.com".equalsIgnoreCase(utmSource)) {
                            SharedPreferences preferences2 = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                            if (preferences2 != null) {
                                SharedPreferences.Editor editor = preferences2.edit();
                                if (editor != null){
                                    editor.putString("install_source", "cpc");
                                    editor.apply();
                                }
                            }
                        } else if (singularClickId != null) {
                            SharedPreferences preferences2 = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                            if (preferences2 != null) {
                                SharedPreferences.Editor editor = preferences2.edit();
                                if (editor != null) {
                                    editor.putString("install_source", "cpc");
                                    editor.apply();
                                }
                            }
                        } else {
                            SharedPreferences preferences2 = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
                            if (preferences2 != null) {
                                SharedPreferences.Editor editor = preferences2.edit();
                                if (editor != null){
                                    editor.putString("install_source", "organic");
                                    editor.apply();
                                }
                            }
                        }

                        // Only a gclid triggers this extra event; the referrer timestamps are
                        // converted from seconds to milliseconds and the referrer is cut to its
                        // first 100 characters.
                        if (gclid != null) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("gclid", gclid);
                            params.put("referrer_click_time", referrerDetails.getReferrerClickTimestampServerSeconds() * 1000);
                            params.put("install_begin_time", referrerDetails.getInstallBeginTimestampServerSeconds() * 1000);
                            params.put("install_version", referrerDetails.getInstallVersion());
                            params.put("install_referrer", installReferrer.substring(0, Math.min(installReferrer.length(), 100)));
                            Analytics.getInstance().sendEvent("track_gclid", params);
                        }
                        // onSuccess is reached only on this path, after both the preference writes
                        // and the analytics events.
                        for (InstallReferrerCallbacks.ReferrerCallback referrerCallback : InstallReferrerCallbacks.callbacks) {
                            referrerCallback.onSuccess();
                        }
                        // Leaves the switch straight from the try block; endConnection still runs
                        // below.
                        break;
                    }
                } catch (Exception e) {
                    // Reports the failure reason as an analytics event
                    Analytics.getInstance().sendEvent("install_source_failed", java.util.Collections.singletonMap("reason", "RemoteException"));
                    InstallReferrerCallbacks.logger.logWarning(null, e);
                    // Any exception from reading, parsing or sending lands here; it is logged as a
                    // warning and reported as a failure, and preference values written before the
                    // throw stay in place.
                    InstallReferrerCallbacks.notifyFailed(3);
                }
                break;

            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                InstallReferrerCallbacks.logger.logDebug("onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED");
                InstallReferrerCallbacks.notifyFailed(2);
                break;

            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                InstallReferrerCallbacks.notifyFailed(3);
                InstallReferrerCallbacks.logger.logDebug("onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE");
                break;

        }
        // Runs after every response code, so the connection is released whether the result
        // succeeded or not.
        referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        InstallReferrerCallbacks.logger.logDebug("==> onInstallReferrerServiceDisconnected");
    }
}
