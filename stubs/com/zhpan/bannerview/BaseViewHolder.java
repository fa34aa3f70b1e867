// Stand-in for zhpan BannerViewPager's BaseViewHolder (io.github.zhpanvip:bannerviewpager), which no
// registry serves: the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Deprecated in the library in favour of the adapter's onBind; holders may still bind here. */
    public void bindData(T data, int position, int pageSize) {
    }
}
