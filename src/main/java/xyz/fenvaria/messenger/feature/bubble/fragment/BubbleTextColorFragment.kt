/*
 * Shows two horizontal lists of text colors, one for received and one for sent bubbles, both built
 * from the same gradient color items. Choices are reported to the host activity through
 * BubbleColorFragment.BubbleColorChangeListener. initRecyclerView creates both lists and their
 * adapters, and initData then marks each list's selection from the data manager's stored bubble
 * info: position 0 when the matching customize flag is set, otherwise a match by color. A color
 * click selects that item, repaints its preview and notifies the activity, while the customize
 * entry opens ColorCustomizeSelectDialogFragment. onCustomizeApply selects position 0 for a
 * customized color, and onDataChanged reselects both lists and retints both previews.
 */
package xyz.fenvaria.messenger.feature.bubble.fragment

import android.graphics.Color
import androidx.lifecycle.ConversationBackgroundUtils
import app.conversation.ColorItemProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.welvelix.message.common.model.BubbleColorCustomize
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter.BackgroundItem
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter.BubbleColorItem
import com.welvelix.ui.adapter.FirstTypeListAdapter
import com.welvelix.ui.adapter.SecondTypeListAdapter
import xyz.fenvaria.messenger.feature.bubble.dialog.ColorCustomizeSelectDialogFragment
import xyz.fenvaria.messenger.feature.bubble.model.CustomizeType
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

class BubbleTextColorFragment : BubbleColorFragment() {

    /**
     * Received-list adapter; null until initRecyclerView runs, and every use goes through a safe
     * call.
     */
    private var mReceivedTextColorAdapter: FirstTypeListAdapter? =
        null
    /**
     * Declared as the base adapter type but assigned a SecondTypeListAdapter in initRecyclerView,
     * which updateSentColorAdapter checks for.
     */
    private var mSentTextColorAdapter: ConversationBackgroundSettingsAdapter? = null

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * When the manager has no bubble info, neither list nor preview is touched. The adapters must
     * already exist, since both updates skip a null adapter.
     */
    override fun initData() {
        val conversationBubbleBackgroundInfo =
            dataManager.getTopicBackgroundInfo()?.conversationBubbleBackgroundInfo

        conversationBubbleBackgroundInfo?.let { bubbleBackgroundInfo ->
            val bubbleColorCustomizeValue = bubbleBackgroundInfo.bubbleColorCustomizeValue
            updateReceivedColorAdapter(bubbleBackgroundInfo, bubbleColorCustomizeValue)

            updateSentColorAdapter(bubbleBackgroundInfo, bubbleColorCustomizeValue)
        }
    }

    private fun updateReceivedColorAdapter(
        bubbleBackgroundInfo: ConversationBubbleBackgroundInfo,
        bubbleColorCustomizeValue: BubbleColorCustomize
    ) {
        // With a customized received text color, position 0 is selected. Otherwise the stored
        // color array picks the matching item, and the preview shows that color's drawable.
        if (bubbleColorCustomizeValue.receivedTextColorCustomize) {
            mReceivedTextColorAdapter?.updateSelectedItem(0)
        } else {
            mReceivedTextColorAdapter?.apply {
                val receivedColor = bubbleBackgroundInfo.bubbleReceiveTextColor
                selectByColors(receivedColor)
                mReceivedColorPreview?.setImageDrawable(ConversationBackgroundUtils.getConversationBackgroundColorDrawable(receivedColor))
            }

        }
    }

    private fun updateSentColorAdapter(
        bubbleBackgroundInfo: ConversationBubbleBackgroundInfo,
        bubbleColorCustomizeValue: BubbleColorCustomize
    ) {
        if (bubbleColorCustomizeValue.sentTextColorCustomize) {
            mSentTextColorAdapter?.updateSelectedItem(0)

        } else {
            // This check is also false while the field is still null, so nothing is selected or
            // previewed before initRecyclerView.
            if (mSentTextColorAdapter is SecondTypeListAdapter) {
                val sentColor = bubbleBackgroundInfo.bubbleSendTextColor
                mSentTextColorAdapter?.selectByColors(
                    sentColor
                )
                mSentColorPreview?.setImageDrawable(ConversationBackgroundUtils.getConversationBackgroundColorDrawable(sentColor))
            }
        }

    }

    override fun initRecyclerView() {

        val receivedRecyclerView =
            rootView?.findViewById<RecyclerView>(R.id.rv_bubble_received_color)
        val sentRecyclerView =
            rootView?.findViewById<RecyclerView>(R.id.rv_bubble_sent_color)

        receivedRecyclerView?.layoutManager =
            LinearLayoutManager(rootView?.context, LinearLayoutManager.HORIZONTAL, false)
        // Turning off change animations keeps a selection change from cross-fading the rebound
        // item.
        val itemAnimator = receivedRecyclerView?.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Adds the spacing decoration using the dp_8 dimension; the sent list gets the same setup
        // below.
        receivedRecyclerView?.addItemDecoration(
            ColorDividerItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.dp_8),
                1,
                GridLayoutManager.HORIZONTAL
            )
        )

        // Both lists take their items from ColorItemProvider.getGradientColorItems and use this
        // fragment as their click listener.
        mReceivedTextColorAdapter = FirstTypeListAdapter(ColorItemProvider.getGradientColorItems(), this)
        receivedRecyclerView?.adapter = mReceivedTextColorAdapter

        sentRecyclerView?.layoutManager =
            LinearLayoutManager(rootView?.context, LinearLayoutManager.HORIZONTAL, false)
        val sentItemAnimator = sentRecyclerView?.itemAnimator
        if (sentItemAnimator is SimpleItemAnimator) {
            sentItemAnimator.supportsChangeAnimations = false
        }
        sentRecyclerView?.addItemDecoration(
            ColorDividerItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.dp_8),
                1,
                GridLayoutManager.HORIZONTAL
            )
        )
        mSentTextColorAdapter = SecondTypeListAdapter(ColorItemProvider.getGradientColorItems(), this)
        sentRecyclerView?.adapter = mSentTextColorAdapter
    }

    /**
     * A null type leaves no target list, so the dialog result is dropped. Otherwise the activity
     * gets the color and type, and position 0 of the list chosen by type.isReceived is selected.
     * The preview then shows a drawable built from the one-color array.
     */
    override fun onCustomizeApply(color: String, type: CustomizeType?) {
        type?.let {
            (activity as BubbleColorFragment.BubbleColorChangeListener).onCustomizeBgColorChange(color, it)

            if (type.isReceived) {
                mReceivedTextColorAdapter?.updateSelectedItem(0)
            } else {
                mSentTextColorAdapter?.updateSelectedItem(0)
            }

            val colorBackgroundDrawable = ConversationBackgroundUtils.getConversationBackgroundColorDrawable(arrayOf(color))
            updateColorPreView(colorBackgroundDrawable, type.isReceived)
        }
    }

    /**
     * Selections here follow the text colors, and the preview tint follows the text color's
     * first entry. Color.parseColor throws on a malformed string, and indexing throws on an empty
     * array.
     */
    override fun onDataChanged(info: ConversationTopicBackgroundInfo?) {
        // A null info or null bubble info leaves both lists and both previews as they are.
        info?.let {
            info.conversationBubbleBackgroundInfo?.let { item ->
                val received =
                    item.bubbleReceiveTextColor
                mReceivedTextColorAdapter?.selectByColors(received)
                val send =
                    item.bubbleSendTextColor
                mSentTextColorAdapter?.selectByColors(send)
                // Here the preview is tinted with a color filter, whereas initData replaces its
                // drawable.
                mReceivedColorPreview?.let {
                    mReceivedColorPreview!!.setColorFilter(
                        Color.parseColor(
                            item.bubbleReceiveTextColor[0]
                        )
                    )
                }
                mSentColorPreview?.let {
                    mSentColorPreview!!.setColorFilter(
                        Color.parseColor(
                            item.bubbleSendTextColor[0]
                        )
                    )
                }
            }
        }
    }

    // Item type 3 is a color item, item type 2 opens the customize dialog
    override fun onReceivedItemClick(item: BackgroundItem, position: Int) {
        // The adapter is read back from the view and used only when it is a FirstTypeListAdapter,
        // so a click with no view does nothing.
        val receivedRecyclerView =
            rootView?.findViewById<RecyclerView>(R.id.rv_bubble_received_color)
        val receiveAdapter = receivedRecyclerView?.adapter
        if (receiveAdapter is FirstTypeListAdapter) {
            if (item.itemType == 3) {
                receiveAdapter.updateSelectedItem(position)
                // Proceeds only if the adapter reports a selection after the update. The cast to
                // BubbleColorItem throws if a type 3 item is some other kind.
                receiveAdapter.selectedItem?.let {
                    val colorItem = item as BubbleColorItem
                    val colorBackgroundDrawable = colorItem.drawable
                    updateColorPreView(colorBackgroundDrawable, true)
                    (activity as BubbleColorFragment.BubbleColorChangeListener).onTextColorChange(colorItem, true)
                }
            } else if (item.itemType == 2) {
                // Opens the customize dialog in this fragment's child fragment manager with
                // RECEIVED_TEXT_COLOR's value as its target.
                ColorCustomizeSelectDialogFragment.show(
                    childFragmentManager,
                    CustomizeType.RECEIVED_TEXT_COLOR.value
                )
            }
        }

    }

    /**
     * Mirrors onReceivedItemClick for the sent list. It requires a SecondTypeListAdapter, handles
     * type 3 items with a sent-side preview and notification, and opens the dialog for
     * SENT_TEXT_COLOR on type 2.
     */
    override fun onSentItemClick(item: BackgroundItem, position: Int) {
        val sentRecyclerView =
            rootView?.findViewById<RecyclerView>(R.id.rv_bubble_sent_color)
        val sentAdapter = sentRecyclerView?.adapter
        if (sentAdapter is SecondTypeListAdapter) {
            if (item.itemType == 3) {
                sentAdapter.updateSelectedItem(position)
                sentAdapter.selectedItem?.let {
                    val colorItem = item as BubbleColorItem
                    val colorBackgroundDrawable = colorItem.drawable
                    updateColorPreView(colorBackgroundDrawable, false)
                    (activity as BubbleColorFragment.BubbleColorChangeListener).onTextColorChange(colorItem, false)
                }
            } else if (item.itemType == 2) {
                ColorCustomizeSelectDialogFragment.show(
                    childFragmentManager,
                    CustomizeType.SENT_TEXT_COLOR.value
                )
            }
        }


    }

    companion object {

        fun newInstance(): BubbleTextColorFragment {
            return BubbleTextColorFragment()
        }
    }
}
