/*
 * Lets the user choose a conversation background from a horizontal list of preset solid and
 * gradient colours or from an image picked in ConversationBgImageSelectorActivity, previews it,
 * and saves it either for one conversation or as the global default. The singleton dataManager
 * holds the background being edited. The list's click listener, the image selector's result, the
 * reset dialog and the Apply button all read or replace it. onCreate builds the list, registers
 * the result launcher and loads the stored background. finish() compares dataManager against the
 * stored value and may show the exit dialog, whose quit and apply callbacks come back here.
 * onDestroy cancels any running task and clears dataManager.
 */
package com.welvelix.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.ConversationBackgroundUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.welvelix.message.common.model.ConversationBackgroundInfo

import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import app.background.ConversationBackgroundHelper
import app.conversation.ColorItemProvider
import app.dialog3.RestSettingDialog
import config.ConfigHolder
import analytics.Analytics
import presets.ColorPresets

import java.util.stream.Collectors

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.databinding.ActivityConversationsBackgroundSettingsBinding
import xyz.fenvaria.messenger.feature.bubble.dialog.ExitThemeSettingDialogFragment
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.DensityUtil
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

class ConversationBackgroundSettingsActivity : BaseAppActivity(),
    ExitThemeSettingDialogFragment.ExitThemeSettingListener,
    RestSettingDialog.OnResetClickListener {

    /**
     * Obtained in onCreate only while still null, so it is scoped to this activity's
     * ViewModelStore.
     */
    var viewModel: ColorItemProvider? = null

    /**
     * Process-wide instance holding the selection being edited; it is cleared in onDestroy and
     * resetPreview so one visit's selection does not carry into the next.
     */
    @JvmField
    val dataManager = ConversationBackgroundSettingDataManager.getInstance()
    @JvmField
    val gson: Gson = Gson()

    /**
     * Assigned in onCreate after the image row's click listener is set; that listener runs only
     * after onCreate returns, so the property is initialised by then.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Inflated on first access; setContentView and the topBar getter share this one instance.
     */
    val binding by lazy {
        ActivityConversationsBackgroundSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Each task reference is kept so a running task can be cancelled before a new one starts and
     * in onDestroy; backgroundLoadTask holds the per-conversation save and imageLoadTask the
     * global save, as their types show.
     */
    var loadTask: ConversationBackgroundLoadTask? = null
    var backgroundLoadTask: ConversationBackgroundSaveTask? = null
    var imageLoadTask: ConversationTopicSaveTask? = null

    /**
     * -1 means no conversation was given, which switches loading, saving, reset and exit checks to
     * the global background.
     */
    @JvmField
    var conversationId: Long = -1L

    /**
     * finish() compares the selection with the stored background only when this is true;
     * onResetClick sets it.
     */
    @JvmField
    var hasChanges = false

    var backgroundAdapter: ConversationBackgroundSettingsAdapter? = null
    /**
     * Chooses the template file: "<uuid>.json" when set, otherwise "default.json".
     */
    @JvmField
    var templateUuid: String? = null

    override val topBar: View
        get() = binding.llConversationBackgroundToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar is tinted with the main theme colour before the content view is attached.
        val mainTheme = Settings.mainColorSet
        ActivityUtils.setStatusBarColor(this, mainTheme.color, mainTheme.color)

        setContentView(binding.root)
        templateUuid = intent.getStringExtra("template_uuid")
        binding.ivConversationBackgroundSettingsBack.setOnClickListener {
            finish()
        }

        binding.tvConversationBackgroundSettingsReset.setOnClickListener {
            val dialog = RestSettingDialog.newInstance()
            dialog.show(supportFragmentManager, RestSettingDialog.TAG)
        }

        binding.llConversationBackgroundSettingsImage.setOnClickListener {
            val intent = Intent(this, ConversationBgImageSelectorActivity::class.java)
            activityResultLauncher.launch(intent)
        }

        binding.tvConversationBgApply.setOnClickListener {
            // Cancels a per-conversation save still in flight so two saves of different selections
            // cannot overlap.
            if (backgroundLoadTask != null) {
                backgroundLoadTask?.cancel()
                backgroundLoadTask = null
            }
            // A conversation's theme goes to that conversation; with none, the global theme is saved.
            if (conversationId != -1L) {
                // Saves whatever dataManager holds now, which may be null if nothing was chosen.
                backgroundLoadTask = ConversationBackgroundSaveTask(this, dataManager.getBackgroundInfo()).also { task ->
                    ThreadUtils.executeByIo(task)
                }
            } else {
                imageLoadTask?.cancel()
                imageLoadTask = ConversationTopicSaveTask(this, dataManager.getBackgroundInfo()).also { task ->
                    ThreadUtils.executeByIo(task)
                }
            }
        }

        // supportsChangeAnimations is turned off so selection changes redraw items in place,
        // without RecyclerView's cross-fade on item change.
        binding.rvMessageBackgroundSettingsBg.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (binding.rvMessageBackgroundSettingsBg.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvMessageBackgroundSettingsBg.addItemDecoration(
            ColorDividerItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.dp_8),
                1,
                0
            )
        )
        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[ColorItemProvider::class.java]
        }

        // Order fixes adapter positions: 0 is the reset item (DEFAULT_SELECTION), 1 to 35 the
        // solid colours, 36 to 62 the gradients.
        val appMessageBgSettingsColors = ArrayList<ConversationBackgroundSettingsAdapter.BackgroundItem>()
        appMessageBgSettingsColors.add(ConversationBackgroundSettingsAdapter.ResetItem())

        // The preset drawables are built once and cached on ColorPresets
        if (ColorPresets.solidColorItems == null) {
            ColorPresets.solidColorItems = ArrayList()
            val solidColors = ColorPresets.solidColors
            // Reads the first 35 entries of solidColors, so that array must hold at least 35
            // colour strings that Color.parseColor accepts.
            for (i in 0 until 35) {
                val color = solidColors[i]
                val drawable = ColorDrawable(Color.parseColor(color))
                ColorPresets.solidColorItems.add(Pair(color, drawable))
            }
        }
        // A solid colour is wrapped in a one-element array so both kinds of PlainColorItem carry
        // an array of colour strings.
        appMessageBgSettingsColors.addAll(ColorPresets.solidColorItems.stream().map { item -> ConversationBackgroundSettingsAdapter.PlainColorItem(arrayOf(item.first), item.second) }.collect(Collectors.toList()))

        if (ColorPresets.gradientColorItems == null) {
            ColorPresets.gradientColorItems = ArrayList()
            ColorPresets.gradientColorItems.clear()
            val gradientColors = ColorPresets.gradientColors
            // Each of the first 27 gradient entries is already an array of colours and becomes one
            // GradientDrawable.
            for (i in 0 until 27) {
                val colors = gradientColors[i]
                val drawable: GradientDrawable = ColorPresets.createGradientDrawable(colors)
                ColorPresets.gradientColorItems.add(Pair(colors, drawable))
            }
        }
        appMessageBgSettingsColors.addAll(ColorPresets.gradientColorItems.stream().map { item -> ConversationBackgroundSettingsAdapter.PlainColorItem(item.first, item.second) }.collect(Collectors.toList()))

        backgroundAdapter = ConversationBackgroundSettingsAdapter(
            appMessageBgSettingsColors,
            BackgroundItemClickListener(this)
        )
        binding.rvMessageBackgroundSettingsBg.adapter = backgroundAdapter

        // The result code and data are not read; the callback checks only the shared dataManager,
        // and when it holds a background it shows Reset if that differs from the template and
        // disables the preview frame.
        activityResultLauncher = registerForActivityResult(StartActivityForResult())
        {
            if (dataManager.getBackgroundInfo() != null) {
                showResetButton()
                binding.iConversationBgSettingPreview.flConversationBackgroundSettings.isClickable = false
                binding.iConversationBgSettingPreview.flConversationBackgroundSettings.isEnabled = false
            }
        }

        val intent = this.intent
        if (intent != null) {
            conversationId = intent.getLongExtra(
                "conversation_id",
                -1L
            )
            // A conversation's background is loaded on an IO thread by
            // ConversationBackgroundLoadTask; the global one below is loaded synchronously on the
            // main thread.
            if (conversationId != -1L) {
                if (loadTask != null) {
                    loadTask?.cancel()
                    loadTask = null
                }
                loadTask = ConversationBackgroundLoadTask(this).also { task ->
                    ThreadUtils.executeByIo(task)
                }
            } else {
                val defaultBackgroundInfo = ConversationBackgroundHelper.loadGlobalBackgroundInfo(this)
                if (defaultBackgroundInfo.conversationBackgroundInfo != null) {
                    // Copying the stored global background into dataManager makes Apply, Reset
                    // visibility and finish() start from the saved state rather than from null.
                    dataManager.updateConversationBackgroundInfo(defaultBackgroundInfo.conversationBackgroundInfo!!)
                }
                ConversationBackgroundHelper.applyBackground(
                    this,
                    binding.iConversationBgSettingPreview.ivConversationBackgroundSettingsBg,
                    defaultBackgroundInfo
                )
                // Runs after the adapter is attached, which applyBackgroundInfo needs to mark the
                // matching item.
                applyBackgroundInfo(defaultBackgroundInfo.conversationBackgroundInfo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three tasks are cancelled and dropped, and the singleton is cleared because it would
        // otherwise outlive this activity.
        loadTask?.cancel()
        loadTask = null
        backgroundLoadTask?.cancel()
        backgroundLoadTask = null
        imageLoadTask?.cancel()
        imageLoadTask = null
        dataManager.clearInfoData()
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)

        // After the base class recolours the bar, the inset appearance is restored and the back
        // icon and title are forced to white.
        getWindowInsetHelper().restoreAppearance()
        binding.ivConversationBackgroundSettingsBack.setColorFilter(Color.WHITE)
        binding.tvConversationBackgroundSettingsTitle.setTextColor(Color.WHITE)
    }

    /**
     * Shows Reset only when the current selection differs from the template default; if the
     * template file cannot be loaded, isEqual is false and the button is shown.
     */
    fun showResetButton() {
        val textView = binding.tvConversationBackgroundSettingsReset
        val defaultBackgroundInfo =
            ConfigHolder.loadTemplateBackgroundInfo(this, templateUuid?.let { "$it.json" } ?: "default.json")
        val isEqual: Boolean
        if (defaultBackgroundInfo != null) {
            val backgroundInfo = dataManager.getBackgroundInfo()
            isEqual = if (conversationId != -1L) {
                val conversationTopicInfo =
                    if (defaultBackgroundInfo.updateConversationTopicInfo!!.uuid != null) {
                        defaultBackgroundInfo.updateConversationTopicInfo
                    } else {
                        defaultBackgroundInfo.originalConversationTopicInfo
                    }
                if (conversationTopicInfo != null) {
                    ConversationBackgroundInfo.areEqual(conversationTopicInfo.conversationBackgroundInfo, backgroundInfo)
                } else {
                    true
                }
            } else {
                // Global mode always compares against the template's original topic.
                ConversationBackgroundInfo.areEqual(
                    defaultBackgroundInfo.originalConversationTopicInfo!!.conversationBackgroundInfo,
                    backgroundInfo
                )
            }
        } else {
            isEqual = false
        }
        textView.visibility = if (isEqual) View.GONE else View.VISIBLE
    }

    /**
     * Returns the screen to its empty state: the list to position 0, a plain preview colour, no
     * image thumbnail, undecorated preview text and an empty dataManager.
     */
    fun resetPreview() {
        val adapter = binding.rvMessageBackgroundSettingsBg.adapter
        if (adapter is ConversationBackgroundSettingsAdapter) {
            adapter.clearSelection()
            adapter.updateSelectedItem(DEFAULT_SELECTION)
        }
        // Clearing Glide first stops a pending image request from setting the preview after it has
        // been emptied.
        Glide.with(this).clear(binding.iConversationBgSettingPreview.ivConversationBackgroundSettingsBg)
        binding.iConversationBgSettingPreview.ivConversationBackgroundSettingsBg.setImageDrawable(null)
        binding.iConversationBgSettingPreview.ivConversationBackgroundSettingsBg.setBackgroundColor(
            ContextCompat.getColor(this, R.color.create_new_bg_color)
        )
        binding.flConversationBackgroundSettingsImage.visibility = View.GONE
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsSend.setTextColor(
            ContextCompat.getColor(this, R.color.quick_popup_input)
        )
        // Zero padding and a null background undo what applyPreviewTextStyle sets.
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsSend.setPadding(0, 0, 0, 0)
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsSend.background = null
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsTo.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.quick_popup_input
            )
        )
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsTo.setPadding(0, 0, 0, 0)
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsTo.background = null
        dataManager.clearInfoData()
    }

    /**
     * Mirrors a stored background onto the list: a type equal to "color", ignoring case, selects
     * the item with the same colours, a uri shows the image thumbnail, and anything else,
     * including null, selects position 0.
     */
    fun applyBackgroundInfo(backgroundInfo: ConversationBackgroundInfo?) {
        val adapter = binding.rvMessageBackgroundSettingsBg.adapter
        if (adapter is ConversationBackgroundSettingsAdapter) {
            if (backgroundInfo != null && "color".equals(backgroundInfo.type, ignoreCase = true)) {
                // With type "color" but null colours nothing is selected or restyled.
                backgroundInfo.colors?.let { colors ->
                    adapter.selectByColors(colors)

                    applyPreviewTextStyle()
                }
            } else if (backgroundInfo != null && backgroundInfo.uri != null) {
                binding.flConversationBackgroundSettingsImage.visibility = View.VISIBLE

                // Using updatedTime as the signature makes Glide reload when the image at the same
                // uri has been replaced.
                Glide.with(this).load(backgroundInfo.uri)
                    .signature(ObjectKey(backgroundInfo.updatedTime))
                    .into(binding.ivConversationBackgroundSettingsImage)

                applyPreviewTextStyle()
            } else {
                adapter.updateSelectedItem(DEFAULT_SELECTION)
            }
        }
    }

    /**
     * Gives the two preview labels the translucent pill style used over a coloured or image
     * background: 10dp side padding, 2dp top and 4dp bottom, converted to pixels.
     */
    fun applyPreviewTextStyle() {
        val textColor = Color.parseColor("#BFFFFFFF")
        val paddingHorizontal = DensityUtil.toPx(this, 10)
        val paddingVertical = DensityUtil.toPx(this, 2)
        val paddingBottom = DensityUtil.toPx(this, 4)
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsSend.setTextColor(textColor)
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsSend.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingBottom
        )
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsSend
            .setBackgroundResource(R.drawable.shape_message_item_timestamp_bg)
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsTo.setTextColor(textColor)
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsTo.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingBottom
        )
        binding.iConversationBgSettingPreview.tvConversationBackgroundSettingsTo.setBackgroundResource(
            R.drawable.shape_message_item_timestamp_bg
        )
    }

    override fun onExitDialogQuitClick() {
        // Calls the superclass finish so the unsaved-changes check below is skipped and the dialog
        // does not reopen.
        super.finish()
    }

    /**
     * With hasChanges set, closing is stopped and the exit dialog shown only when the selection
     * differs from what is stored.
     */
    override fun finish() {
        if (hasChanges) {
            var isEqual = true
            val selectedBackgroundInfo = dataManager.getBackgroundInfo()
            if (conversationId != -1L) {
                val conversation = DataSource.getConversation(this, conversationId)
                // If the conversation cannot be found, isEqual stays true and the activity closes
                // without asking.
                if (conversation != null) {
                    val topicInfo = ConversationBackgroundHelper.loadTopicBackgroundInfo(
                        this, conversation
                    )
                    val oldInfo = topicInfo?.conversationBackgroundInfo
                    isEqual = ConversationBackgroundInfo.areEqual(oldInfo, selectedBackgroundInfo)
                }
            } else {
                val globalInfo = ConversationBackgroundHelper.loadGlobalBackgroundInfo(this)
                val oldInfo = globalInfo.conversationBackgroundInfo
                isEqual = ConversationBackgroundInfo.areEqual(oldInfo, selectedBackgroundInfo)
            }
            if (!isEqual) {
                ExitThemeSettingDialogFragment.show(supportFragmentManager, true)
                return
            }
        }
        super.finish()
    }

    override fun onExitDialogApplyClick() {
        // Reuses the Apply button's save path; the activity is not finished here.
        binding.tvConversationBgApply.performClick()
    }

    /**
     * Loads the same template as showResetButton and puts its background into dataManager and the
     * preview, or empties the preview when the template has none; if the template file is missing
     * the preview is left unchanged.
     */
    override fun onResetClick() {
        val defaultBackgroundInfo =
            ConfigHolder.loadTemplateBackgroundInfo(this, if (templateUuid == null) "default.json" else "$templateUuid.json")
        if (defaultBackgroundInfo != null) {
            // Picks the template background by the same rule as showResetButton: in conversation
            // mode the updated topic when its uuid is set, otherwise the original.
            val oldBackgroundInfo = if (conversationId != -1L) {
                if (defaultBackgroundInfo.updateConversationTopicInfo!!.uuid != null) {
                    defaultBackgroundInfo.updateConversationTopicInfo!!.conversationBackgroundInfo
                } else {
                    defaultBackgroundInfo.originalConversationTopicInfo!!.conversationBackgroundInfo
                }
            } else {
                defaultBackgroundInfo.originalConversationTopicInfo!!.conversationBackgroundInfo
            }
            if (oldBackgroundInfo != null) {
                dataManager.updateConversationBackgroundInfo(oldBackgroundInfo)
                // The type is compared case-sensitively here; any other type is treated as an
                // image.
                if (oldBackgroundInfo.type == "color") {
                    binding.flConversationBackgroundSettingsImage.visibility = View.GONE
                    val drawable: Drawable? = ConversationBackgroundUtils.getConversationBackgroundColorDrawable(oldBackgroundInfo.colors)

                    binding.iConversationBgSettingPreview.ivConversationBackgroundSettingsBg.setImageDrawable(drawable)
                } else {
                    // Image backgrounds clear the list selection and load the uri into both the
                    // thumbnail and the preview.
                    backgroundAdapter!!.clearSelection()
                    binding.flConversationBackgroundSettingsImage.visibility = View.VISIBLE
                    Glide.with(this).load(oldBackgroundInfo.uri)
                        .into(binding.ivConversationBackgroundSettingsImage)

                    Glide.with(this).load(oldBackgroundInfo.uri)
                        .into(binding.iConversationBgSettingPreview.ivConversationBackgroundSettingsBg)
                }
            } else {
                resetPreview()
            }
        }
        // Reset is hidden because the preview now matches the template, and hasChanges is set so
        // leaving triggers the comparison in finish().
        binding.tvConversationBackgroundSettingsReset.visibility = View.GONE
        hasChanges = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled: when this app is still not the default SMS app, an
        // analytics event is logged and a hint is shown.
        if (2 == requestCode) {
            if (PermissionsUtils.checkIsNotDefaultSmsApp(this)) {
                Analytics.getInstance().logEvt(
                    "ACT_FailToSetupMSGPlus", null
                )
                Toast.makeText(this, R.string.hint_chat_theme_set_default_sms, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Adapter position of the reset item added first in onCreate.
         */
        private const val DEFAULT_SELECTION = 0
    }
}
