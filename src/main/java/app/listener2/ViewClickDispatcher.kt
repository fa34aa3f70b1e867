/*
 * Makes one View.OnClickListener act as a switch over many click handlers. The kind, fixed at
 * construction, selects the branch, and first and second are cast to the objects that branch
 * needs, in an order that differs from kind to kind. Most branches pass the pair and the clicked
 * view to a static handler. Two branches work inline: one starts a mark-all-unread job and the
 * other reports an item selection. If kind is paired with objects of the wrong types, the click
 * throws ClassCastException.
 */
package app.listener2

import analytics.EventTracker
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.welvelix.ui.activity.MarkAllUnreadTask
import com.welvelix.ui.activity.MarkUnreadMessageActivity
import com.welvelix.ui.adapter.MarkUnreadMessageAdapter
import com.welvelix.ui.adapter.SelectItemAdapter
import kotlinx.coroutines.h_2
import lifecycle.LifecycleHelpers
import xyz.fenvaria.messenger.activity.compose.ComposeSendHelper
import xyz.fenvaria.messenger.adapter.AttachImageListAdapter
import xyz.fenvaria.messenger.adapter.SearchContactAdapter
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.ImageViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.SearchContactViewHolder
import xyz.fenvaria.messenger.databinding.ActivityMarkUnreadMessageBinding
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelFragment
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store.StickerStoreAdapter
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter
import xyz.fenvaria.messenger.shared.databinding.FragmentDigitalMediaPanelBinding
import xyz.fenvaria.messenger.shared.emoji.view.EmojiViewHolder

// Routes a click to one of several handlers; kind picks the handler and
// first/second are the objects it works on.
class ViewClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : View.OnClickListener {

    /**
     * Kinds 0 to 11 have their own branches; any other value falls through to the emoji handler.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                val holder = first as RecyclerView.ViewHolder
                val adapter = second as BaseQuickAdapter<*, *>
                BaseQuickAdapter.e(holder, adapter, view)
            }
            1 -> run {
                val binding = first as ActivityMarkUnreadMessageBinding
                val activity = second as MarkUnreadMessageActivity

                // The event is sent and the mask is shown before the adapter check. The as? cast
                // means a list whose adapter is not a MarkUnreadMessageAdapter ends the click
                // there rather than throwing.
                EventTracker.getInstance().sendEvent("CLK_UnreadPageMarkAll", null)
                binding.flMarkUnreadMessageMask.setVisibility(View.VISIBLE)
                val adapter = binding.rvMarkUnreadMessage.getAdapter() as? MarkUnreadMessageAdapter ?: return
                // The flag is set before the job is handed off, so it is already true by the time
                // the job runs.
                activity.markingInProgress.set(true)
                val clickCount = adapter.getItemCount()
                // The count is capped at 5, so a list of 12 items gives 5 and a list of 3 gives 3;
                // the full count is passed alongside it.
                val dismissMaskDisplayCount = Math.min(clickCount, 5)
                // MarkAllUnreadTask, built with both counts, the adapter, the binding and the
                // activity, is passed to h_2.c together with the activity's lifecycle scope.
                h_2.c(
                    LifecycleHelpers.getLifecycleScope(activity), null, null,
                    MarkAllUnreadTask(dismissMaskDisplayCount, adapter, binding, activity, clickCount, null), 3
                )
            }
            2 -> run {
                val adapter = first as SelectItemAdapter
                val holder = second as SelectItemAdapter.ItemViewHolder

                // The position is -1 (NO_POSITION) when the holder has no current position. The
                // range check ignores such clicks, as well as positions past the end of items.
                val pos = holder.getBindingAdapterPosition()
                if (pos >= 0 && pos < adapter.items.size) {
                    val item = adapter.items.get(pos) as SelectItemAdapter.Item
                    adapter.listener.onSelectItem(item, pos)
                }
            }
            3 -> run {
                val helper = first as ComposeSendHelper
                val items = second as List<*>
                ComposeSendHelper.onSendClicked(helper, items, view)
            }
            4 -> run {
                val adapter = first as AttachImageListAdapter
                val holder = second as ImageViewHolder
                AttachImageListAdapter.onImageClicked(adapter, holder, view)
            }
            5 -> run {
                val adapter = first as SearchContactAdapter
                val holder = second as SearchContactViewHolder
                SearchContactAdapter.onContactClicked(adapter, holder, view)
            }
            6 -> run {
                val holder = first as ConversationViewHolder
                val adapter = second as ConversationListAdapter
                // The handler takes the adapter before the holder, although first holds the
                // holder.
                ConversationViewHolder.onConversationClicked(adapter, holder, view)
            }
            7 -> run {
                val holder = first as CarBluetoothAdapter.CarBluetoothViewHolder
                val adapter = second as CarBluetoothAdapter
                CarBluetoothAdapter.onDeviceClicked(holder, adapter, view)
            }
            8 -> run {
                val fragment = first as DigitalMediaPanelFragment
                val binding = second as FragmentDigitalMediaPanelBinding
                DigitalMediaPanelFragment.onPanelClicked(fragment, binding, view)
            }
            9 -> run {
                val holder = first as StickerStoreAdapter.StoreViewHolder
                val adapter = second as StickerStoreAdapter
                StickerStoreAdapter.onStoreItemClicked(holder, adapter, view)
            }
            10 -> run {
                val imageView = first as AppCompatImageView
                val fragment = second as MessageListFragment
                MessageListFragment.onImageButtonClicked(imageView, fragment, view)
            }
            11 -> run {
                val holder = first as MessageMenuAdapter.NormalViewHolder
                val adapter = second as MessageMenuAdapter
                MessageMenuAdapter.onMenuItemClicked(holder, adapter, view)
            }
            else -> run {
                val holder = first as EmojiViewHolder
                // Here second is a View that the handler receives alongside the clicked view.
                val target = second as View
                EmojiViewHolder.onEmojiClicked(holder, target, view)
            }
        }
    }
}
