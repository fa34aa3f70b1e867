/*
 * Tracks interstitial revenue and picks an ad segment once enough impressions have been counted or
 * enough time has passed. The impression listener adds each paid interstitial to SegmentStats and
 * writes every change to the ad_segment_config preferences, where the SegmentStats constructor
 * reads the counters back after a restart. When the threshold for the configured mode is met,
 * selectSegment turns the average revenue per impression into a segment, stores the segment's
 * name, resets the counters and notifies the listener. restoreSegment later maps the stored name
 * back onto the current config. The context, config, stats and listener fields must be set before
 * impressions arrive, because these paths read them with no null checks.
 */
package ads.segment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.velvotra.director.AdsDirector;

import admodel.ImpressionData;

import app.concurrent.ThLogger;

import java.util.Collections;

public final class AdSegmentsController {
    public static final ThLogger logger;

    public static volatile AdSegmentsController instance;

    public Context context;

    /**
     * selectSegment takes the first match, so this list must be sorted by descending threshold.
     */
    public AdSegmentConfig config;
    /**
     * Null when no segment matched or none was restored; otherwise it is one of config.segments.
     */
    public AdSegment currentSegment;

    public SegmentStats stats;

    public SegmentListener listener;

    /**
     * Counts only interstitials, and only while the config is active. Every other impression
     * returns before the stats change.
     */
    public final AdsManager.AdEventListener impressionListener = new AdsManager.AdEventListener() {
        @Override
        public final void onAdRevenuePaid(ImpressionData idata) {
            AdType adType = idata.adType;
            if (adType != AdType.Interstitial) {
                return;
            }
            if (!config.isActive()) {
                return;
            }
            // The window opens at the first counted impression, not when the controller is
            // created. A zero or negative value means no window is open, as after reset.
            long beginTime = stats.beginTime;
            if (beginTime <= 0) {
                beginTime = System.currentTimeMillis();
                stats.beginTime = beginTime;
                SharedPreferences prefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putLong("interstitial_begin_time", beginTime);
                    editor.apply();
                }
            }

            // The sum is stored as text because SharedPreferences has no double type. The
            // SegmentStats constructor parses it back with Double.parseDouble.
            double revenueSum = stats.revenueSum + idata.revenue;
            stats.revenueSum = revenueSum;
            SharedPreferences revenuePrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor revenueEditor = revenuePrefs == null ? null : revenuePrefs.edit();
            if (revenueEditor != null) {
                revenueEditor.putString("interstitial_revenue_sum", String.valueOf(revenueSum));
                revenueEditor.apply();
            }

            // The count goes up before any check, so selectSegment always sees at least one
            // impression and never divides by zero.
            int count = stats.impressionCount + 1;
            stats.impressionCount = count;
            SharedPreferences countPrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor countEditor = countPrefs == null ? null : countPrefs.edit();
            if (countEditor != null) {
                countEditor.putInt("interstitial_impression_count", count);
                countEditor.apply();
            }

            // Modes are compared case-sensitively, and the loader stores them in lower case.
            // Example: with threshold 5, the fifth counted impression gives count 5 and triggers
            // selection. If no segment matches, the counters are not reset, so every later
            // impression selects again.
            if ("count".equals(config.mode)) {
                if (count >= config.threshold) {
                    selectSegment(AdSegmentsController.this);
                } else {
                    logger.logDebug("Impression count does NOT meet requirement, " +
                        "count: " + count +
                        ", threshold: " + config.threshold);
                }
            } else if ("duration".equals(config.mode)) {
                // Example: with config.duration 3600000 and the window opened at time T, any
                // impression at T plus 3600000 milliseconds or later triggers selection.
                long duration = System.currentTimeMillis() - beginTime;
                if (duration >= config.duration) {
                    selectSegment(AdSegmentsController.this);
                } else {
                    logger.logDebug("Duration does NOT meet requirement, " +
                        "duration: " + duration +
                        ", threshold: " + config.duration);
                }
            } else {
                logger.logDebug("Unknown adSegmentMode: " + config.mode);
            }
        }
    };

    // Picks the first segment (sorted by descending threshold) whose eCPM threshold the average eCPM exceeds.
    public static void selectSegment(AdSegmentsController controller) {
        AdSegment oldSegment = controller.currentSegment;
        // This is the average revenue per impression, not scaled by 1000. Example: revenueSum 0.05
        // over 5 impressions gives 0.01. With thresholds 0.02, 0.008 and 0.001, the first test
        // fails and 0.008 is chosen. The test is strict, so an average equal to a threshold does
        // not match.
        double ecpm = controller.stats.revenueSum / controller.stats.impressionCount;
        AdSegment newSegment = null;
        for (AdSegment segment : Collections.unmodifiableList(controller.config.segments)) {
            if (ecpm > segment.ecpmThreshold) {
                newSegment = segment;
                break;
            }
        }
        if (newSegment != null) {
            String name = newSegment.name;
            logger.logDebug("Found segment, name: " + name + ", ecpmThreshold: " + newSegment.ecpmThreshold);
            controller.currentSegment = newSegment;
            SharedPreferences prefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putString("segment_name", name);
                editor.apply();
            }
            // Resetting opens a fresh window, so the next selection must reach the threshold again
            // from zero.
            controller.stats.reset(controller.context);

            ((AdsDirector.SegmentChangeHandler) controller.listener).onSegmentChanged(oldSegment, newSegment);
        } else {
            logger.logDebug("Do not find segment");
            // The listener is told of a null new segment on each failed selection, even when the
            // old one was already null.
            controller.currentSegment = null;
            SharedPreferences prefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                // Putting a null string removes the key, so restoreSegment later finds no name.
                editor.putString("segment_name", null);
                editor.apply();
            }

            ((AdsDirector.SegmentChangeHandler) controller.listener).onSegmentChanged(oldSegment, null);
        }
    }

    /**
     * Looks up the stored segment name by exact match in the current config. An empty or absent
     * name returns null and leaves currentSegment unchanged. A name the config no longer lists
     * sets currentSegment to null and deletes the stored name.
     */
    public final AdSegment restoreSegment() {
        SharedPreferences prefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
        String segmentName = prefs == null ? null : prefs.getString("segment_name", null);
        if (TextUtils.isEmpty(segmentName)) {
            return null;
        }
        AdSegment newSegment = null;
        for (AdSegment segment : Collections.unmodifiableList(config.segments)) {
            if (segmentName.equals(segment.name)) {
                newSegment = segment;
                break;
            }
        }
        if (newSegment != null) {
            logger.logDebug("Found segment, name: " + newSegment.name + ", ecpmThreshold: " + newSegment.ecpmThreshold);
            currentSegment = newSegment;
        } else {
            logger.logDebug("Do not find segment");
            currentSegment = null;
            SharedPreferences clearPrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = clearPrefs == null ? null : clearPrefs.edit();
            if (editor != null) {
                editor.putString("segment_name", null);
                editor.apply();
            }
        }
        return newSegment;
    }

    static {
        logger = new ThLogger("AdSegmentsController");
    }

    /**
     * Reads the three counters from ad_segment_config once, at construction. After that, the
     * listener and reset change each field and its stored key together.
     */
    public static final class SegmentStats {
        public long beginTime;
        public int impressionCount;
        public double revenueSum;

        public SegmentStats(Application app) {
            SharedPreferences beginPrefs = app.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            beginTime = beginPrefs != null ? beginPrefs.getLong("interstitial_begin_time", 0L) : 0L;
            SharedPreferences countPrefs = app.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            impressionCount = countPrefs == null ? 0 : countPrefs.getInt("interstitial_impression_count", 0);
            SharedPreferences revenuePrefs = app.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            String revenue;
            // A missing sum key gives 0.0. A stored text that is not a number would make
            // Double.parseDouble throw here.
            if (revenuePrefs != null
                    && (revenue = revenuePrefs.getString("interstitial_revenue_sum", null)) != null) {
                revenueSum = Double.parseDouble(revenue);
            } else {
                revenueSum = 0.0;
            }
        }

        /**
         * Zeroes only the fields that are non-zero and writes the matching key just for those. A
         * revenue sum at or below 1e-6 counts as zero and is left unchanged.
         */
        public final void reset(Context context) {
            if (beginTime != 0L) {
                beginTime = 0L;
                SharedPreferences prefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putLong("interstitial_begin_time", 0L);
                    editor.apply();
                }
            }
            if (impressionCount != 0) {
                impressionCount = 0;
                SharedPreferences prefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putInt("interstitial_impression_count", 0);
                    editor.apply();
                }
            }
            if (revenueSum > 1e-6) {
                revenueSum = 0.0;
                SharedPreferences prefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("interstitial_revenue_sum", String.valueOf(0.0));
                    editor.apply();
                }
            }
        }
    }

    /**
     * Declares no methods. selectSegment casts the stored listener to
     * AdsDirector.SegmentChangeHandler to report changes.
     */
    public interface SegmentListener {
    }
}
