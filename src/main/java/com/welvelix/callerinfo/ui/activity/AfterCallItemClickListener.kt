/*
 * Moves the after-call pager to the clicked tab's position; the pager's page-change callback in
 * AfterCallActivity then updates the tab highlight.
 */
package com.welvelix.callerinfo.ui.activity

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import callerinfo.adapter.CallInfoFeatureAdapter.CallInfoFeatureAdapterItem as CallInfoFeatureItem

class AfterCallItemClickListener(
    private val activity: AfterCallActivity
) : BaseQuickAdapter.OnItemClickListener<CallInfoFeatureItem> {

    override fun onClick(
        adapter: BaseQuickAdapter<CallInfoFeatureItem, *>,
        view: View,
        position: Int
    ) {
        // 跳转 VP
        activity.binding.vpAfterCall.setCurrentItem(position)
    }
}
