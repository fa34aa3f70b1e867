/*
 * Hosts a MessageListFragment for one of two cases: an existing conversation looked up by id
 * (optionally opened at a given message), or a new, empty conversation when no id is passed.
 * onCreate styles the system bars and asks to become the default SMS app. It then builds and
 * attaches the fragment through setupView, registers the exact-alarm settings launcher, and routes
 * back presses to finishPage. Every exit path goes through showExitInterstitialAdIfNeeded, which
 * runs the closing work either after an interstitial ad or right away. Menu clicks go to a
 * NavigationMessageListActionDelegate, activity results go to the fragment's attachListener, and
 * permission results go to MainPermissionHelper.
 */
package xyz.fenvaria.messenger.activity.compose

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.velvotra.core.model.AdType
import com.android.ex.chips.RecipientEditTextView
import ads.AdPresenter
import analytics.Analytics
import androidx.core.content.ContextCompat
import com.velvotra.core.AdsManager
import config.ConfigHolder
import account.pro.ProStatusManager

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.activity.main.MainPermissionHelper
import xyz.fenvaria.messenger.fragment.message.MessageInstanceManager
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderRequestPermissionDialogFragment
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils

/**
 * Acts as the listener for the reminder permission dialog, so that dialog can ask this activity to
 * open the system exact-alarm settings screen.
 */
class CreateConversationActivity : BaseAppActivity(),
    ReminderRequestPermissionDialogFragment.OnRequestReminderExactPermissionListener {

    /**
     * Set only in setupView. It stays null when an existing conversation id is given but
     * DataSource returns no conversation for it.
     */
    var fragment: MessageListFragment? = null

    private val permissionHelper = MainPermissionHelper(this)

    /**
     * True only when the intent carries no conversation id. finishPage uses it to decide whether a
     * typed but unaddressed draft needs a discard prompt.
     */
    var createNew = false

    /**
     * These views are resolved lazily on first access, so none of them may be read before
     * setContentView runs in onCreate.
     */
    val contactEntry: RecipientEditTextView by lazy { findViewById<RecipientEditTextView>(R.id.contact_entry) }
    val addContact: View by lazy { findViewById<View>(R.id.ll_add_container) }
    val more: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_more) }
    private val ivBack: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_back) }
    val add: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.tv_add) }
    val toolbar: View by lazy { findViewById<View>(R.id.ll_message_container) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    /**
     * Performs the menu actions that handleMenuItemClick selects for a conversation.
     */
    private val messageActionDelegate = NavigationMessageListActionDelegate(this)

    /**
     * Assigned in onCreate. onRequestReminderPermission launches it, so that call is only valid
     * after onCreate has finished.
     */
    private lateinit var exactAlarmPermissionLauncher : ActivityResultLauncher<Intent>


    /**
     * The base activity's top bar here is the add-contact container, not the toolbar view declared
     * above.
     */
    override val topBar: View
        get() = addContact

    companion object {
        /**
         * Intent extra keys. A missing extra is read as -1, which setupView and finishPage treat
         * as "no conversation" or "no message".
         */
        const val CONVERSATION_ID = "conversation_id"
        const val MESSAGE_ID = "message"

        /**
         * Opens an existing conversation. The optional contact info goes under ARG_CONTACT, but
         * setupView only reads it back on the new-conversation path.
         */
        fun startWithConversation(activity: Activity, conversationId: Long, info : MessageInstanceManager.ConversationContactInfo? = null) {
            val intent = Intent(activity, CreateConversationActivity::class.java)
            intent.putExtra(CONVERSATION_ID, conversationId)
            intent.putExtra(MessageInstanceManager.ARG_CONTACT, info)
            activity.startActivity(intent)
        }

        /**
         * Opens a conversation at a specific message. setupView passes messageId to
         * MessageInstanceManager.getInstance when it is not -1.
         */
        fun startWithMessage(activity: Activity, conversationId: Long, messageId: Long) {
            val intent = Intent(activity, CreateConversationActivity::class.java)
            intent.putExtra(CONVERSATION_ID, conversationId)
            intent.putExtra(MESSAGE_ID, messageId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupView and any lazy view property are used.
        setContentView(R.layout.activity_create_conversation)
        Analytics.getInstance().sendEvent("ACT_EnterCreateNewConversation", null)

        MainColorController(this).configureNavigationBarColor()
        ActivityUtils.setStatusBarColor(
            this,
            Settings.mainColorSet.colorDark,
            Settings.mainColorSet.color
        )
        ActivityUtils.setTaskDescription(this)
        ColorUtils.checkBlackBackground(this)

        // Asks the user to make this app the default SMS app. The outcome arrives through
        // onRequestPermissionsResult and MainPermissionHelper.
        permissionHelper.requestDefaultSmsApp()

        setupView()

        // The result is only used for analytics, sent when exact alarms are now allowed; nothing
        // else reacts to the settings screen closing.
        exactAlarmPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())  {
            if (hasExactAlarmPermission()) {
                Analytics.getInstance().sendEvent("ACT_ShowReminderAlarmPermission", null)
            }
        }
        // Replaces default back handling, so system back and the back icon both reach finishPage
        // and neither finishes the activity directly.
        onBackPressedDispatcher.addCallback {
            finishPage()
        }
    }

    /**
     * Leaves the screen. A new conversation with message text but no recipients first shows a
     * discard dialog, and only the positive button leads to the exit.
     */
    private fun finishPage() {
        Analytics.getInstance().sendEvent("CLK_ExitCreateNewConversation", null)
        if (createNew) {
            fragment?.let {
                if (contactEntry.recipients.isEmpty() && it.sendManager.messageEntry.text.isNotEmpty()) {
                    Analytics.getInstance().sendEvent("CLK_ShowDiscardDialog", null)
                    AlertDialog.Builder(this)
                        .setMessage(getString(R.string.discarded_message))
                        .setPositiveButton(R.string.give_up) { _, _ ->
                            showExitInterstitialAdIfNeeded {
                                finish()
                                // -1 means this screen was opened without a conversation, so after
                                // finishing it brings up the main page. FLAG_ACTIVITY_SINGLE_TOP
                                // reuses that page if it is already on top.
                                val conversationId = intent.getLongExtra(CONVERSATION_ID, -1)
                                fragment?.onDestroyView()
                                if (conversationId == -1L) {
                                    startActivity(Intent(this, ConfigHolder.coreConfig.callback.getMainPageClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                                }
                                Analytics.getInstance().sendEvent("CLK_ConfirmDiscardConversation", null)
                            }
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ ->
                            Analytics.getInstance().sendEvent("CLK_CancelDiscardConversation", null)
                        }
                        .show()
                    // Returning here skips the direct exit below, so while the dialog is open the
                    // screen only closes through "give up".
                    return


                }
            }
        }
        // The direct exit runs for existing conversations, new ones that already have recipients,
        // and new ones with no typed text.
        showExitInterstitialAdIfNeeded {
            fragment?.onDestroyView()
            finish()
            val conversationId = intent.getLongExtra(CONVERSATION_ID, -1)
            if (conversationId == -1L) {
                startActivity(Intent(this, ConfigHolder.coreConfig.callback.getMainPageClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }

    }

    /**
     * After the base class applies the colour, the back icon, add icon and contact entry text and
     * hint are forced to white to stay readable on the coloured bar.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        getWindowInsetHelper().restoreAppearance()
        ivBack.setColorFilter(Color.WHITE)
        contactEntry.setHintTextColor(Color.WHITE)
        contactEntry.setTextColor(Color.WHITE)
        add.setColorFilter(Color.WHITE)
    }


    override fun onRequestReminderPermission() {
        AdsManager.markBackToFrontStartTime()
        // Below Android 12 this does nothing, because exact alarms need no separate grant there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            // The package URI sends the settings screen straight to this app's entry.
            intent.data = Uri.parse("package:$packageName")
            exactAlarmPermissionLauncher.launch(intent)
        }
    }

    /**
     * Returns true before Android 12 because no runtime grant exists there. From Android 12 on,
     * the answer comes from AlarmManager.canScheduleExactAlarms.
     */
    private fun hasExactAlarmPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            return am.canScheduleExactAlarms()
        } else {
            return true
        }
    }

    @SuppressLint("CommitTransaction")
    private fun setupView() {
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finishPage()
        }
        var conversationId: Long = intent.getLongExtra(CONVERSATION_ID, -1)
        val messageId = intent.getLongExtra(MESSAGE_ID, -1)
        if (conversationId != -1L) {
            // conversation id passed in, it is an existing one.
            createNew = false
            // The lookup can return null. In that case no fragment is created for the
            // existing-conversation branch.
            val conversation = DataSource.getConversation(this, conversationId)
            if (messageId == -1L) {
                if (conversation != null) {
                    fragment = MessageInstanceManager.getInstance(conversation)
                }
            } else {
                if (conversation != null) {
                    fragment = MessageInstanceManager.getInstance(conversation, messageId)
                }
            }
        } else {
            createNew = true
            // A new conversation starts as an unsaved Conversation with id -1 and empty strings.
            // Optional contact info from the intent prefills it.
            val conversation = Conversation(-1, "", "")
            val info = intent?.getParcelableExtra<MessageInstanceManager.ConversationContactInfo>(MessageInstanceManager.ARG_CONTACT)
            fragment = MessageInstanceManager.getInstance(conversation, info = info)
        }

        // Any exception from building or committing the transaction is printed and swallowed,
        // leaving the container empty.
        try {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.rl_container, fragment!!)
                commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each menu id and its drawer counterpart lead to the same delegate action, and the delegate's
     * Boolean is returned as the "handled" result. Ids with no match return false.
     */
    fun handleMenuItemClick(item: MenuItem, conversation: Conversation): Boolean {
        return when {
            item.itemId == R.id.menu_view_contact || item.itemId == R.id.drawer_view_contact -> {
                messageActionDelegate.viewContact(conversation)
            }

            item.itemId == R.id.menu_view_media || item.itemId == R.id.drawer_view_media -> {
                messageActionDelegate.viewMedia(conversation)
            }

            item.itemId == R.id.menu_delete_conversation || item.itemId == R.id.drawer_delete_conversation -> {
                messageActionDelegate.deleteConversation(conversation)
            }

            item.itemId == R.id.menu_archive_conversation || item.itemId == R.id.drawer_archive_conversation -> {
                messageActionDelegate.archiveConversation(conversation)
            }

            item.itemId == R.id.menu_conversation_information || item.itemId == R.id.drawer_conversation_information -> {
                messageActionDelegate.conversationInformation(conversation)
            }

            item.itemId == R.id.menu_conversation_blacklist || item.itemId == R.id.drawer_conversation_blacklist -> {
               return messageActionDelegate.conversationBlacklist(conversation)
            }

            item.itemId == R.id.menu_conversation_blacklist_all || item.itemId == R.id.drawer_conversation_blacklist_all -> {
                messageActionDelegate.conversationBlacklistAll(conversation)
            }

            item.itemId == R.id.menu_conversation_schedule || item.itemId == R.id.drawer_conversation_schedule -> {
                return messageActionDelegate.conversationSchedule()
            }

            item.itemId == R.id.menu_contact_settings || item.itemId == R.id.drawer_contact_settings -> {
                return messageActionDelegate.contactSettings(conversation)
            }

            item.itemId == R.id.menu_call_with_duo -> {
                return messageActionDelegate.callWithDuo(conversation)
            }

            item.itemId == R.id.menu_show_bubble -> {
                return messageActionDelegate.showBubble(conversation)
            }

            item.itemId == R.id.menu_set_private -> {
                return messageActionDelegate.setPrivate(conversation)
            }

            item.itemId == R.id.menu_add_home_screen -> {
                return messageActionDelegate.addHomeScreen(conversation)
            }

            item.itemId == R.id.menu_search_conversation -> {
                return messageActionDelegate.displaySearch(conversation)
            }

            item.itemId == R.id.menu_number_location -> {
                return messageActionDelegate.showNumberLocation(conversation)
            }

            // Calls right away if CALL_PHONE is granted. Otherwise it requests the permission with
            // code 104 and returns false. The grant result is handed to MainPermissionHelper, and
            // no call is started from here.
            item.itemId == R.id.menu_call -> {
                return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    messageActionDelegate.callContact(conversation)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 104)
                    false
                }
            }

            // Opens theme settings for this conversation's id and always reports the click as
            // handled.
            item.itemId == R.id.menu_set_conversation_background -> {
                SettingsActivity.startThemeSettings(this, conversation.id)
                return true
            }

            else -> false
        }
    }


    /**
     * Results are forwarded to the fragment's attachListener only while the fragment exists and is
     * not detached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        fragment?.let {
            if (!it.isDetached) {
                it.attachListener.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The helper gets every request code, including 104 from the call menu item.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * The ad event is always reported first. Pro users, and users for whom AdPresenter declines to
     * show an ad, get callback immediately and a "should_not_show" result is recorded. Otherwise
     * callback runs from ExitInterstitialAdCallback after the ad.
     */
    private fun showExitInterstitialAdIfNeeded(callback : () -> Unit) {
        AdsManager.getInstance().notifyAdEvent(AdType.Interstitial, "I_ExitCreateConversation")
        if (!ProStatusManager.getInstance(this).isProActive && AdPresenter.shouldShowInterstitialAd(this, "I_ExitCreateConversation")) {
            AdPresenter.showInterstitialAd(this, "I_ExitCreateConversation", ExitInterstitialAdCallback { callback() })
        } else {
            AdsManager.getInstance().notifyAdResult(AdType.Interstitial, "I_ExitCreateConversation", "should_not_show")
            callback()
        }
    }
}
