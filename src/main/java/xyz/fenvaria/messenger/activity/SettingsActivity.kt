/*
 * Maps an integer page code to a title string and a fragment, puts the fragment into
 * settings_content, and offers static starters that write that code into EXTRA_PAGE. Most starters
 * go through startPage. The theme starter also passes a conversation id, the auto-reply starter
 * opens a different activity, and the FAQ starter opens an article viewer instead of a page. The
 * ringtone picker's result comes back here and is stored in Settings. The sync-data bar stays
 * hidden until showProgress is called.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welvelix.ui.activity.AutoReplySettingsActivity
import xyz.fenvaria.android.article.ArticleIntent
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.settings.AboutSettingFragment
import xyz.fenvaria.messenger.fragment.settings.AdvanceFutureSettingFragment
import xyz.fenvaria.messenger.fragment.settings.CallInfoSettingFragment
import xyz.fenvaria.messenger.fragment.settings.ChatSettingsFragment
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment
import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationSettingFragment
import xyz.fenvaria.messenger.fragment.settings.NotificationSettingFragment
import xyz.fenvaria.messenger.fragment.settings.NumberLocationFragment
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingFragment
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.media.parsers.ArticleParser
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference

/**
 * Hosts one settings page in settings_content; the page comes from the intent (the global list
 * when none is given).
 */
class SettingsActivity : AbstractSettingActivity() {

    /**
     * Looked up lazily on first access rather than at construction, when no view exists yet; the
     * first access is in onCreate, after super.onCreate.
     */
    val mBottomSyncDataContainer: View by lazy { findViewById<View>(R.id.view_sync_data) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unknown code is not rejected: titleOf and fragmentOf both fall back to the global
        // page for any value outside 1 to 9, so 42 gives the settings title and
        // GlobalSettingFragment.
        val page = intent.getIntExtra(EXTRA_PAGE, PAGE_GLOBAL)
        toolbarTitle.setText(titleOf(page))
        toolbarIcon.setOnClickListener { finish() }
        // Hidden on every create, including after a recreation; only showProgress makes it
        // visible.
        mBottomSyncDataContainer.visibility = View.GONE
        // After a recreation the fragment manager restores the page it already holds; adding a new
        // fragment here would replace the restored one and lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_content, fragmentOf(page))
                .commit()
        }
    }

    /** The notification page starts the ringtone picker from here; the pick becomes the ringtone setting. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code together with RESULT_OK and result data counts; a cancel
        // or any other request leaves the stored ringtone unchanged.
        if (requestCode == NotificationAlertsPreference.RINGTONE_REQUEST && resultCode == RESULT_OK && data != null) {
            val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // No uri is the silent choice, kept as an empty ringtone.
            Settings.setValue(this, "ringtone", uri?.toString() ?: "")
        }
    }

    /**
     * Reveals the bottom sync-data bar; nothing in this activity hides it again until onCreate
     * runs again.
     */
    fun showProgress() {
        mBottomSyncDataContainer.visibility = View.VISIBLE
    }

    /**
     * Must stay in step with fragmentOf and the PAGE_ constants: a new page needs a branch in
     * both, or it shows the global title or the global list.
     */
    private fun titleOf(page: Int): Int = when (page) {
        PAGE_NOTIFICATION -> R.string.notification_settings
        PAGE_CHAT -> R.string.chat_setting
        PAGE_NUMBER_LOCATION -> R.string.number_location
        PAGE_MMS -> R.string.mms_settings
        PAGE_CALL_INFO -> R.string.call_info
        PAGE_ADVANCE -> R.string.advanced
        PAGE_ABOUT -> R.string.about
        PAGE_PRIVATE -> R.string.private_conversation
        PAGE_THEME -> R.string.theme_settings
        else -> R.string.settings
    }

    /**
     * Fragments that need arguments read them from this activity's intent when they are created.
     * The number location page gets ARG_PHONE_NUMBER, or an empty string when it is absent. The
     * theme page gets ARG_CONVERSATION_ID, or -1 when it is absent.
     */
    private fun fragmentOf(page: Int): Fragment = when (page) {
        PAGE_NOTIFICATION -> NotificationSettingFragment()
        PAGE_CHAT -> ChatSettingsFragment()
        PAGE_NUMBER_LOCATION -> NumberLocationFragment.getInstance(
            intent.getStringExtra(NumberLocationFragment.ARG_PHONE_NUMBER) ?: ""
        )
        PAGE_MMS -> MmsConfigurationSettingFragment()
        PAGE_CALL_INFO -> CallInfoSettingFragment.newInstance()
        PAGE_ADVANCE -> AdvanceFutureSettingFragment()
        PAGE_ABOUT -> AboutSettingFragment()
        PAGE_PRIVATE -> PrivateSettingFragment()
        PAGE_THEME -> ThemeSettingFragment.newInstance(
            intent.getLongExtra(ThemeSettingFragment.ARG_CONVERSATION_ID, -1L)
        )
        else -> GlobalSettingFragment()
    }

    companion object {
        /**
         * The codes travel as plain ints in the intent, so renumbering one changes which page an
         * intent built with the old value opens.
         */
        const val EXTRA_PAGE = "settings_page"
        const val PAGE_GLOBAL = 0
        const val PAGE_NOTIFICATION = 1
        const val PAGE_CHAT = 2
        const val PAGE_NUMBER_LOCATION = 3
        const val PAGE_MMS = 4
        const val PAGE_CALL_INFO = 5
        const val PAGE_ADVANCE = 6
        const val PAGE_ABOUT = 7
        const val PAGE_PRIVATE = 8
        const val PAGE_THEME = 9

        /**
         * A context that is not an Activity, such as the application context, has no task to join,
         * so FLAG_ACTIVITY_NEW_TASK is added; Android refuses to start an activity from such a
         * context without it.
         */
        private fun startPage(context: Context, page: Int) {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(EXTRA_PAGE, page)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startGlobalSettings(context: Context) = startPage(context, PAGE_GLOBAL)

        /** -1 sets the chat theme of every conversation, another id that conversation's only. */
        @JvmStatic
        @JvmOverloads
        fun startThemeSettings(context: Context, conversationId: Long = -1L) {
            // Not routed through startPage, because the conversation id must go into the same
            // intent; the task-flag rule is repeated here.
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra(EXTRA_PAGE, PAGE_THEME)
            intent.putExtra(ThemeSettingFragment.ARG_CONVERSATION_ID, conversationId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Opens AutoReplySettingsActivity, not a page hosted by this activity.
         */
        @JvmStatic
        fun startAutoReplySettings(context: Context) = AutoReplySettingsActivity.start(context, true)

        @JvmStatic
        fun startNotificationSettings(context: Context) = startPage(context, PAGE_NOTIFICATION)

        @JvmStatic
        fun startChatSettings(context: Context) = startPage(context, PAGE_CHAT)

        @JvmStatic
        fun startNumberLocationSettings(context: Context) = startPage(context, PAGE_NUMBER_LOCATION)

        @JvmStatic
        fun startMmsSettings(context: Context) = startPage(context, PAGE_MMS)

        @JvmStatic
        fun startCallInfoSettings(context: Context) = startPage(context, PAGE_CALL_INFO)

        @JvmStatic
        fun startAdvanceSettings(context: Context) = startPage(context, PAGE_ADVANCE)

        @JvmStatic
        fun startFAQSettings(context: Context) {
            // Launches an article viewer instead of a settings page. Its theme follows the current
            // dark-theme setting, its text size is derived from the medium font setting, and the
            // address is fixed.
            ArticleIntent.Builder(context, ArticleParser.ARTICLE_API_KEY)
                .setTheme(if (Settings.isCurrentlyDarkTheme(context)) 2 else 1)
                .setTextSize(Settings.mediumFont + 1)
                .build()
                .launchUrl(context, Uri.parse("https://legal.example/faq.html"))
        }

        @JvmStatic
        fun startAboutSettings(context: Context) = startPage(context, PAGE_ABOUT)

        @JvmStatic
        fun startPrivatesSettings(context: Context) = startPage(context, PAGE_PRIVATE)
    }
}
