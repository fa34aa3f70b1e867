/*
 * Handles a click on one tab view by smoothly moving the tab layout's ViewPager to that tab's
 * adapter position.
 */
package com.welvelix.chatai.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TabClickListener implements View.OnClickListener {
    public final RecyclerTabLayout.TabAdapter.TabViewHolder tabHolder;

    public TabClickListener(RecyclerTabLayout.TabAdapter.TabViewHolder tabHolder) {
        this.tabHolder = tabHolder;
    }

    @Override
    public final void onClick(View view) {
        RecyclerTabLayout.TabAdapter.TabViewHolder holder = this.tabHolder;

        int tabPosition = holder.getAdapterPosition();
        // NO_POSITION means the holder is not bound to a position right now, so the click is
        // ignored.
        if (tabPosition != RecyclerView.NO_POSITION) {
            holder.this$0.viewPager.setCurrentItem(tabPosition, true);
        }
    }
}
