// Stand-in for zhpan BannerViewPager (io.github.zhpanvip:bannerviewpager), which no registry
// serves: a paged banner view. The view class and the setters callers use; the stand-in keeps the
// adapter, indicator (told the number of pages), page callbacks and data it is given and shows
// the current page only (no swiping, no auto play): a page is built and bound through the
// adapter as in the library.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {

    /** Told the position of the page the user taps. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BaseBannerAdapter<T, VH> adapter;
    public IIndicator indicatorView;
    public boolean autoPlay;
    public ViewPager2.OnPageChangeCallback onPageChangeCallback;
    public OnPageClickListener onPageClickListener;
    public final List<T> data = new ArrayList<>();
    public int currentItem;
    private VH page;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showPage();
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            removeAllViews();
            page = null;
        }
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.onPageChangeCallback = callback;
        return this;
    }

    /** As in the library, the adapter must be set first. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        adapter.setData(this.data);
        if (indicatorView != null) {
            indicatorView.setPageSize(this.data.size());
        }
        showPage();
    }

    /** Shows the page at the index; as with ViewPager2 the page callback hears only of a change. */
    public void setCurrentItem(int item) {
        // The indicator is not told of the new page here, so its checked dot never moves; in the
        // library it follows the current page.
        boolean changed = item != currentItem;
        currentItem = item;
        showPage();
        if (changed && onPageChangeCallback != null) {
            onPageChangeCallback.onPageSelected(item);
        }
    }

    private void showPage() {
        if (adapter == null || currentItem < 0 || currentItem >= adapter.getItemCount()) {
            return;
        }
        if (page == null) {
            page = adapter.onCreateViewHolder(this, 0);
            page.itemView.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(currentItem);
                }
            });
            addView(page.itemView);
        }
        adapter.onBindViewHolder(page, currentItem);
    }
}
