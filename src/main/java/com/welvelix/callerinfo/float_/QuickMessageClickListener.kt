/*
 * Dispatches a view click to one of nine actions picked by kind, casting target and argument to
 * the types each branch expects, plus an avatar-click fallback. The wrong objects for a kind make
 * that branch's cast throw ClassCastException. Several branches hand the click to a static handler
 * on the adapter or holder class, and the order of their first two arguments differs between
 * branches.
 */
package com.welvelix.callerinfo.float_

import android.content.DialogInterface
import android.view.View
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import com.welvelix.ui.adapter.SecondTypeListAdapter
import xyz.fenvaria.messenger.adapter.QuickResponseAdapter
import xyz.fenvaria.messenger.adapter.search.SearchCategoryAdapter
import xyz.fenvaria.messenger.feature.bubble.adapter.BubbleTypeAdapter
import xyz.fenvaria.messenger.feature.carbluetooth.scan.CarBluetoothScanAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.gif.GifPanelPictureAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelContentAdapter
import xyz.fenvaria.messenger.shared.adapter.QuickMessageViewHolder
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder

class QuickMessageClickListener(
  val kind: Int,
  val target: Any,
  val argument: Any
) : View.OnClickListener {
  /** * Called when a view has been clicked.  * * @param v The view that was clicked.  */
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val target = target as android.view.View
        val argument = argument as String
        val context = target.context ?: return
        // Same call as MessageClickListener's kind 0 but with true as the third argument.
        CallerInfoFloating.openMessage(context, argument, true)
      }
      1 -> {
        val builder = target as ThinkDialogFragment.Builder
        val argument = argument as DialogInterface
        // With no positive listener set, the click does nothing, and nothing here dismisses the
        // dialog.
        val listener = builder.positiveListener ?: return
        // Imitates a positive-button press on the dialog held in argument, passing BUTTON_POSITIVE
        // (-1) as the button.
        listener.onClick(argument, DialogInterface.BUTTON_POSITIVE)
      }
      2 -> {
        (target as MultiViewHolder)
        val adapter = argument as SecondTypeListAdapter

        val position = target.bindingAdapterPosition
        // A position of -1 means the holder is unbound, and one at or past the size means the list
        // shrank. Either way the click is dropped.
        if (position < 0 || position >= adapter.items.size) return
        val data: ConversationBackgroundSettingsAdapter.ConversationBackgroundInfo = adapter.items[position] ?: return
        // Mirrors MessageClickListener kind 1 but reads a SecondTypeListAdapter and reports
        // onSentItemClick instead of onReceivedItemClick.
        adapter.listener.onSentItemClick(data, position)
      }
      3 -> {
        (target as QuickResponseAdapter.QuickResponseItemViewHolder)
        // Here target is the view holder and argument the adapter, as in kinds 6 to 8.
        QuickResponseAdapter.QuickResponseItemViewHolder.onItemClick(target, argument as QuickResponseAdapter, v)
      }
      4 -> {
        (target as SearchCategoryAdapter)
        // Unlike kind 3, target is the adapter and argument the view holder, as in kind 5.
        SearchCategoryAdapter.SearchCategoryViewHolder.onCategoryClick(
          target,
          argument as SearchCategoryAdapter.SearchCategoryViewHolder,
          v
        )
      }
      5 -> {
        (target as BubbleTypeAdapter)
        BubbleTypeAdapter.BubbleTypeViewHolder.onTypeClick(
          target,
          argument as BubbleTypeAdapter.BubbleTypeViewHolder,
          v
        )
      }
      6 -> {
        (target as CarBluetoothScanAdapter.ScanViewHolder)
        CarBluetoothScanAdapter.onItemClicked(target, argument as CarBluetoothScanAdapter, v)
      }
      7 -> {
        (target as GifPanelPictureAdapter.PictureViewHolder)
        GifPanelPictureAdapter.handlePictureClick(target, argument as GifPanelPictureAdapter, v)
      }
      8 -> {
        (target as StickerPanelContentAdapter.PictureViewHolder)
        StickerPanelContentAdapter.handlePictureClick(target, argument as StickerPanelContentAdapter, v)
      }
      else -> {
        (target as QuickMessageViewHolder)
        // Catches every kind outside 0 to 8, and argument must be a Long.
        QuickMessageViewHolder.onAvatarClick(target, argument as Long, v)
      }
    }
  }

}
