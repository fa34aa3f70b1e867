// Stand-in for zhpan BannerViewPager's BaseBannerAdapter (io.github.zhpanvip:bannerviewpager), which no
// registry serves: builds and binds the banner pages.
package com.zhpan.bannerview;

import android.view.View;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract void onBind(VH holder, T data, int position, int pageSize);
}
