// Stand-in for zhpan BannerViewPager (io.github.zhpanvip:bannerviewpager), which no registry
// serves: a paged banner view. The view class and the setters callers use; the stand-in keeps the
// adapter, indicator, page callback and data it is given and shows no pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {

    public BaseBannerAdapter<T, VH> adapter;
    public IIndicator indicatorView;
    public boolean autoPlay;
    public ViewPager2.OnPageChangeCallback onPageChangeCallback;
    public final List<T> data = new ArrayList<>();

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
    }
}
