package com.welvelix.common.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.social.main.ui.activity.AppAddActivity;

import ui.callback.AppAddTitleBarCallback;

/**
 * Forwards every text change in the search field, including ones made with setText, to the search
 * listener.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final TitleBar titleBar;

    public SearchTextWatcher(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TitleBar.SearchListener searchListener = this.titleBar.searchListener;
        if (searchListener != null) {
            String inputText = s.toString();
            // The listener must be this callback type, or this cast throws.
            AppAddTitleBarCallback callback = (AppAddTitleBarCallback) searchListener;
            android.support.v4.media.c.m("onSearchTextChanged: ", inputText, AppAddActivity.logger);
            AppAddActivity activity = callback.activity;
            activity.searchText = inputText;
            // Stores and filters with the raw text, so an empty string is also sent.
            activity.adapter.filter.filter(inputText);
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
