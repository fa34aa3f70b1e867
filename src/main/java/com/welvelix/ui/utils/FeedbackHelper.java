package com.welvelix.ui.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.util.Pair;

import xyz.fenvaria.messenger.R;

/**
 * The feedback types offered for each feedback source, as (type id, title string) pairs; the
 * rate dialog offers the LowRate, MediumRate and HighRate lists as reasons for its score.
 */
public final class FeedbackHelper {

    public static final class FeedbackCategory {
        public final List<Pair<String, Integer>> issuePairList;

        public FeedbackCategory(List<Pair<String, Integer>> issuePairList) {
            this.issuePairList = issuePairList;
        }
    }

    public static final Map<String, FeedbackCategory> categoryMap = new HashMap<>();

    static {
        // The hub's drawer opens the form with the type "MainPage".
        categoryMap.put("Default", new FeedbackCategory(Arrays.asList(
                new Pair<>("MainPage", R.string.feedback_type_main_page),
                new Pair<>("Feedback", R.string.feedback))));
        // "Others" opens the rate dialog's free-text field.
        categoryMap.put("LowRate", new FeedbackCategory(Arrays.asList(
                new Pair<>("SendFailed", R.string.rate_reason_send_failed),
                new Pair<>("ReceiveFailed", R.string.rate_reason_receive_failed),
                new Pair<>("TooManyAds", R.string.rate_reason_too_many_ads),
                new Pair<>("Crash", R.string.rate_reason_crash),
                new Pair<>("Others", R.string.rate_reason_others))));
        categoryMap.put("MediumRate", new FeedbackCategory(Arrays.asList(
                new Pair<>("TooManyAds", R.string.rate_reason_too_many_ads),
                new Pair<>("MoreFeatures", R.string.rate_reason_more_features),
                new Pair<>("Design", R.string.rate_reason_design),
                new Pair<>("Others", R.string.rate_reason_others))));
        categoryMap.put("HighRate", new FeedbackCategory(Arrays.asList(
                new Pair<>("EasyToUse", R.string.rate_reason_easy_to_use),
                new Pair<>("GoodDesign", R.string.rate_reason_good_design),
                new Pair<>("UsefulFeatures", R.string.rate_reason_useful_features),
                new Pair<>("Others", R.string.rate_reason_others))));
    }
}
