/*
 * Builds the global settings screen as four ThinkList cards and routes each row tap to a screen, a
 * dialog or an action. onCreateView inflates the layout, then setupView finds the sync progress
 * bar and fills tl_first through tl_fourth in order, giving each row an ITEM_ID constant and this
 * fragment as its click listener. onThinkItemClick switches on that ID: most rows log an analytics
 * event and open a SettingsActivity page. The emoji style, dark mode and font size rows open
 * dialogs whose callbacks write the choice to default shared preferences and reload Settings half
 * a second later. The private row shares the app_config flag user_has_click_private_item with
 * fillDataSecond, which reads it to decide whether the title animation shows.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import android.preference.PreferenceManager
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.message.common.AppConfig
import com.welvelix.ui.view.ThinkListItemViewLottie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.welvelix.message.business.sync.SyncDataHelper
import java.util.Locale
import app.dialog3.RateDialogFragment
import config.ConfigHolder
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BlockActivity
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.dialog.EmojiStyleDialog
import xyz.fenvaria.messenger.dialog.FontSizeDialog
import xyz.fenvaria.messenger.dialog.SystemModelDialog
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.EmojiInitializer
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * Serves as both the row click listener and the toggle listener for the rows it builds. rootView
 * and progressBar stay null until onCreateView runs.
 */
class GlobalSettingFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener {
    /**
     * Set once in onCreateView and read by every fill method through rootView!!, so those methods
     * may run only after inflation.
     */
    var rootView: View? = null
    private var privateLottieItem: ThinkListItemViewLottie? = null
    /**
     * Looked up in setupView. The sync branch makes it visible, and syncData hides it again on the
     * main thread.
     */
    var progressBar: View? = null
    /**
     * Inflates without attaching to the container. setupView must come after the assignment
     * because the fill methods read rootView. ACT_EnterSettings is logged each time the view is
     * created.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_setting_global, container, false)
        setupView()
        val analytics = Analytics.getInstance()
        analytics.logEvent("ACT_EnterSettings", null)
        return rootView
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onThinkItemClick(
        itemView: ThinkListItemView?, position: Int, itemId: Int
    ) {
        // Branches key on the row's ID, not its position, so reordering or leaving out rows in the
        // fill methods does not change what a tap on a given row does.
        when (itemId) {
            ITEM_ID_THEME_SETTING -> {
                SettingsActivity.startThemeSettings(itemView!!.context)
                val analytics = Analytics.getInstance()
                analytics.logEvent("CLK_ThemeSettings", null)
            }
            ITEM_ID_EMOJI_STYLE -> {
                val analytics1 = Analytics.getInstance()
                analytics1.logEvent("CLK_EmojiStyle", null)
                val dialog = EmojiStyleDialog.newInstance()
                // The chosen style is stored under pref_emoji_style and shown raw on the row, for
                // example default. fillDataFirst shows it capitalized, as Default, when the list
                // is next built. The refresh is posted with a 500 ms delay on the looper of the
                // thread running this callback.
                dialog.setListener { style ->
                    val analytics = Analytics.getInstance()
                    val properties = HashMap<String, Any>()
                    properties["style"] = style
                    analytics.logEvent("CLK_ChangeEmojiStyle", properties)
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = sharedPreferences.edit()
                    editor.putString(
                        getString(R.string.pref_emoji_style),
                        style
                    )
                    editor.apply()
                    itemView?.setComment(style)
                    Handler().postDelayed({ forceUpdateEmojiStyle() }, 500)
                }
                // The show event is logged as soon as the dialog is requested, not after the user
                // makes a choice.
                dialog.showSafely(activity, dialog::class.simpleName)
                val analytic1 = Analytics.getInstance()
                analytic1.logEvent("ACT_ShowEmojiStyle", null)
            }
            ITEM_ID_DARK_MODE -> {
                val analytics4 = Analytics.getInstance()
                analytics4.logEvent("CLK_DarkMode", null)
                val dialog = SystemModelDialog.newInstance()
                dialog.setListener { s ->
                    val analytics = Analytics.getInstance()
                    val properties = HashMap<String, Any>()
                    // day_night is reported as system only in the analytics properties. The raw
                    // value, such as day_night, is what gets stored under pref_base_theme.
                    properties["mode"] = if (s == "day_night") "system" else s

                    analytics.logEvent("CLK_ChangeDarkMode", properties)
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = sharedPreferences.edit()
                    editor.putString(
                        getString(R.string.pref_base_theme),
                        s
                    )
                    editor.apply()
                    // forceUpdateAndFinish reloads Settings, closes the hosting activity, then
                    // calls TimeUtils.setupNightTheme.
                    Handler().postDelayed({ forceUpdateAndFinish() }, 500)
                }
                dialog.showSafely(activity, dialog::class.simpleName)
                val logEvent2 = Analytics.getInstance()
                logEvent2.logEvent("ACT_ShowDarkMode", null)
            }
            ITEM_ID_DRIVE_MODE -> {
                Analytics.getInstance().logEvent("CLK_AutoReplySettings", null)
                SettingsActivity.startAutoReplySettings(itemView!!.context)
            }

            ITEM_ID_PRIVATE_SETTING -> {
                Analytics.getInstance().logEvent("CLK_PrivateMessageSettings", null)
                // The flag goes to the app_config file, not to default preferences, because that
                // is where fillDataSecond reads it. Nothing in this branch changes the title
                // animation, so it disappears only when the list is next built.
                activity?.run {
                    val prefs = getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    prefs?.edit()?.run {
                        putBoolean("user_has_click_private_item", true)
                        apply()
                    }
                }
                // Runs even when activity is null. showPasscodeSetup passes that nullable activity
                // on.
                showPasscodeSetup()
            }

            ITEM_ID_BLACKLIST_SETTING -> {
                // One tap logs two events: ACT_EnterBlacklist with source settings, then
                // CLK_BlacklistSettings. The is_from_setting extra marks the launch as coming from
                // this screen.
                val analytics7 = Analytics.getInstance()
                val properties = HashMap<String, Any>()
                properties["source"] = "settings"
                analytics7.logEvent("ACT_EnterBlacklist", properties)
                Analytics.getInstance().logEvent("CLK_BlacklistSettings", null)
                val intent = Intent(activity, BlockActivity::class.java)
                intent.putExtra("is_from_setting", true)
                activity?.startActivity(intent)
            }
            ITEM_ID_NOTIFICATION -> {
                Analytics.getInstance().logEvent("CLK_NotificationsSettings", null)
                SettingsActivity.startNotificationSettings(itemView!!.context)
            }
            ITEM_ID_CHAT_SETTING -> {
                Analytics.getInstance().logEvent("CLK_ChatSetting", null)
                SettingsActivity.startChatSettings(itemView!!.context)
            }

            ITEM_ID_NUMBER_LOCATION -> {
                Analytics.getInstance().logEvent("CLK_SettingNumberLocation", null)
                SettingsActivity.startNumberLocationSettings(itemView!!.context)
            }
            ITEM_ID_MMS_SETTING -> {
                Analytics.getInstance().logEvent("CLK_MMSSettings", null)
                SettingsActivity.startMmsSettings(itemView!!.context)
            }

            ITEM_ID_CALL_INFO -> {
                Analytics.getInstance().logEvent("CLK_CallInfo", null)
                SettingsActivity.startCallInfoSettings(itemView!!.context)
            }

            ITEM_ID_ADVANCED -> {
                SettingsActivity.startAdvanceSettings(itemView!!.context)
                Analytics.getInstance().logEvent("CLK_Advanced", null)
            }

            ITEM_ID_RATE_US -> {
                Analytics.getInstance().logEvent("CLK_RateUs", null)
                // The rate dialog's listener leads to the same email composer as the feedback row.
                val dialog = RateDialogFragment().apply {
                    listener = RateDialogFragment.RateDialogListener { displayEmail() }
                }
                dialog.showSafely(activity!!, RateDialogFragment::class.simpleName)
            }
            ITEM_ID_FEEDBACK -> {
                Analytics.getInstance().logEvent("CLK_Feedback", null)
                displayEmail()
            }
            ITEM_ID_FAQ -> {
                Analytics.getInstance().logEvent("CLK_FAQ", null)
                SettingsActivity.startFAQSettings(itemView!!.context)
            }
            ITEM_ID_ABOUT -> {
                Analytics.getInstance().logEvent("CLK_About", null)
                SettingsActivity.startAboutSettings(itemView!!.context)
            }
            ITEM_ID_FONT_SIZE -> {
                Analytics.getInstance().logEvent("CLK_FrontSize", null)
                val dialogFragment = FontSizeDialog.newInstance()
                dialogFragment.setListener { size ->
                    val analytics = Analytics.getInstance()
                    val properties = HashMap<String, Any>()
                    properties["size"] = size
                    analytics.logEvent("CLK_ChangeFrontSize", properties)
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = sharedPreferences.edit()
                    editor.putString(
                        getString(R.string.pref_font_size),
                        size
                    )
                    editor.apply()
                    // Shows the raw size capitalized, so large becomes Large. extra_large would
                    // read Extra_large, so the next check replaces it with the capitalized
                    // localized extra_large string. The dialog must report a non-null size, or
                    // size!! throws.
                    itemView!!.setComment(capitalizeFirstLetter(size!!))
                    if (size == "extra_large") {
                        itemView.setComment(capitalizeFirstLetter(getString(R.string.extra_large)))
                    }
                    // forceUpdateSettings only reloads Settings. Unlike the dark mode branch, the
                    // activity stays open.
                    Handler().postDelayed({ forceUpdateSettings() }, 500)
                }
                dialogFragment.showSafely(activity, dialogFragment::class.simpleName)
                val analytics12 = Analytics.getInstance()
                analytics12.logEvent("ACT_ShowFrontSize", null)
            }
            ITEM_ID_SYNC_DATA -> {
                // The progress bar is shown on the main thread before the coroutine starts, and
                // syncData hides it after syncMessages returns. The coroutine belongs to the
                // fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
                if (itemView != null) {
                    progressBar!!.visibility = View.VISIBLE
                    lifecycleScope.launch(Dispatchers.IO) {
                        syncData(itemView, this@GlobalSettingFragment)
                    }
                }
            }
        }
    }

    /**
     * Returns true for every item and button index, whatever isOn is.
     */
    override fun beforeToggleButtonSwitched(
        itemView: View?, itemId: Int, buttonIndex: Int, isOn: Boolean
    ): Boolean {
        return true
    }

    /**
     * Takes no action after a toggle changes.
     */
    override fun afterToggleButtonSwitched(
        itemView: View?, itemId: Int, buttonIndex: Int, isOn: Boolean
    ) {

    }

    /**
     * progressBar must be found before any sync tap can happen. Each of the four fill calls builds
     * and binds its own card independently of the others.
     */
    private fun setupView() {
        progressBar = rootView?.findViewById(R.id.pb_sync_data)
        fillDataFirst()
        fillDataSecond()
        fillDataThird()
        fillDataFourth()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun displayEmail() {
        var email = arrayOf("contact@mail.example")
        var subject = "" + activity!!.getString(R.string.app_name) + " " + activity!!.getString(R.string.support)
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        activity!!.startActivity(Intent.createChooser(emailIntent, subject))
    }

    /**
     * Builds the first card in this order: theme, emoji style, font size, dark mode, auto reply.
     * One operation variable is reused, so each row must be added, or deliberately skipped, before
     * the variable is reassigned.
     */
    private fun fillDataFirst() {
        val dataListBasic = ArrayList<ThinkListItemView>()
        var operation = ThinkListItemViewOperation(
            activity, ITEM_ID_THEME_SETTING, getString(R.string.theme_settings_redirect)
        )
        operation.setBigIcon(R.drawable.ic_setting_theme)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)
        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_EMOJI_STYLE, getString(R.string.emoji_style)
        )
        operation.setBigIcon(R.drawable.ic_setting_emoji)
        // Reads pref_emoji_style with default as the fallback, so a fresh install shows Default.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        operation.setComment(capitalizeFirstLetter(
            sharedPreferences.getString(
                getString(R.string.pref_emoji_style),
                "default"
            ).toString())
        )
        operation.setThinkItemClickListener(this)
        // The emoji row is built and configured either way but is added only when
        // EmojiInitializer.isAlreadyUsingGoogleAndroidO returns false.
        if (!EmojiInitializer.isAlreadyUsingGoogleAndroidO()) dataListBasic.add(operation)
        // The font size item is set up here but not added to the list
        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_FONT_SIZE, getString(R.string.font_size)
        )
        operation.setBigIcon(R.drawable.ic_vector_font_size)
        operation.setThinkItemClickListener(this)
        // Settings.fontSize must be non-null here. The extra_large check is case-sensitive, so
        // only that exact value gets the localized label, the same rule the dialog callback uses.
        operation.setComment(capitalizeFirstLetter(Settings.fontSize!!))
        if (Settings.fontSize.equals("extra_large", false)) {
            operation.setComment(capitalizeFirstLetter(getString(R.string.extra_large)))
        }
        // The font size row is appended here, so it shows in the first card right after emoji
        // style.
        dataListBasic.add(operation)
        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_DARK_MODE, getString(R.string.dark_mode)
        )
        operation.setBigIcon(R.drawable.ic_setting_dark_mode)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)
        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_DRIVE_MODE, getString(R.string.auto_reply)
        )
        operation.setBigIcon(R.drawable.keep_ic_vector_toolbar_auto_reply)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)
        // Dividers are turned on per adapter, and each of the four cards sets them.
        val thinkListAdapter = ThinkListAdapter(dataListBasic).apply {
            isDividerEnabled = true
        }
        (rootView!!.findViewById<View>(R.id.tl_first) as ThinkList).adapter = thinkListAdapter
    }

    /**
     * Builds the second card with private messages, blacklist and number location. The private row
     * is kept in privateLottieItem, while the others are local.
     */
    private fun fillDataSecond() {
        val dataListBasic = ArrayList<ThinkListItemView>()

        privateLottieItem = ThinkListItemViewLottie(
            activity, ITEM_ID_PRIVATE_SETTING, Settings.getPrivateTitleName()
        )
        privateLottieItem?.apply {

            setIcon(R.drawable.ic_setting_private_message)
            setThinkItemClickListener(this@GlobalSettingFragment)
            setLottieAnimationRes(R.raw.try_new)
            setTitleLottieViewRes(R.raw.private_click)
        }
        // The title animation stays until the user has opened the private item once
        val showPrivateTitleAnimation = activity?.let {
            val prefs = it.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            prefs == null || !prefs.getBoolean("user_has_click_private_item", false)
        } ?: false
        if (showPrivateTitleAnimation) {
            privateLottieItem?.setTitleLottieViewVisible(true)
        } else {
            privateLottieItem?.setTitleLottieViewVisible(false)
        }
        // When AppConfig.isPrivateBox is true, the private row is still created and configured,
        // only not added.
        if (!AppConfig.isPrivateBox(context)) {
            privateLottieItem?.let { dataListBasic.add(it) }
        }


        val operation = ThinkListItemViewLottie(
            activity, ITEM_ID_BLACKLIST_SETTING, getString(R.string.spam_blacklist)
        )
        operation.apply {
            setIcon(R.drawable.ic_setting_blacklist)
            setThinkItemClickListener(this@GlobalSettingFragment)
            // The blacklist row always carries the ic_menu_tag_new badge, and nothing in this
            // fragment removes it.
            setBadgeViewRes(R.drawable.ic_menu_tag_new)
        }
        dataListBasic.add(operation)

        ThinkListItemViewOperation(
            activity, ITEM_ID_NUMBER_LOCATION, getString(R.string.number_location)
        ).apply {
            setBigIcon(R.drawable.ic_number_location)
            setThinkItemClickListener(this@GlobalSettingFragment)
            dataListBasic.add(this)
        }

        val thinkListAdapter = ThinkListAdapter(dataListBasic).apply {
            isDividerEnabled = true
        }
        rootView!!.findViewById<View>(R.id.tl_second).let { it as ThinkList }.adapter =
            thinkListAdapter
    }

    /**
     * Builds the third card in this order: notification, chat, MMS, call info, advanced. The same
     * reused-variable rule as in fillDataFirst applies.
     */
    private fun fillDataThird() {
        val dataListBasic = ArrayList<ThinkListItemView>()
        var operation = ThinkListItemViewOperation(
            activity, ITEM_ID_NOTIFICATION, getString(R.string.notification_settings)
        )
        operation.setBigIcon(R.drawable.ic_setting_notification)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_CHAT_SETTING, getString(R.string.chat_setting)
        ).apply {
            setBigIcon(R.drawable.ic_setting_chat)
            setThinkItemClickListener(this@GlobalSettingFragment)
        }
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_MMS_SETTING, getString(R.string.mms_settings)
        )
        operation.setBigIcon(R.drawable.ic_setting_mms)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_CALL_INFO, getString(R.string.call_info)
        )
        operation.setBigIcon(R.drawable.ic_vector_setting_call_info)
        operation.setThinkItemClickListener(this)
        ConfigHolder.mConfig.callback.isCallInfoEnabled()
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_ADVANCED, getString(R.string.advanced)
        )
        operation.setBigIcon(R.drawable.ic_setting_advanced)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        // The sync data item is set up here but not added to the list
        operation = ThinkListItemViewOperation(activity, ITEM_ID_SYNC_DATA, getString(R.string.sync_data))
        // This row reuses the font size icon. It gets a click listener, but it never reaches an
        // adapter.
        operation.setBigIcon(R.drawable.ic_vector_font_size)
        operation.setThinkItemClickListener(this)

        val thinkListAdapter = ThinkListAdapter(dataListBasic).apply {
            isDividerEnabled = true
        }
        (rootView!!.findViewById<View>(R.id.tl_third) as ThinkList).adapter = thinkListAdapter
    }

    /**
     * Builds the fourth card with rate us, feedback, FAQ and about. Here isDividerEnabled is set
     * after construction rather than in apply, with the same effect.
     */
    private fun fillDataFourth() {
        val dataListBasic = ArrayList<ThinkListItemView>()
        var operation = ThinkListItemViewOperation(
            activity, ITEM_ID_RATE_US, getString(R.string.rate_us)
        )
        operation.setBigIcon(R.drawable.ic_setting_rate_us)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(
            activity, ITEM_ID_FEEDBACK, getString(R.string.text_feedback)
        )
        operation.setBigIcon(R.drawable.ic_setting_feedback)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(activity, ITEM_ID_FAQ, getString(R.string.faq))
        operation.setBigIcon(R.drawable.ic_setting_faq)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        operation = ThinkListItemViewOperation(activity, ITEM_ID_ABOUT, getString(R.string.about))
        operation.setBigIcon(R.drawable.ic_setting_about)
        operation.setThinkItemClickListener(this)
        dataListBasic.add(operation)

        val thinkListAdapter = ThinkListAdapter(dataListBasic)
        thinkListAdapter.isDividerEnabled = true
        (rootView!!.findViewById<View>(R.id.tl_fourth) as ThinkList).adapter = thinkListAdapter
    }

    /**
     * Called from the emoji dialog's delayed callback. It reloads Settings first, then
     * reinitializes emoji support with the activity.
     */
    private fun forceUpdateEmojiStyle() {
        Settings.forceUpdate(activity!!)
        EmojiInitializer.initializeEmojiCompat(activity!!)
    }

    /**
     * finish only schedules the activity's closing, so setupNightTheme still runs after it
     * returns.
     */
    private fun forceUpdateAndFinish() {
        Settings.forceUpdate(activity!!)
        activity!!.finish()
        TimeUtils.setupNightTheme()
    }

    private fun forceUpdateSettings() {
        Settings.forceUpdate(activity!!)
    }

    /**
     * Runs on Dispatchers.IO from the sync branch and takes the fragment explicitly, passing its
     * lifecycleScope to syncMessages. Hiding the bar switches to Main because views must be
     * touched on that thread. The ?. leaves things alone if progressBar is null.
     */
    private suspend fun syncData(itemView: ThinkListItemView, fragment: GlobalSettingFragment) {
        SyncDataHelper.syncMessages(itemView.context, fragment.lifecycleScope)
        withContext(Dispatchers.Main) { fragment.progressBar?.visibility = View.GONE }
    }

    /**
     * Uppercases only the first character using the default locale and keeps the rest as is, so
     * default becomes Default and extra_large becomes Extra_large. An empty string comes back
     * unchanged.
     */
    private fun capitalizeFirstLetter(original: String): String {
        if (TextUtils.isEmpty(original)) {
            return original
        }
        return original.substring(0, 1).uppercase(Locale.getDefault()) + original.substring(1)
    }

    /**
     * With Empty, view models made by the default factory get no application, saved-state or
     * argument entries from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * A null or blank stored passcode leads to PasscodeLockActivity.showForSetting. Otherwise
     * PasscodeLockActivity.show is used. Each path passes its own fixed request value.
     */
    private fun showPasscodeSetup() {
        val conversationPassword = Settings.privateConversationsPasscode
        if(conversationPassword.isNullOrBlank()){
            PasscodeLockActivity.showForSetting(
                activity,
                190
            )
        }else{
            PasscodeLockActivity.show(activity,
                187)
        }

    }

    /**
     * Row IDs are passed to each item's constructor and matched in onThinkItemClick. A tap runs
     * the first when branch whose constant equals the row's ID, so every row built here needs an
     * ID that no other built row shares.
     */
    companion object {
        const val ITEM_ID_THEME_SETTING = 1
        const val ITEM_ID_EMOJI_STYLE = 2
        const val ITEM_ID_DARK_MODE = 3
        const val ITEM_ID_DRIVE_MODE = 4
        const val ITEM_ID_PRIVATE_SETTING = 5
        const val ITEM_ID_BLACKLIST_SETTING = 6
        const val ITEM_ID_NOTIFICATION = 7
        const val ITEM_ID_QUICK_RESPONSE = 8
        const val ITEM_ID_MMS_SETTING = 9
        const val ITEM_ID_ADVANCED = 10
        const val ITEM_ID_RATE_US = 11
        const val ITEM_ID_FEEDBACK = 12
        const val ITEM_ID_FAQ = 13
        const val ITEM_ID_ABOUT = 14
        const val ITEM_ID_FONT_SIZE = 15
        const val ITEM_ID_SYNC_DATA = 16
        const val ITEM_ID_NUMBER_LOCATION = 17
        const val ITEM_ID_SIGNATURE = 18
        const val ITEM_ID_CHAT_SETTING = 18
        const val ITEM_ID_CALL_INFO = 19
    }
}
