package com.welvelix.ui.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import xyz.fenvaria.messenger.R;

/** The feedback types offered for each feedback source, as (type id, title string) pairs. */
public final class FeedbackHelper {

    public static final class FeedbackCategory {
        public final List<Pair<String, Integer>> issuePairList;

        public FeedbackCategory(List<Pair<String, Integer>> issuePairList) {
            this.issuePairList = issuePairList;
        }
    }

    public static final Map<String, FeedbackCategory> categoryMap = new HashMap<>();

    static {
        categoryMap.put("Default", new FeedbackCategory(
                Collections.singletonList(new Pair<>("Feedback", R.string.feedback))));
    }
}
