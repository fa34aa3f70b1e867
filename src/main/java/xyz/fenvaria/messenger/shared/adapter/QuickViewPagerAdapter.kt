/*
 * Supplies QuickMessage pages to a banner view: every view type inflates view_quick_message and
 * gets a QuickMessageViewHolder, and binding goes straight to the holder's bindData.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.view.View

import com.zhpan.bannerview.BaseBannerAdapter

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.model.QuickMessage

class QuickViewPagerAdapter : BaseBannerAdapter<QuickMessage, QuickMessageViewHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.view_quick_message
    }

    override fun createViewHolder(itemView: View?, viewType: Int): QuickMessageViewHolder {
        return QuickMessageViewHolder(itemView!!)
    }

    override fun onBind(
        holder: QuickMessageViewHolder?,
        data: QuickMessage?,
        position: Int,
        pageSize: Int
    ) {
        // Position and pageSize are passed through unchanged.
        holder!!.bindData(data, position, pageSize)
    }
}
