/*
 * Vertical, non-reversed LinearLayoutManager whose canScrollVertically always returns false, so
 * its RecyclerView never scrolls by itself.
 */
package com.welvelix.license.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SingleColumnLayoutManager extends LinearLayoutManager {
    public SingleColumnLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
