/*
 * Shows two horizontal color pickers, one for received and one for sent message bubbles, each with
 * a round preview of the current color. onCreateView inflates the layout, takes the shared data
 * manager, registers for its changes and builds both lists; onStart then selects the stored
 * colors. A click on a plain color updates the selection and the preview and tells the host
 * activity. A click on a customize entry opens a dialog whose result comes back through
 * onCustomizeApply. Data-manager updates re-sync both lists.
 */
package xyz.fenvaria.messenger.feature.bubble.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ConversationBackgroundUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.conversation.ColorItemProvider
import com.welvelix.message.common.model.BubbleColorCustomize
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import com.welvelix.ui.adapter.FirstTypeListAdapter
import com.welvelix.ui.adapter.SecondTypeListAdapter
import de.hdodenhof.circleimageview.CircleImageView
import xyz.fenvaria.messenger.feature.bubble.dialog.ColorCustomizeSelectDialogFragment
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.feature.bubble.model.CustomizeType
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

/**
 * Receives three kinds of callbacks: item clicks from the color adapters, custom colors applied in
 * the dialog, and stored-data changes. It is open, so initData and initRecyclerView can be
 * overridden.
 */
open class BubbleColorFragment : Fragment(), ConversationBackgroundSettingsAdapter.OnBackgroundItemClickListener,
    ColorCustomizeSelectDialogFragment.CustomizeColorApplyListener, ConversationBackgroundSettingDataManager.OnDataChangeListener {
    /**
     * Assigned in onCreateView; onDestroy reads it to unregister this listener.
     */
    lateinit var dataManager: ConversationBackgroundSettingDataManager

    /**
     * Backing field for the viewModel getter, which fills it on first access.
     */
    private var mViewModel: ColorItemProvider? = null
    var rootView: View? = null
    var mReceivedColorPreview: CircleImageView? = null
    var mSentColorPreview: CircleImageView? = null
    /**
     * Null until initRecyclerView runs, so the null-safe calls on it do nothing before the view
     * exists.
     */
    private var mReceivedColorAdapter: FirstTypeListAdapter? = null
    /**
     * Declared as the base adapter type, while the sent-side sync and click code act only when the
     * value is a SecondTypeListAdapter.
     */
    private var mSentColorAdapter: ConversationBackgroundSettingsAdapter? = null
    private fun initView() {
        mReceivedColorPreview = rootView?.findViewById(R.id.civ_received_color)
        mSentColorPreview = rootView?.findViewById(R.id.civ_sent_color)
        initRecyclerView()
    }

    /**
     * With a custom received color in effect, only position 0 is selected and the preview is left
     * unchanged. Otherwise the item matching the stored color list is selected and the preview is
     * drawn from that same list.
     */
    private fun updateReceivedColorAdapter(info: ConversationBubbleBackgroundInfo, customize: BubbleColorCustomize) {
        if (customize.receivedBgColorCustomize) {
            mReceivedColorAdapter?.updateSelectedItem(0)
        } else if (mReceivedColorAdapter != null) {
            val receivedColor = info.bubbleReceiveColor
            mReceivedColorAdapter?.selectByColors(receivedColor)
            mReceivedColorPreview?.setImageDrawable(ConversationBackgroundUtils.getConversationBackgroundColorDrawable(receivedColor))
        }
    }

    private fun updateSentColorAdapter(info: ConversationBubbleBackgroundInfo, customize: BubbleColorCustomize) {
        if (customize.sentBgColorCustomize) {
            mSentColorAdapter?.updateSelectedItem(0)
        } else if(mSentColorAdapter is SecondTypeListAdapter) {
            val receivedColor = info.bubbleSendColor
            mSentColorAdapter?.selectByColors(receivedColor)
            mSentColorPreview?.setImageDrawable(ConversationBackgroundUtils.getConversationBackgroundColorDrawable(receivedColor))
        }
    }

    /**
     * Gives ViewModelProvider(this) no default creation extras, so the ColorItemProvider is
     * created without saved-state or application extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    val viewModel: ColorItemProvider
        get() {
            // Creates the model on the first call and returns the cached instance afterwards; the
            // branch assigns it before the non-null assertion.
            if (mViewModel == null) {
                mViewModel = ViewModelProvider(this).get(ColorItemProvider::class.java)
            }
            return mViewModel!!
        }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this fragment re-applies the stored selection over
        // any local changes.
        initData()
    }

    override fun onDestroy() {
        dataManager.removeListener(this)
        super.onDestroy()
    }
    
    open fun initData() {
        // If the topic info or its bubble part is null, the lists keep the state initRecyclerView
        // gave them.
        val localInfo = dataManager.getTopicBackgroundInfo()
        if (localInfo != null) {
            val info = localInfo.conversationBubbleBackgroundInfo
            if (info != null) {
                val customize = info.bubbleColorCustomizeValue
                updateReceivedColorAdapter(info, customize)
                updateSentColorAdapter(info, customize)
            }
        }
    }

    /**
     * Both lists get the same solid color items, a horizontal layout and 8dp spacing. Change
     * animations are turned off, so moving the selection redraws items without the default
     * cross-fade.
     */
    open fun initRecyclerView() {
        val rvReceivedBgSettings = rootView?.findViewById<RecyclerView>(R.id.rv_bubble_received_color)
        val rvSentBgSettings = rootView?.findViewById<RecyclerView>(R.id.rv_bubble_sent_color)
        if (rvReceivedBgSettings != null) {
            rvReceivedBgSettings.layoutManager = LinearLayoutManager(rootView?.context, RecyclerView.HORIZONTAL, false)
        }
        if (rvReceivedBgSettings != null) {
            (rvReceivedBgSettings.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        rvReceivedBgSettings?.addItemDecoration(ColorDividerItemDecoration(DividerItemDecoration.HORIZONTAL, resources.getDimensionPixelSize(R.dimen.dp_8), 1, 0))
        val receivedItems = ColorItemProvider.getSolidColorItems()
        // The fragment itself is the click listener for both adapters.
        mReceivedColorAdapter = FirstTypeListAdapter(receivedItems, this)
        rvReceivedBgSettings?.adapter = mReceivedColorAdapter
        if (rvSentBgSettings != null) {
            rvSentBgSettings.layoutManager = LinearLayoutManager(rootView?.context, RecyclerView.HORIZONTAL, false)
        }
        if (rvSentBgSettings != null) {
            (rvSentBgSettings.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        rvSentBgSettings?.addItemDecoration(ColorDividerItemDecoration(DividerItemDecoration.HORIZONTAL, resources.getDimensionPixelSize(R.dimen.dp_8), 1, 0))
        val sentItems = ColorItemProvider.getSolidColorItems()
        mSentColorAdapter = SecondTypeListAdapter(sentItems, this)
        rvSentBgSettings?.adapter = mSentColorAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_bubble_color, container, false)
        // The listener is registered before the views exist; onDataChanged copes with this because
        // its adapter and preview calls are null-safe.
        dataManager = ConversationBackgroundSettingDataManager.getInstance()
        dataManager.addListener(this)
        initView()
        return rootView
    }

    override fun onItemClick(item: ConversationBackgroundSettingsAdapter.BackgroundItem, position: Int) {
    }

    override fun onReceivedItemClick(item: ConversationBackgroundSettingsAdapter.BackgroundItem, position: Int) {
        Log.d("ConversationBackgroundSettingsAdapter", "onReceivedItemClick: ")
        // Clicks that arrive before initRecyclerView has built the adapter are ignored.
        if (mReceivedColorAdapter == null) {
            return
        }
        Log.d("ConversationBackgroundSettingsAdapter", "onReceivedItemClick: itemType")
        // Item types other than 3 and 2 do nothing.
        when (item.itemType) {
            // bubble color item
            3 -> {
                Log.d("ConversationBackgroundSettingsAdapter", "onReceivedItemClick: ITEM_BUBBLE_COLOR")
                mReceivedColorAdapter?.updateSelectedItem(position)
                if (mReceivedColorAdapter?.selectedItem != null) {
                    // Assumes every item of type 3 is a BubbleColorItem. The host activity must
                    // implement BubbleColorChangeListener, or the cast below throws
                    // ClassCastException.
                    val bubbleColorItem = item as ConversationBackgroundSettingsAdapter.BubbleColorItem
                    val color = bubbleColorItem.drawable
                    updateColorPreView(color, true)
                    (activity as BubbleColorChangeListener).onBgColorChange(bubbleColorItem, true)
                }
            }

            // customize color item
            2 -> {
                // Opens the dialog in the child fragment manager. Its result comes back through
                // onCustomizeApply with the matching CustomizeType.
                ColorCustomizeSelectDialogFragment.show(childFragmentManager, CustomizeType.RECEIVED_BG_COLOR.value)
            }
        }
    }

    override fun onSentItemClick(item: ConversationBackgroundSettingsAdapter.BackgroundItem, position: Int) {
        // Unlike the received side, this handler reads the adapter from the RecyclerView, not from
        // the field. It returns if the view is missing or the adapter has another type.
        val rvSentBgSettings = rootView?.findViewById<RecyclerView>(R.id.rv_bubble_sent_color)
        val adapter = rvSentBgSettings?.adapter
        if (adapter !is SecondTypeListAdapter) return
        when (item.itemType) {
            // bubble color item
            3 -> {
                adapter.updateSelectedItem(position)
                if (adapter.selectedItem != null) {
                    val bubbleColorItem = item as ConversationBackgroundSettingsAdapter.BubbleColorItem
                    val color = bubbleColorItem.drawable
                    updateColorPreView(color, false)
                    (activity as BubbleColorChangeListener).onBgColorChange(bubbleColorItem, false)
                }
            }

            // customize color item
            2 -> {
                ColorCustomizeSelectDialogFragment.show(childFragmentManager, CustomizeType.SENT_BG_COLOR.value)
            }
        }
    }

    /**
     * Sets only the preview image. Callers keep the adapter selection in step themselves.
     */
    fun updateColorPreView(color: Drawable, isReceived: Boolean) {
        if (isReceived) {
            mReceivedColorPreview?.setImageDrawable(color)
        } else {
            mSentColorPreview?.setImageDrawable(color)
        }
    }

    /**
     * A null type is ignored. For example, applying "#3366CC" with a type whose isReceived is true
     * tells the activity, selects received position 0 and sets the received preview to a drawable
     * built from the one-element array ["#3366CC"].
     */
    override fun onCustomizeApply(color: String, type: CustomizeType?) {
        if (type != null) {
            (activity as BubbleColorChangeListener).onCustomizeBgColorChange(color, type)

            if (type.isReceived) {
                mReceivedColorAdapter?.updateSelectedItem(0)
            } else {
                mSentColorAdapter?.updateSelectedItem(0)
            }
            val c = ConversationBackgroundUtils.getConversationBackgroundColorDrawable(
                arrayOf(color))
            updateColorPreView(c, type.isReceived)
        }
    }

    /**
     * Selects items by the full color lists. Each preview, however, shows only the first entry as
     * a flat ColorDrawable, while initData builds it from the whole list. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    override fun onDataChanged(localInfo: ConversationTopicBackgroundInfo?) {
        if (localInfo != null) {
            val info = localInfo.conversationBubbleBackgroundInfo
            if (info != null) {
                mReceivedColorAdapter?.selectByColors(info.bubbleReceiveColor)
                mSentColorAdapter?.selectByColors(info.bubbleSendColor)
                mReceivedColorPreview?.setImageDrawable(ColorDrawable(Color.parseColor(info.bubbleReceiveColor[0])))
                mSentColorPreview?.setImageDrawable(ColorDrawable(Color.parseColor(info.bubbleSendColor[0])))
            }
        }
    }

    /**
     * Must be implemented by the host activity, because the click and apply handlers cast activity
     * to this type directly.
     */
    interface BubbleColorChangeListener {
        fun onBgColorChange(item: ConversationBackgroundSettingsAdapter.BubbleColorItem, isReceived: Boolean)
        fun onTextColorChange(item: ConversationBackgroundSettingsAdapter.BubbleColorItem, isReceived: Boolean)
        fun onCustomizeBgColorChange(color: String, type: CustomizeType)
    }

    companion object {
        /**
         * Takes no arguments and sets no fragment arguments. All state is read from the data
         * manager once the view is created.
         */
        fun newInstance(): BubbleColorFragment {
            return BubbleColorFragment()
        }
    }
}
