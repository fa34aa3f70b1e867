/*
 * Draws each caller-info feature as an icon with a bottom line, and its look depends only on the
 * item's isSelected flag. Callers change isSelected on the items and then notify the adapter so
 * that the rows are bound again. The line's colour is reset on every bind, and the line is shown
 * only for selected items. selectedPosition is stored on the adapter, but no code here reads or
 * writes it.
 */
package callerinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.callerinfo.data.CallerInfoFeature
import com.welvelix.callerinfo.databinding.ItemCallInfoFeatureBinding
import text.messenger.sms.messaging.mms.R
import callinfo.AppConfigHolder

class CallInfoFeatureAdapter(list: List<CallInfoFeatureAdapterItem> = emptyList()) :
    BaseQuickAdapter<CallInfoFeatureAdapter.CallInfoFeatureAdapterItem, CallInfoFeatureAdapter.CallInfoFeatureViewHolder>(list) {

    //对应在列表中选中的角标
    var selectedPosition = 0

    class CallInfoFeatureViewHolder(val binding: ItemCallInfoFeatureBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CallInfoFeatureViewHolder {
        val binding = ItemCallInfoFeatureBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallInfoFeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallInfoFeatureViewHolder, position: Int, item: CallInfoFeatureAdapterItem?) {
        item?.let {
            holder.binding.apply {
                // The shared config is refreshed on every bind, before the row's colours are
                // applied, so scrolling repeats this call once per row bound.
                AppConfigHolder.mConfig.config.refresh()
                //设置底部划线颜色
                viewCallInfoFeatureBottomLine.setBackgroundColor(ContextCompat.getColor(context,   R.color.pulseColorPrimary))
                // A selected item gets its ableDraw icon and a visible line. An unselected one
                // gets unableDraw and a line set to GONE, which also resets a recycled row that
                // was selected before.
                if (item.isSelected) {
                    //设置功能图标是选中样式
                    ivCallInfoFeatureImage.setImageResource(item.callerInfoFeature.ableDraw)
                    //设置底部划线显示
                    viewCallInfoFeatureBottomLine.visibility = View.VISIBLE
                } else {
                    //设置功能图标是不选中样式
                    ivCallInfoFeatureImage.setImageResource(item.callerInfoFeature.unableDraw)
                    //设置底部划线不显示
                    viewCallInfoFeatureBottomLine.visibility = View.GONE
                }
            }

        }
    }

    /**
     * 功能的实体，主要设置了当前功能是否选中
     */
    data class CallInfoFeatureAdapterItem(
        var isSelected: Boolean,
        val callerInfoFeature: CallerInfoFeature
    )
}
