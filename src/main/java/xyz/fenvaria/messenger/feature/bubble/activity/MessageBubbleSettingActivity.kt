/*
 * Lets the user edit the chat bubble style (preset or custom colors, opacity, shape) either
 * globally, when the conversation id is -1, or for one conversation, with a live preview fragment.
 * initData loads one ConversationTopicBackgroundInfo into mCurrentConversationTopicBackgroundInfo
 * and hands it to the shared data manager. The color and shape fragments call back into the
 * listener methods, which edit that object in place, refresh the preview and recompute the reset
 * button. Leaving compares the edits with the stored style and asks before discarding changes.
 * Applying first requires the app to be the default SMS app, then saves on an IO coroutine and
 * closes.
 */
package xyz.fenvaria.messenger.feature.bubble.activity

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.background.ConversationBackgroundHelper
import com.welvelix.message.common.model.BubbleColorCustomize
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo.Companion.isEqualTo
import com.welvelix.message.common.model.ConversationTemplateBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import config.ConfigHolder
import app.dialog3.RestSettingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.feature.bubble.adapter.BubbleViewPagerAdapter
import xyz.fenvaria.messenger.feature.bubble.adapter.TabAdapter
import xyz.fenvaria.messenger.feature.bubble.dialog.ExitThemeSettingDialogFragment
import xyz.fenvaria.messenger.feature.bubble.fragment.BubbleColorFragment
import xyz.fenvaria.messenger.feature.bubble.fragment.BubbleShapeFragment
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.feature.bubble.model.BubbleTab
import xyz.fenvaria.messenger.feature.bubble.model.CustomizeType
import xyz.fenvaria.messenger.fragment.MessageListPreviewFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme
import xyz.fenvaria.messenger.shared.databinding.ActivityBubbleSettingBinding
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

/**
 * 会话列表中的会话聊天气泡设置页面
 */
class MessageBubbleSettingActivity : BaseAppActivity(), TabAdapter.OnTabClickListener,
    BubbleColorFragment.BubbleColorChangeListener, BubbleShapeFragment.BubbleShapeChangeListener,
    ExitThemeSettingDialogFragment.ExitThemeSettingListener, RestSettingDialog.OnResetClickListener {

    /**
     * Backing field for the lazily inflated binding getter below; stays null until the first
     * access.
     */
    private var mBinding: ActivityBubbleSettingBinding? = null
    private var mViewPagerAdapter: BubbleViewPagerAdapter? = null
    private var mBubbleTabAdapter: TabAdapter? = null
    private var previewFragment: MessageListPreviewFragment? = null
    /**
     * Process-wide singleton assigned at the start of onCreate; initData and every edit callback
     * push the current info into it, and it is cleared whenever the page closes.
     */
    private lateinit var dataManager: ConversationBackgroundSettingDataManager


    /**
     * The info being edited; callbacks mutate its bubble info in place, and it stays null if
     * initData finds no conversation.
     */
    internal var mCurrentConversationTopicBackgroundInfo: ConversationTopicBackgroundInfo? = null
    /**
     * -1 selects global mode; any other value is the id of a single conversation.
     */
    internal var mConversationId: Long? = -1
    /**
     * When set, picks the template file "<uuid>.json" instead of "default.json".
     */
    internal var mTemplateUuid: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must be assigned before initData, which pushes the loaded info into the manager.
        dataManager = ConversationBackgroundSettingDataManager.getInstance()
        val color = Settings.mainColorSet.color
        ActivityUtils.setStatusBarColor(
            this@MessageBubbleSettingActivity,
            color,
            color
        )
        // First access of binding, so the layout is inflated here.
        setContentView(binding?.root)
        // A missing extra yields -1, so the page falls back to global mode.
        mConversationId = intent?.getLongExtra(ARG_CONVERSATION_ID, -1)
        mTemplateUuid = intent.getStringExtra(ARG_TEMPLATE_UUID)
        // initData has to run before showResetButton, because the reset check compares against the
        // loaded info.
        initData()
        initView()
        showResetButton()
    }

    override fun finish() {
        // True, meaning close directly, when nothing was loaded, when the stored bubble info
        // cannot be found (conversation missing), or when the stored bubble info equals the edited
        // one. For example, after changing only the opacity the two infos differ, the value is
        // false and the exit dialog appears instead.
        var shouldShowQuit =
            mCurrentConversationTopicBackgroundInfo == null || (if (mConversationId != -1L) {
                // The stored baseline is the conversation's own topic info, falling back to the
                // global info when the conversation has none.
                var conversation = DataSource.getConversation(this, mConversationId!!)
                conversation?.let {
                    ConversationBackgroundHelper.loadTopicBackgroundInfo(
                        this,
                        it
                    ) ?: ConversationBackgroundHelper.loadGlobalBackgroundInfo(this)
                }?.conversationBubbleBackgroundInfo
            } else {
                ConversationBackgroundHelper.loadGlobalBackgroundInfo(this).conversationBubbleBackgroundInfo
            })?.let {
                it.isEqualTo(
                    mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo
                )
            } ?: true
        // Changed edits are not dropped silently; the dialog answers through onExitDialogQuitClick
        // or onExitDialogApplyClick.
        if (!shouldShowQuit) {
            ExitThemeSettingDialogFragment.show(supportFragmentManager, false)
        } else {
            // 如果数据没有变化，直接关闭页面，并清除数据
            dataManager.clearTopicData()
            // Calls the base finish; this override only runs the check above.
            super.finish()
        }
    }

    private fun initView() {
        // The preview is created here but only attached in onStart by setupPreviewFragment.
        val previewFragment = mConversationId?.let { MessageListPreviewFragment.newInstance(it, true) }
        this@MessageBubbleSettingActivity.previewFragment = previewFragment
        // Tabs are laid out three per row.
        binding?.rvBubbleTabType?.layoutManager = GridLayoutManager(this, 3)
        mBubbleTabAdapter = TabAdapter(this)
        binding?.rvBubbleTabType?.adapter = mBubbleTabAdapter
        mViewPagerAdapter = BubbleViewPagerAdapter(this)
        binding?.vpBubbleView?.setAdapter(mViewPagerAdapter)
        mBubbleTabAdapter?.setData(BubbleTab.getBubbleTabList())
        // Swiping is disabled, so pages change only through onTabClick.
        binding?.vpBubbleView?.setUserInputEnabled(false)
        // Keeps the neighbouring pages alive so their state survives switching tabs.
        binding?.vpBubbleView?.offscreenPageLimit = 3
        // The back icon goes through the overridden finish, so unsaved changes trigger the exit
        // dialog.
        binding?.ivSettingIcon?.setOnClickListener { onBackClick(it) }
        binding?.tvBubbleSettingsReset?.setOnClickListener { onSettingIconClick(it) }
        binding?.tvBubbleApply?.setOnClickListener { onSetDefaultSmsClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSettingIconClick(view: View) {
        RestSettingDialog.show(supportFragmentManager, false)
    }

    private fun onSetDefaultSmsClick(view: View) {
        // Without the default SMS role the app only starts the role request and saves nothing; the
        // user must press apply again afterwards.
        if (PermissionsUtils.checkIsNotDefaultSmsApp(this)) {
            PermissionsUtils.setDefaultSmsApp(this)
        } else {
            // Saving runs off the main thread, and the page is closed only after saveBubbleStyle
            // returns.
            lifecycleScope.launch(Dispatchers.IO) {
                // 保存模板后关闭页面
                saveBubbleStyle()
                withContext(Dispatchers.Main) {
                    // Calls the base finish directly, skipping the change check in the override;
                    // onDestroy still clears the manager's data.
                    super@MessageBubbleSettingActivity.finish()
                }
            }
        }
    }


    override val topBar: View?
        get() = binding?.llTopContainer

    /**
     * 更新顶部背景色
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        // Restores the window inset appearance after the base update, then forces the back icon
        // and title to white.
        getWindowInsetHelper().restoreAppearance()
        binding?.ivSettingIcon?.setColorFilter(Color.WHITE)
        binding?.tvSettingTitle?.setTextColor(Color.WHITE)
    }


    override fun onDestroy() {
        //清除缓存数据
        dataManager.clearTopicData()
        super.onDestroy()
    }

    override fun onTabClick(bubbleTab: BubbleTab, position: Int) {
        // The tab position maps one-to-one to the view pager page.
        binding?.vpBubbleView?.setCurrentItem(position)
    }

    private fun initData() {
        // Global mode loads the global info; conversation mode loads the conversation's own info,
        // or the global info when it has none.
        if (mConversationId == -1L) {
            //全局
            val info = ConversationBackgroundHelper.loadGlobalBackgroundInfo(this)
            mCurrentConversationTopicBackgroundInfo = info
            dataManager.updateTopicBackgroundInfo(
                info
            )
        } else {
            // If the conversation no longer exists, nothing is loaded and the current info stays
            // null.
            mConversationId?.let {
                DataSource.getConversation(this, it)
            }?.let {
                val info = ConversationBackgroundHelper.loadTopicBackgroundInfo(
                    this,
                    it
                ) ?: ConversationBackgroundHelper.loadGlobalBackgroundInfo(this)
                mCurrentConversationTopicBackgroundInfo = info
                dataManager.updateTopicBackgroundInfo(
                    info
                )
            }
        }
    }

    private val binding: ActivityBubbleSettingBinding?
        get() {
            // Inflated once and reused for the activity's lifetime.
            if (mBinding == null) {
                mBinding = ActivityBubbleSettingBinding.inflate(layoutInflater)
            }
            return mBinding
        }

    private fun getConversationTemplateFromLocal(context: Context): ConversationTemplateBackgroundInfo? {
        // With uuid "abc" this loads "abc.json"; with no uuid it loads "default.json".
        return ConfigHolder.loadTemplateInfo(
            context,
            if (mTemplateUuid != null) "${mTemplateUuid}.json" else "default.json"
        )
    }

    /**
     * 保存全局模板
     */
    internal fun saveFileForTemplateGlobal() {
        // Loads the template file, stores the edited info as its updated topic info and writes it
        // back under the same name; nothing is saved if the file cannot be loaded.
        val fileName: String
        val updateInfo: ConversationTemplateBackgroundInfo?
        if (mTemplateUuid != null) {
            fileName = "${mTemplateUuid}.json"
            // Stamps the edited info with the template uuid before it is embedded into the
            // template.
            mCurrentConversationTopicBackgroundInfo?.uuid = mTemplateUuid
            updateInfo = ConfigHolder.loadTemplateInfo(this, fileName)
        } else {
            fileName = "default.json"
            updateInfo = ConfigHolder.loadTemplateInfo(this, fileName)
        }
        updateInfo?.updateConversationTopicInfo = mCurrentConversationTopicBackgroundInfo
        updateInfo?.let {
            ConfigHolder.saveTemplateInfo(
                this,
                it,
                fileName
            )
        }
    }

    /**
     * 保存 针对某个会话id的模板
     */
    internal fun saveFileTemplateForConversationId() {
        // Writes the edited info keyed by the conversation id; the info may be null if initData
        // found no conversation.
        mConversationId?.let {
            ConfigHolder.saveTopicInfo(
                this,
                it,
                mCurrentConversationTopicBackgroundInfo
            )
        }
    }


    private fun setupPreviewFragment() {
        val localFragment = supportFragmentManager
        // Runs on every onStart, replacing any earlier instance in the preview container.
        if (previewFragment == null) return
        localFragment.beginTransaction().replace(
            R.id.preview,
            previewFragment!!, null
        ).commit()
    }

    /**
     * Returns true, which hides the reset button, when the edited bubble info equals the baseline
     * or no baseline can be found; so the button shows only after a real change.
     */
    private fun shouldShowResetButton(): Boolean {
        if (mCurrentConversationTopicBackgroundInfo == null) {
            return true
        }
        val conversationTemplate = getConversationTemplateFromLocal(this)
        // Conversation mode uses the template's updated topic info when it carries a uuid,
        // otherwise the original topic info; global mode always uses the original.
        val isChanged = if (mConversationId != -1L) {
            val conversation = DataSource.getConversation(this, mConversationId!!)
            if (conversation != null) {
                val templateTopicInfo =
                    if (conversationTemplate?.updateConversationTopicInfo?.uuid != null) {
                        conversationTemplate.updateConversationTopicInfo
                    } else {
                        conversationTemplate?.originalConversationTopicInfo
                    }
                templateTopicInfo?.conversationBubbleBackgroundInfo?.let {
                    it.isEqualTo(
                        mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo
                    )
                } ?: true
            } else {
                // A missing conversation counts as unchanged, so reset stays hidden.
                true
            }
        } else {
            conversationTemplate?.originalConversationTopicInfo?.conversationBubbleBackgroundInfo?.let {
                it.isEqualTo(
                    mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo
                )
            } ?: true
        }
        return isChanged
    }

    private fun showResetButton() {
        if (shouldShowResetButton()) {
            // Hidden when unchanged, visible once the style differs from the baseline.
            binding?.tvBubbleSettingsReset?.visibility = View.GONE
        } else {
            binding?.tvBubbleSettingsReset?.visibility = View.VISIBLE
        }
    }

    override fun onOpacityChanged(opacity: Float) {
        Log.d("MessageBubbleSettingActivity", "onOpacityChanged: $opacity")
        // Edits the shared info in place, so the preview and any later save see the new opacity.
        mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo?.bubbleOpacity = opacity
        previewFragment?.setViewDataAndUpdateView(mCurrentConversationTopicBackgroundInfo)
        //改变底部按钮
        showResetButton()
    }

    override fun onStyleChanged(bubbleTheme: BubbleTheme) {
        // Stores the theme's value as the bubble type.
        mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo?.bubbleType =
            bubbleTheme.value
        previewFragment?.setViewDataAndUpdateView(mCurrentConversationTopicBackgroundInfo)
        //改变底部按钮
        showResetButton()
    }

    override fun onCustomizeBgColorChange(color: String, customizeType: CustomizeType) {
        // Does nothing when no info has been loaded.
        val bubbleInfo = mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo
        bubbleInfo?.let {
            updateBubbleColorAndCustomizeState(
                it, it.bubbleColorCustomizeValue, color, customizeType
            )
            updatePreviewAndData()
            //改变底部按钮点击状态
            showResetButton()
        }
    }


    override fun onBgColorChange(
        bubbleColorAdapterItem: ConversationBackgroundSettingsAdapter.BubbleColorItem,
        isReceived: Boolean
    ) {
        val colors = bubbleColorAdapterItem.colors
        // A preset color replaces the whole color array and clears the matching customize flag, so
        // a later preset pick overrides an earlier custom color. The !! calls assume initData
        // loaded an info with bubble info and throw otherwise.
        if (isReceived) {
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleReceiveColor =
                colors
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleColorCustomizeValue.receivedBgColorCustomize =
                false
        } else {
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleSendColor =
                colors
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleColorCustomizeValue.sentBgColorCustomize =
                false
        }
        previewFragment?.setViewDataAndUpdateView(mCurrentConversationTopicBackgroundInfo)
        // Pushes the edited object back to the shared manager after the preview refresh.
        dataManager.updateTopicBackgroundInfo(mCurrentConversationTopicBackgroundInfo!!)
        //改变底部按钮
        showResetButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 2 while the app is still not the default SMS app logs an analytics event
        // and shows a hint toast.
        if (2 == requestCode && PermissionsUtils.checkIsNotDefaultSmsApp(this)) {
            Analytics.getInstance().logEvent("ACT_FailToSetupMSGPlus", null)
            Toast.makeText(this, R.string.hint_chat_theme_set_default_sms, Toast.LENGTH_SHORT).show()
        }
    }


    override fun onTextColorChange(
        bubbleColorAdapterItem: ConversationBackgroundSettingsAdapter.BubbleColorItem,
        isReceived: Boolean
    ) {
        val colors = bubbleColorAdapterItem.colors
        // Same as the background handler, but for text colors: replaces the array and clears the
        // customize flag for the chosen side.
        if (isReceived) {
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleReceiveTextColor =
                colors
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleColorCustomizeValue.receivedTextColorCustomize =
                false
        } else {
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleSendTextColor =
                colors
            mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo!!.bubbleColorCustomizeValue.sentTextColorCustomize =
                false
        }
        previewFragment?.setViewDataAndUpdateView(mCurrentConversationTopicBackgroundInfo)
        dataManager.updateTopicBackgroundInfo(mCurrentConversationTopicBackgroundInfo!!)
        //改变底部按钮
        showResetButton()
    }


    override fun onStart() {
        super.onStart()
        // Attaching here rather than in onCreate re-adds the preview each time the activity
        // becomes visible.
        setupPreviewFragment()
    }


    override fun onResetClick() {
        val conversationTemplate = getConversationTemplateFromLocal(this)
        // Uses the same baseline choice as shouldShowResetButton, so after a reset the button's
        // check sees no change.
        val bubbleInfo: ConversationBubbleBackgroundInfo? = if (mConversationId == -1L) {
            conversationTemplate?.originalConversationTopicInfo?.conversationBubbleBackgroundInfo
        } else {
            if (conversationTemplate?.updateConversationTopicInfo?.uuid != null) {
                conversationTemplate.updateConversationTopicInfo?.conversationBubbleBackgroundInfo
            } else {
                conversationTemplate?.originalConversationTopicInfo?.conversationBubbleBackgroundInfo
            }
        }
        // Replaces the whole bubble info; it becomes null if the template file or its topic info
        // is missing.
        mCurrentConversationTopicBackgroundInfo?.conversationBubbleBackgroundInfo = bubbleInfo

        //刷新预览图
        previewFragment?.setViewDataAndUpdateView(mCurrentConversationTopicBackgroundInfo)
        dataManager.updateTopicBackgroundInfo(mCurrentConversationTopicBackgroundInfo!!)
        // Unlike the other edit paths, reset also notifies the manager's listeners of the replaced
        // info.
        dataManager.notifyListeners()
        // Hidden directly, since the info now matches the baseline.
        binding?.tvBubbleSettingsReset?.visibility = View.GONE
    }


    /**
     * Discards the edits and closes through the base finish, so the change check does not reopen
     * the dialog.
     */
    override fun onExitDialogQuitClick() {
        //直接退出，不保存模板
        dataManager.clearTopicData()
        super.finish()
    }

    override fun onExitDialogApplyClick() {
        // Reuses the apply button's handler, including its default SMS app check.
        binding?.tvBubbleApply?.performClick()

    }

    private fun updatePreviewAndData() {
        previewFragment?.setViewDataAndUpdateView(mCurrentConversationTopicBackgroundInfo)
        // The manager is updated only when an info was loaded.
        mCurrentConversationTopicBackgroundInfo?.let { dataManager.updateTopicBackgroundInfo(it) }
    }

    private fun updateBubbleColorAndCustomizeState(
        bubbleInfo: ConversationBubbleBackgroundInfo,
        bubbleColorCustomizeValue: BubbleColorCustomize,
        color: String,
        customizeType: CustomizeType?
    ) {
        when (customizeType) {
            // A null type returns early and also skips the reset button update at the end.
            null -> return

            CustomizeType.RECEIVED_BG_COLOR -> {
                // A custom color is stored as a one-element array and its customize flag is set,
                // the opposite of the preset handlers.
                bubbleInfo.bubbleReceiveColor = arrayOf(color)
                bubbleColorCustomizeValue.receivedBgColorCustomize = true
            }

            CustomizeType.SENT_BG_COLOR -> {
                bubbleInfo.bubbleSendColor = arrayOf(color)
                bubbleColorCustomizeValue.sentBgColorCustomize = true
            }

            CustomizeType.SENT_TEXT_COLOR -> {
                bubbleInfo.bubbleSendTextColor = arrayOf(color)
                bubbleColorCustomizeValue.sentTextColorCustomize = true
            }

            CustomizeType.RECEIVED_TEXT_COLOR -> {
                bubbleInfo.bubbleReceiveTextColor = arrayOf(color)
                bubbleColorCustomizeValue.receivedTextColorCustomize = true
            }

            else -> {}
        }
        // Recomputes the reset button for every non-null type, even one that changed nothing.
        showResetButton()
    }

    companion object {
        // 会话ID
        const val ARG_CONVERSATION_ID = "conversation_id"

        // 模板UUID
        const val ARG_TEMPLATE_UUID = "template_uuid"
        /**
         * Passing -1 as conversationId opens the global mode; the template uuid is only put into
         * the intent when given.
         */
        fun start(context: Context, conversationId: Long, templateUuid: String? = null) {
            val intent = Intent(context, MessageBubbleSettingActivity::class.java).apply {
                putExtra(ARG_CONVERSATION_ID, conversationId)
                templateUuid?.let { putExtra(ARG_TEMPLATE_UUID, it) }
            }
            context.startActivity(intent)
        }
    }

}
