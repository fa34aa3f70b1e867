package com.velvotra.director;

import android.app.Activity;

import ads.segment.AdSegment;
import ads.segment.AdSegmentsController;

import app.ump.ConsentCallback;
import app.ump.UmpManager;

/** The ad director's entry points used by the screens. */
public final class AdsDirector {

    /** Runs the UMP consent flow for this activity; the callback hears when it is done. */
    public static void requestConsent(Activity activity, ConsentCallback callback) {
        UmpManager.handleUmp(activity, callback);
    }

    /**
     * Hears when AdSegmentsController moves to another eCPM segment (null when none matches), so
     * the ads config can be rebuilt with the new segment's overrides.
     */
    public interface SegmentChangeHandler extends AdSegmentsController.SegmentListener {
        void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment);
    }
}
