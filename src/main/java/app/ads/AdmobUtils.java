/*
 * Static helpers shared by the AdMob providers. They read the name of the ad source that served a
 * response and attach queued content URLs to an ad request. They also log response info and pass
 * paid events on to the revenue reporter. None of them keep state of their own.
 */
package app.ads;

import app.ads3.PendingQueue;
import app.concurrent.ThLogger;
import ads.appopen.AdRevenueReporter;
import android.content.Context;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdmobUtils {
    public static final ThLogger logger = new ThLogger("AdmobUtils");

    /**
     * Returns null when either the response info or its loaded adapter info is null, so callers
     * log or pass on null rather than failing.
     */
    public static String getAdSourceName(ResponseInfo responseInfo) {
        if (responseInfo != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                return loadedAdapterResponseInfo.getAdSourceName();
            }
        }
        return null;
    }

    public static void addContentUrls(AdRequest.Builder builder) {
        // The cast requires getItems to return an ArrayList; that list is handed to
        // setNeighboringContentUrls as it is.
        ArrayList<String> pendingContentUrls = (ArrayList) PendingQueue.getInstance().getItems();
        if (!pendingContentUrls.isEmpty()) {
            int size = pendingContentUrls.size();
            // One URL goes in as the content URL; two or more are sent only as neighboring content
            // URLs, and an empty queue leaves the builder untouched. Example: a queue of three
            // URLs calls only setNeighboringContentUrls.
            if (size == 1) {
                builder.setContentUrl(pendingContentUrls.get(0));
                logger.logDebug("Request ad and add content url: " + pendingContentUrls.get(0));
            } else {
                builder.setNeighboringContentUrls(pendingContentUrls);
                logger.logDebug("Request ad and add content url: " + Arrays.toString(pendingContentUrls.toArray(new String[0])));
            }
        }
    }

    /** Logs which ad source answered, for a show that failed. */
    public static void logResponseInfo(ResponseInfo responseInfo) {
        logger.logDebug("ResponseInfo: " + responseInfo + ", ad source name: " + getAdSourceName(responseInfo));
    }

    /**
     * Hands an AdMob paid event to the revenue reporter as the "admob" source, with AdMob's
     * precision type named as MAX names its revenue precision.
     */
    public static void reportPaidEvent(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo, AdValue adValue, String scene, String requestId, AdsListenerList listeners) {
        // AdMob's precision constants are mapped to lowercase labels, and any unknown value
        // becomes undefined. Example: PRECISE is reported as exact.
        String precision;
        switch (adValue.getPrecisionType()) {
            case AdValue.PrecisionType.ESTIMATED:
                precision = "estimated";
                break;
            case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                precision = "publisher_defined";
                break;
            case AdValue.PrecisionType.PRECISE:
                precision = "exact";
                break;
            default:
                precision = "undefined";
                break;
        }
        // The ad unit id fills two argument positions, and the source is fixed to admob.
        AdRevenueReporter.getInstance().reportAdmobIlrd(context, "admob", adType, adUnitId, adUnitId, adValue, precision, scene, requestId, responseInfo, listeners);
    }
}
