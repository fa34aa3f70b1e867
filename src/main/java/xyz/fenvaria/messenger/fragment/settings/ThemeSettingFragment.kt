/*
 * Edits the chat theme of the conversation in its arguments, or the global theme when the id is
 * -1. onCreateView builds the page: it registers on EventBus, puts a MessageListPreviewFragment
 * into the preview frame, fills the entry lists, and loads the templates on the IO dispatcher
 * before switching back to the main one. Picking a template either saves it for the conversation
 * on IO or, in the global case, writes it to app_config at once and refreshes the thumbnails and
 * the preview. The thumbnails always re-read the stored theme through currentTopicInfo. Template
 * edits made elsewhere arrive as ConversationTopicEvent.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ConversationBackgroundUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.background.ConversationBackgroundHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity
import com.welvelix.ui.adapter.BackgroundTemplateAdapter
import config.ConfigHolder
import events.ConversationBackgroundEvent
import events.ConversationTopicEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.bubble.activity.MessageBubbleSettingActivity
import xyz.fenvaria.messenger.dialog.FontSizeDialog
import xyz.fenvaria.messenger.fragment.MessageListPreviewFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme
import xyz.fenvaria.messenger.shared.databinding.FragmentThemeSettingBinding

/**
 * The theme page of one conversation (or of all, for -1): a live preview, the template list, the
 * background and bubble entries and the font size.
 */
class ThemeSettingFragment : Fragment(), BackgroundTemplateAdapter.OnTemplateItemSelectedListener,
    ThinkListItemView.OnThinkItemClickListener {

    /**
     * -1 means no conversation: every read and write then goes to the global theme.
     */
    var mConversationId: Long = -1L
    /**
     * Null once the view is destroyed; late coroutine results check it before touching views.
     */
    var binding: FragmentThemeSettingBinding? = null

    /** The message preview shown in the preview frame. */
    var fragment: MessageListPreviewFragment? = null
    /**
     * Null until the template list has loaded, so updateTemplateItem ignores events before then.
     */
    var templateAdapter: BackgroundTemplateAdapter? = null
    var backgroundThumbnail: ThinkListItemViewOperation? = null
    var bubbleShapeThumbnail: ThinkListItemViewOperation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Missing arguments and a missing key both give -1, the global theme.
        mConversationId = arguments?.getLong(ARG_CONVERSATION_ID, -1L) ?: -1L
        val binding = FragmentThemeSettingBinding.inflate(inflater, container, false)
        this.binding = binding
        // Paired with the unregister in onDestroyView; greenrobot EventBus throws if the same
        // object registers twice, so the pairing must stay per view.
        EventBus.getDefault().register(this)
        binding.tvThemeSettingTitle.setText(R.string.theme_templates)
        val preview = MessageListPreviewFragment.newInstance(mConversationId, false)
        fragment = preview
        childFragmentManager.beginTransaction().replace(R.id.preview, preview).commit()
        setupChatThemeList()
        setupOtherList()
        // Taken here so the IO block reads the templates with it instead of asking the fragment.
        val context = inflater.context
        lifecycleScope.launch(Dispatchers.IO) {
            val items = loadTemplateItems(context)
            // The result goes back on the main dispatcher, where views may be touched.
            lifecycleScope.launch(Dispatchers.Main, block = InitDataUpdateLambda(this@ThemeSettingFragment, items))
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistered before binding is cleared, so no event handler runs against a destroyed
        // view.
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The background and bubble pages save on their own; the previews follow on return.
        updateBackgroundThumbnail(backgroundThumbnail)
        updateBackgroundBubbleTypeThumbnail(bubbleShapeThumbnail)
    }

    private fun setupChatThemeList() {
        val items = ArrayList<ThinkListItemView>()
        backgroundThumbnail = ThinkListItemViewOperation(activity, ITEM_ID_BACKGROUND, getString(R.string.chat_background)).apply {
            setThinkItemClickListener(this@ThemeSettingFragment)
            items.add(this)
        }
        bubbleShapeThumbnail = ThinkListItemViewOperation(activity, ITEM_ID_BUBBLE, getString(R.string.bubble_shape)).apply {
            setThinkItemClickListener(this@ThemeSettingFragment)
            items.add(this)
        }
        // binding is set in onCreateView just before this is called, so the !! holds here.
        binding!!.tlChatTheme.adapter = ThinkListAdapter(items).apply { isDividerEnabled = true }
    }

    private fun setupOtherList() {
        val items = ArrayList<ThinkListItemView>()
        ThinkListItemViewOperation(activity, ITEM_ID_FONT_SIZE, getString(R.string.font_size)).apply {
            setBigIcon(R.drawable.ic_vector_font_size)
            setThinkItemClickListener(this@ThemeSettingFragment)
            // With no stored size, the label is built from "normal" and shows "Normal".
            setComment(fontSizeLabel(Settings.fontSize ?: "normal"))
            items.add(this)
        }
        binding!!.tlOtherList.adapter = ThinkListAdapter(items).apply { isDividerEnabled = true }
    }

    override fun onThinkItemClick(itemView: ThinkListItemView?, position: Int, itemId: Int) {
        // A click with no item view is ignored, since its context is needed to start anything.
        val context = itemView?.context ?: return
        when (itemId) {
            ITEM_ID_BACKGROUND -> {
                val intent = Intent(context, ConversationBackgroundSettingsActivity::class.java)
                intent.putExtra("conversation_id", mConversationId)
                context.startActivity(intent)
            }
            ITEM_ID_BUBBLE -> MessageBubbleSettingActivity.start(context, mConversationId)
            ITEM_ID_FONT_SIZE -> {
                val dialog = FontSizeDialog.newInstance()
                // The dialog's choice goes to changeFontSize along with this entry, whose comment
                // then shows it.
                dialog.setListener { size -> changeFontSize(this, itemView, size) }
                dialog.showSafely(activity, dialog::class.simpleName)
            }
        }
    }

    /** The stored theme this page edits: the conversation's own, else the global one. */
    private fun currentTopicInfo(context: Context): ConversationTopicBackgroundInfo {
        // The conversation's own theme wins only if the conversation exists and the helper returns
        // one; either null falls through to the global theme.
        if (mConversationId != -1L) {
            DataSource.getConversation(context, mConversationId)?.let {
                ConversationBackgroundHelper.loadTopicBackgroundInfo(context, it)
            }?.let { return it }
        }
        return ConversationBackgroundHelper.loadGlobalBackgroundInfo(context)
    }

    /** The default theme first, then the saved templates ("<uuid>.json"). */
    private fun loadTemplateItems(context: Context): ArrayList<BackgroundTemplateAdapter.TemplateItem> {
        val items = ArrayList<BackgroundTemplateAdapter.TemplateItem>()
        // The default item is always first, at index 0, which updateTemplateItem relies on for
        // events with no template uuid.
        items.add(BackgroundTemplateAdapter.TemplateItem(0).apply {
            // An updated theme is preferred over the original; with no default.json, a version 1
            // theme with the default bubble is built instead.
            topicInfo = ConfigHolder.loadTemplateInfo(context, "default.json")?.let {
                it.updateConversationTopicInfo ?: it.originalConversationTopicInfo
            } ?: ConversationTopicBackgroundInfo().apply {
                version = 1
                conversationBubbleBackgroundInfo = ConversationBackgroundHelper.createDefaultBubbleInfo(context)
            }
        })
        for (template in ConfigHolder.loadTemplateInfos(context)) {
            items.add(BackgroundTemplateAdapter.TemplateItem(1).apply {
                // Each theme is tagged with its template's uuid so selection and events can find
                // it; if both themes are null, the item is still added with none.
                topicInfo = (template.updateConversationTopicInfo ?: template.originalConversationTopicInfo)
                    ?.apply { uuid = template.uuid }
            })
        }
        return items
    }

    fun setupTemplateAdapter(items: ArrayList<BackgroundTemplateAdapter.TemplateItem>) {
        // Templates may arrive after the view is gone; then binding is null and nothing happens.
        val recyclerView = binding?.rvBackgroundTemplate ?: return
        val adapter = BackgroundTemplateAdapter(this)
        adapter.items.addAll(items)
        // The template the stored theme came from is the selected one (the default for none).
        val uuid = currentTopicInfo(recyclerView.context).uuid
        // Example: a stored uuid matching the third item gives 2; no match gives -1, raised to 0,
        // the default item.
        val selected = items.indexOfFirst { it.topicInfo?.uuid == uuid }.coerceAtLeast(0)
        if (items.isNotEmpty()) items[selected].selected = true
        adapter.selectedPosition = selected
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        templateAdapter = adapter
    }

    override fun onTemplateItemSelected(item: BackgroundTemplateAdapter.TemplateItem, position: Int) {
        val context = context ?: return
        if (mConversationId != -1L) {
            // For a conversation, the save runs off the main thread in
            // TemplateSelectionSaveLambda.
            lifecycleScope.launch(Dispatchers.IO, block = TemplateSelectionSaveLambda(context, this, item))
        } else {
            // No conversation: the template becomes the global theme.
            context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString("global_message_background_INFO", Gson().toJson(item.topicInfo)).apply()
            updateBackgroundThumbnail(backgroundThumbnail)
            updateBackgroundBubbleTypeThumbnail(bubbleShapeThumbnail)
            fragment?.setViewDataAndUpdateView(item.topicInfo)
            EventBus.getDefault().post(ConversationBackgroundEvent(false).apply { shouldRefresh = true })
        }
    }

    /** Shows the stored background (colour or image) on the background entry. */
    fun updateBackgroundThumbnail(item: ThinkListItemViewOperation?) {
        val view = item?.remarkImageView ?: return
        val info = currentTopicInfo(view.context).conversationBackgroundInfo
        // The type is compared ignoring case, so "Image" and "IMAGE" also load the uri.
        if (info != null && "image".equals(info.type, true)) {
            Glide.with(view).load(info.uri).into(view)
        } else {
            // Clearing cancels any pending load into this view, so an earlier image can't replace
            // the colour later; with no stored info the drawable is null and the thumbnail stays
            // empty.
            Glide.with(view).clear(view)
            view.setImageDrawable(info?.let { ConversationBackgroundUtils.getConversationBackgroundColorDrawable(it.colors) })
        }
        view.visibility = View.VISIBLE
    }

    /** Shows the stored bubble shape on the bubble entry. */
    fun updateBackgroundBubbleTypeThumbnail(item: ThinkListItemViewOperation?) {
        val view = item?.remarkImageView ?: return
        // A null or unrecognised bubble type shows the round shape.
        val shape = when (BubbleTheme.fromValue(currentTopicInfo(view.context).conversationBubbleBackgroundInfo?.bubbleType)) {
            BubbleTheme.SQUARE -> R.drawable.message_square_sent_background
            BubbleTheme.CIRCLE -> R.drawable.message_circle_background
            else -> R.drawable.message_round_sent_background
        }
        view.setImageResource(shape)
        view.visibility = View.VISIBLE
    }

    /** A theme saved elsewhere for a template replaces that template's item (null: the default one). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTemplateItem(event: ConversationTopicEvent) {
        val adapter = templateAdapter ?: return
        // No uuid means the default item at 0; an unknown uuid gives -1, which the next check
        // drops.
        val index = if (event.templateUuid == null) 0
        else adapter.items.indexOfFirst { it.topicInfo?.uuid == event.templateUuid }
        if (index < 0 || index >= adapter.items.size) return
        adapter.items[index].topicInfo = event.topicInfo
        adapter.notifyItemChanged(index)
    }

    private fun fontSizeLabel(size: String): String {
        if (size == "extra_large") return getString(R.string.extra_large)
        // Example: "large" becomes "Large"; "extra_large" is looked up instead, as capitalising
        // would give "Extra_large"; an empty size stays empty.
        return if (size.isEmpty()) size else size.substring(0, 1).uppercase() + size.substring(1)
    }

    companion object {
        const val ARG_CONVERSATION_ID = "conversation_id"
        const val ITEM_ID_BACKGROUND = 1
        const val ITEM_ID_BUBBLE = 2
        const val ITEM_ID_FONT_SIZE = 3

        @JvmStatic
        fun newInstance(conversationId: Long): ThemeSettingFragment = ThemeSettingFragment().apply {
            arguments = Bundle().apply { putLong(ARG_CONVERSATION_ID, conversationId) }
        }

        /** The font size dialog's choice: stored, shown on the entry, then the preview follows. */
        @JvmStatic
        fun changeFontSize(fragment: ThemeSettingFragment, itemView: ThinkListItemView, size: String) {
            val properties = HashMap<String, Any>()
            properties["size"] = size
            Analytics.getInstance().logEvent("CLK_ChangeFrontSize", properties)
            // The preview changes only once forceUpdateSettingsPreview runs.
            PreferenceManager.getDefaultSharedPreferences(itemView.context).edit()
                .putString(fragment.getString(R.string.pref_font_size), size).apply()
            itemView.setComment(fragment.fontSizeLabel(size))
            // Runs 500 ms later on the current thread's looper, after the preference write has
            // been started.
            Handler().postDelayed({ forceUpdateSettingsPreview(fragment) }, 500)
        }

        @JvmStatic
        fun forceUpdateSettingsPreview(fragment: ThemeSettingFragment) {
            // The fragment may have left its activity during the delay; then nothing is refreshed.
            val activity = fragment.activity ?: return
            Settings.forceUpdate(activity)
            fragment.fragment?.updateView()
        }
    }
}
