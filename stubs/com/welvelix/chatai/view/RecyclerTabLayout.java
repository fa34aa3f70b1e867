/*
 * Stand-in for RecyclerTabLayout (nshmura's RecyclerTabLayout, kept by the app in its own
 * package), which no registry serves: a horizontal RecyclerView of tabs bound to a ViewPager. It
 * holds only what the app's code uses: the tab adapter base (its pager, the selected position and
 * page switching), the default tab adapter's view holder, setUpWithAdapter (the tabs follow the pager's pages)
 * and setIndicatorHeight.
 */
package com.welvelix.chatai.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {

    protected int indicatorHeight;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Shows the adapter's tabs and follows its pager: the page shown is the tab selected. */
    public void setUpWithAdapter(Adapter<?> adapter) {
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.indicatorPosition = position;
                adapter.notifyDataSetChanged();
                // Jumps straight to the tab here; the library moves its tabs and indicator along
                // with the page as it scrolls.
                scrollToPosition(position);
            }
        });
        // The tabs are the pager's pages: when its pages change (loaded later), so do the tabs.
        adapter.viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }
        });
        adapter.indicatorPosition = adapter.viewPager.getCurrentItem();
        setAdapter(adapter);
    }

    /**
     * Only stored and invalidated here, and nothing draws an indicator; RecyclerTabLayout paints a
     * bar of this height under the selected tab.
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected final ViewPager viewPager;
        protected int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public void setCurrentItem(int position, boolean smoothScroll) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    /** The default tab adapter; its holders switch the pager to their page when tapped. */
    public abstract static class TabAdapter extends Adapter<TabAdapter.TabViewHolder> {

        public TabAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        public static class TabViewHolder extends RecyclerView.ViewHolder {
            public final TabAdapter this$0;

            public TabViewHolder(TabAdapter adapter, @NonNull View itemView) {
                super(itemView);
                this$0 = adapter;
                itemView.setOnClickListener(new TabClickListener(this));
            }
        }
    }
}
