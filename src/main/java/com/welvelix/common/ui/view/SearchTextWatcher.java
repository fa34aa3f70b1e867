/*
 * Forwards every edit of the search field to the title bar's search listener as a plain string.
 * The listener is read from the bar on each change, so a listener set later still receives events.
 */
package com.welvelix.common.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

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
        // No listener means edits are ignored. Clearing the field also arrives here, as an empty
        // string.
        if (searchListener != null) {
            searchListener.onSearchTextChanged(s.toString());
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
