/*
 * Shows the settings screen for one conversation. The screen has a header with avatar, name and
 * number, and quick actions to call, video call, view or add the contact, and search. Below it are
 * three ThinkList sections of toggles and operation rows. initData loads the conversation once
 * from the ID in the launching intent and keeps it in one mutable field. Toggle handlers and
 * dialog callbacks edit that object and write it back through DataSource, mostly via saveSettings.
 * The activity is registered with EventBus from onCreate to onDestroy and also receives its own
 * TitleUpdateEvent posts, which redraw the header.
 */
package xyz.fenvaria.messenger.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ConversationBackgroundUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdPresenter
import app.background.ConversationBackgroundHelper
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.bumptech.glide.Glide
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.common.util.AppUtils
import com.welvelix.message.common.SystemBarsController
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import config.ConfigHolder
import de.hdodenhof.circleimageview.CircleImageView
import events.ConversationBackgroundEvent
import events.ConversationTitleEvent
import events.ConversationUpdateEvent
import events.TitleUpdateEvent
import io.fotoapparat.routine.photo.isNoFolderOptionHidden
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.pro.ProStatusManager
import app.concurrent.ThLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialog.RequestPrivateSetPasswordDialogFragment
import remoteconfig.RemoteConfigManager
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.activity.compose.ComposeConstants
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.feature.encryption.EncryptionHintDialogFragment
import xyz.fenvaria.messenger.fragment.SearchFragment
import xyz.fenvaria.messenger.shared.activity.AbstractSimpleActivity
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.MmsSettings
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType
import xyz.fenvaria.messenger.shared.ui.dialog.SelectBlacklistTypeDialog
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.AndroidVersionUtil
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.ImageUtils
import xyz.fenvaria.messenger.shared.util.NotificationUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.StringUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.shared.view.ThinkListThumbnailItemView
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Implements the ThinkList click and toggle listeners, so every row in the three lists reports
 * back here by item ID. It also implements the blacklist-type and encryption-hint callbacks, so
 * the dialogs it opens return their result directly to this activity.
 */
class ContactDetailActivity : AbstractSimpleActivity(),
    ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener,
    SelectBlacklistTypeDialog.SelectBlacklistTypeListener,
    EncryptionHintDialogFragment.EncryptionHintCallback {
    /**
     * Taken from the intent extra, or 0 when it is absent. updateUI later overwrites it with the
     * ID carried by a TitleUpdateEvent, and contactSearch passes it to SearchFragment.
     */
    private var mConversationId: Long = 0

    /**
     * The one shared model of the screen; it is assigned only in initData. Toggle handlers change
     * its flags in memory first and rely on saveSettings or a direct DataSource call to persist
     * them. A change made here without one of those calls is not written to the database.
     */
    private var conversation: Conversation? = null

    /**
     * Adapter of the general list. resetPrivateToggleStatus and resetBlockedToggleStatus find the
     * private and blocked toggles in it by item ID, so those toggles have to stay in this list.
     */
    private var generalAdapter: ThinkListAdapter? = null

    /**
     * Kept after initFunctionList so the block and private handlers can show or hide the spam-type
     * row and change its comment. The row is added to the advanced list whenever that list is
     * built, and set to GONE when the conversation is not blocked.
     */
    private var changeSpamType: ThinkListItemViewOperation? = null

    /**
     * Created for every conversation but added to the general list only for groups. onNameSet and
     * onResume write its comment in both cases.
     */
    private var groupName: ThinkListItemViewOperation? = null

    /**
     * Set to the general ThinkList once its adapter is attached. The encryption callbacks read the
     * SMS encryption toggle back through its adapter.
     */
    private var mGeneralList: ThinkList? = null

    /**
     * The folder row. It is kept so that blocking and unblocking can change its visibility and
     * createAndShowFolder can refresh its comment through updateFolders.
     */
    private var selectFolder: ThinkListItemViewOperation? = null

    private var advancedList: ThinkList? = null

    /**
     * Index of the last option picked in ClearUpOldMessageDialog, from 0 to 6. It lives only in
     * memory, so a new activity instance starts again at 0, the Never option.
     */
    private var selectedIndexOfClearMessage = 0

    val gDebug = ThLogger(ContactDetailActivity::class.simpleName)
    /**
     * Each view below is looked up on first access, so none of them may be read before
     * setContentView runs in onCreate.
     */
    private val imageLetter: TextView by lazy { findViewById(R.id.tvContactDetailImageLetter) }
    private val color: CircleImageView by lazy { findViewById(R.id.cvContactDetailColor) }
    private val image: CircleImageView by lazy { findViewById(R.id.cvContactDetailImage) }
    private val contactName: TextView by lazy { findViewById(R.id.tvContactName) }
    private val contactPhone: TextView by lazy { findViewById(R.id.tvContactPhone) }
    private val contactTitle: TextView by lazy { findViewById(R.id.tvContactTitle) }
    private val viewIcon: ImageView by lazy { findViewById(R.id.ivViewIcon) }
    private val viewTitle: TextView by lazy { findViewById(R.id.tvViewTitle) }
    private val groupIcon: ImageView by lazy { findViewById(R.id.ivContactDetailGroupIcon) }
    /**
     * Created lazily around this window; onResume calls restoreAppearance on it before it recolors
     * the status bar.
     */
    private val mWindowInsetsHelper: SystemBarsController by lazy { SystemBarsController(window) }
    private val vTopBar: View by lazy { findViewById(R.id.rl_top_toolbar) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_contact_back) }

    /**
     * The order matters. The layout must exist before the lazy views are read, and initData must
     * fill conversation before initView and initFunctionList read it. Registering with EventBus
     * before any TitleUpdateEvent is posted lets the activity receive its own posts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_detail)
        EventBus.getDefault().register(this)
        initData()
        initView()
        initFunctionList()
        showEnterInterstitialAdIfNeeded()
    }

    private fun initData() {
        // A missing extra yields 0, which is then looked up in DataSource like any other ID.
        mConversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, 0)
        gDebug.logDebug("initData conversationId = $mConversationId")
        conversation = DataSource.getConversation(this, mConversationId)
        // finish() does not return from onCreate. initView and initFunctionList wrap their work in
        // safe calls on conversation, so they skip it when the lookup found nothing.
        if (conversation == null) {
            finish()
        }
        gDebug.logDebug(
            "initData isFromContact = ${conversation?.isFromContact}, " +
                    "isGroup = ${conversation?.isGroup}, " +
                    "conversation = $conversation"
        )

        // An enabled back callback consumes the back press, so the activity no longer closes on
        // its own. showExitInterstitialAdIfNeeded calls finish() either at once or when the ad is
        // closed.
        onBackPressedDispatcher.addCallback {
            showExitInterstitialAdIfNeeded()
        }
    }


    private fun initView() {
        // Fills the header first, then wires the back icon and the four action buttons. The call
        // and video buttons are hidden for groups. For groups, phoneNumbers holds several numbers
        // joined by ", ", and callContact and callVideo would put that whole string into one tel:
        // URI.
        updateAddContactUI()
        ivBack.setOnClickListener {
            showExitInterstitialAdIfNeeded()
        }
        val funCall = findViewById<LinearLayout>(R.id.rl_fun_call)
        funCall.setOnClickListener { callContact() }
        val funVideo = findViewById<LinearLayout>(R.id.rl_fun_video)
        funVideo.setOnClickListener { callVideo() }
        val funView = findViewById<LinearLayout>(R.id.rl_fun_view)
        funView.setOnClickListener { viewContactDetailOrAdd() }

        val funSearch = findViewById<LinearLayout>(R.id.rl_fun_search)
        funSearch.setOnClickListener { contactSearch() }

        conversation?.let {
            if (it.isGroup) {
                funCall.visibility = View.GONE
                funVideo.visibility = View.GONE
            } else {
                funCall.visibility = View.VISIBLE
                funVideo.visibility = View.VISIBLE
            }
        }
    }

    private fun viewContactDetailOrAdd() {
        val remoteConfig = RemoteConfigManager.getInstance()
        // When the remote flag app_SkipViewContactsEnabled is on,
        // AdsManager.markBackToFrontStartTime is called before either branch below starts another
        // activity.
        if (remoteConfig.getBoolean("app_SkipViewContactsEnabled", false)) {
            AdsManager.markBackToFrontStartTime()
        }

        // Groups and conversations without a title go to addContact. Any other conversation goes
        // to viewContactDetail.
        conversation?.let {
            if (it.isGroup) {
                addContact()
                return
            }

            if (conversation?.title.isNullOrEmpty()) {
                addContact()
            } else {
                viewContactDetail()
            }

        }
    }

    /**
     * Places a direct call with ACTION_CALL on a tel: URI built from phoneNumbers. Each failure
     * becomes a toast. No handling app or a null pointer gives no_apps_found. A SecurityException,
     * which the platform throws when the call permission is not held, gives you_denied_permission.
     */
    private fun callContact() {
        gDebug.logDebug("callContact")
        val number = "tel:" + conversation?.phoneNumbers
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse(number)

        try {
            startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(this, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
        } catch (e: NullPointerException) {
            Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Sends a call intent to one named video-calling package and toasts no_apps_found when nothing
     * on the device resolves it. Any exception, including the NullPointerException from the !!
     * when phoneNumbers is null, switches to a market: link for the same package. That link starts
     * only if some app resolves it; otherwise nothing visible happens.
     */
    private fun callVideo() {
        gDebug.logDebug("callVideo")
        try {
            val intent = Intent()
            intent.setPackage("com.google.android.apps.tachyon")
            intent.action = "com.google.android.apps.tachyon.action.CALL"
            intent.data = Uri.parse("tel:" + conversation?.phoneNumbers!!)

            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                ToastUtils.makeToast(this, getString(R.string.no_apps_found), Toast.LENGTH_SHORT)
            }

        } catch (ex: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.apps.tachyon")
            )
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }


    /**
     * Opens SearchFragment scoped to this conversation's ID.
     */
    private fun contactSearch() {
        gDebug.logDebug("contactSearch")
        SearchFragment.newInstance(mConversationId).showSafely(this, "SearchFragment")
    }

    /**
     * Rebuilds the header from conversation. With no image URI, the avatar is a flat color disc
     * plus either the title's first letter or a group or person icon, as
     * ContactUtils.shouldDisplayContactLetter decides. With an image URI, Glide loads the image
     * and the letter and icon are cleared. It is called from initView, onResume and updateUI, so
     * the header follows every title change.
     */
    private fun updateAddContactUI() {
        conversation?.let {
            // Non-contacts keep the default avatar_color. For example, a contact whose
            // colors.color is Color.WHITE gets colors.colorDark instead, so the disc is not plain
            // white.
            var color = this.getColor(R.color.avatar_color)
            if (it.imageUri.isNullOrEmpty()) {
                image.visibility = View.GONE
                if (it.isFromContact) {
                    color = if (it.colors.color == Color.WHITE) it.colors.colorDark else it.colors.color
                }
                val drawable: Drawable = ColorDrawable(color)
                this.color.setImageDrawable(drawable)
                if (ContactUtils.shouldDisplayContactLetter(it)) {
                    // A null or empty title gives null from firstOrNull, which leaves the letter
                    // view empty.
                    imageLetter.text = it.title?.firstOrNull()?.toString()
                    groupIcon.visibility = View.GONE
                } else {
                    imageLetter.text = null
                    groupIcon.setImageResource(
                        if (it.isGroup) {
                            R.drawable.ic_group
                        } else {
                            R.drawable.ic_person
                        }
                    )
                    groupIcon.visibility = View.VISIBLE
                }
            } else {
                image.visibility = View.VISIBLE
                groupIcon.visibility = View.GONE
                imageLetter.text = null
                Glide.with(this).load(Uri.parse(it.imageUri))
                    .into(image)
            }
            // The name shows unknown_sender and the number row is hidden only when both title and
            // number are empty. Otherwise a null title falls back to the number. A contact named
            // Ann with number 555 shows Ann over 555, while an untitled 555 shows 555 on both
            // rows.
            if ((it.title.isNullOrEmpty()) && (it.phoneNumbers.isNullOrEmpty())) {
                contactName.text = getString(R.string.unknown_sender)
                contactPhone.visibility = View.GONE
            } else {
                contactName.visibility = View.VISIBLE
                contactPhone.visibility = View.VISIBLE
                contactName.text = it.title ?: it.phoneNumbers
                contactPhone.text = it.phoneNumbers
            }
            // The action button reads View with the account icon for contacts and groups, and Add
            // with the add-person icon for anyone else.
            var isView = false
            if (!(it.isFromContact || it.isGroup)) {
                isView = false
            } else {
                isView = true

            }
            viewTitle.text = getString(if (isView) R.string.view else R.string.add)
            val icon = if (isView) {
                R.drawable.ic_account
            } else {
                R.drawable.ic_person_add
            }
            Glide.with(this).load(icon).into(viewIcon)
        }

    }

    /**
     * Only rows given setThinkItemClickListener in initFunctionList report here. The toggle rows
     * were given the toggle listener instead and arrive in beforeToggleButtonSwitched and
     * afterToggleButtonSwitched.
     */
    override fun onThinkItemClick(view: ThinkListItemView?, position: Int, itemId: Int) {
        when (itemId) {
            ITEM_ID_GROUP_NAME -> {
                Analytics.getInstance().logEvent("CLK_ChangeGroupName", null)
                // Rename is offered for groups and for conversations not tied to a saved contact.
                // For a single saved contact the click goes to addContact, which opens the
                // contacts app entry instead.
                if (!conversation!!.isFromContact || conversation!!.isGroup) {
                    val dialog = SetConversationNameDialog.newInstance()
                    dialog.setConversation(conversation!!)
                    dialog.setOnConversationNameChangeListener {
                        onNameSet(it)
                    }
                    dialog.showSafely(this, "SetConversationNameDialog")
                } else {
                    addContact()
                }
            }

            ITEM_ID_EDIT_RECIPIENTS -> {
                Analytics.getInstance().logEvent("CLK_EditRecipientsSetting", null)
                // Hands the current title and the comma-joined numbers to
                // CreateConversationActivity in edit-recipients mode. This screen does not wait
                // for a result.
                val intent = Intent(this, CreateConversationActivity::class.java)
                intent.action = ComposeConstants.ACTION_EDIT_RECIPIENTS
                intent.putExtra(
                    ComposeConstants.EXTRA_EDIT_RECIPIENTS_TITLE,
                    conversation?.title
                )
                intent.putExtra(
                    ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS,
                    conversation?.phoneNumbers
                )
                startActivity(intent)
            }

            ITEM_ID_CONVERSATION_NOTIFICATION_CUSTOMIZATION -> {
                // The channel is created first so the system settings page has a channel to open.
                // The extras name it by the conversation ID as a string; for example, conversation
                // 42 opens channel 42. The restore row below deletes by that same ID.
                NotificationUtils.createNotificationChannel(this, conversation!!)
                val manageAllNoficationChannelSettings =
                    Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                manageAllNoficationChannelSettings.putExtra(
                    "android.provider.extra.CHANNEL_ID",
                    "${conversation?.id}" + ""
                )
                manageAllNoficationChannelSettings.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    packageName
                )
                startActivity(manageAllNoficationChannelSettings)
                Analytics.getInstance()
                    .logEvent("CLK_ConversationNotificationCustomization", null)
            }

            ITEM_ID_RESTORE_DEFAULT_NOTIFICATION_CONVERSATION -> {
                // Deletes the channel keyed by the conversation ID. The customization row
                // recreates it the next time it is clicked.
                NotificationUtils.deleteChannel(this, conversation!!.id)
                Toast.makeText(
                    this,
                    R.string.restore_default_channel_settings_popup,
                    Toast.LENGTH_SHORT
                ).show()
                Analytics.getInstance().logEvent("CLK_RestoreDefaultNotificationSettings", null)
            }

            ITEM_ID_SELECT_FOLDER_CONVERSATION -> {
                showFolderSelector()
            }

            ITEM_ID_CONVERSATION_BG_SETTINGS -> {
                Analytics.getInstance().logEvent("CLK_ChangerConversationBG", null)
                // -1 is passed when conversation is null.
                SettingsActivity.startThemeSettings(this@ContactDetailActivity, conversation?.id ?: -1L)
            }

            // The blacklist-type dialog answers through onSelectType, which this activity
            // implements.
            ITEM_ID_CHANGE_SPAM_TYPE -> SelectBlacklistTypeDialog.show(
                supportFragmentManager,
                conversation?.phoneNumbers!!
            )

            ITEM_ID_CLEAR_UP_OLD_MESSAGE -> {
                val dialog = ClearUpOldMessageDialog.newInstance()
                dialog.setConversation(conversation!!)
                dialog.setSelectedIndexOfClearMessage(selectedIndexOfClearMessage)
                // time is the age limit, or -1 for Never. Messages older than TimeUtils.now minus
                // time are cleaned, so index 1 uses the cutoff now − 7 × TimeUtils.DAY. The chosen
                // index is remembered for the next opening, and saveSettings runs even when Never
                // is picked.
                dialog.setOnClearUpOldMessageListener { time, index ->
                    gDebug.logDebug("clearUpTime = $time")
                    selectedIndexOfClearMessage = index
                    if (time != -1L) {
                        DataSource.cleanupOldMessagesInConversation(
                            this,
                            conversation!!.id,
                            TimeUtils.now - time
                        )
                    }
                    saveSettings()
                }
                dialog.showSafely(this@ContactDetailActivity, "ClearUpOldMessageDialog")
                Analytics.getInstance().logEvent("CLK_CleanUpOldMessages", null)
            }
        }
    }

    /**
     * Applies a name typed in SetConversationNameDialog. It updates the in-memory title, the task
     * description and the name row, then posts TitleUpdateEvent. This activity subscribes with
     * ThreadMode.MAIN and this runs on the main thread, so EventBus calls updateTitle before post
     * returns. The header is therefore redrawn before saveSettings writes the title.
     */
    private fun onNameSet(conversationName: String) {
        conversation?.title = conversationName
        ActivityUtils.setTaskDescription(
            this,
            conversation?.title!!,
            conversation?.colors!!.color
        )
        groupName?.setComment(conversation?.title)
        EventBus.getDefault()
            .post(TitleUpdateEvent(conversation?.title, conversation!!.id))
        saveSettings()
    }

    /**
     * Builds one temporary Conversation per number so ContactAdapter can list them. Numbers and
     * contact names are both split on ", " and matched by position, and numbers without a matching
     * name get an empty title. For example, numbers "555, 777" with the name "Ann" give the rows
     * Ann/555 and an empty title with 777. One number opens the contacts app directly; several
     * open a list dialog.
     */
    private fun addContact() {
        gDebug.logDebug("addContact")
        conversation?.let {
            val names = ContactUtils.findContactNames(
                it.phoneNumbers,
                this
            ).split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val numbers =
                conversation?.phoneNumbers!!.split(", ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val conversations: MutableList<Conversation?> = ArrayList<Conversation?>()

            for (i in numbers.indices) {
                val conversation = Conversation()
                conversation.title = if (i < names.size) names[i] else ""
                conversation.phoneNumbers = numbers[i]
                conversation.imageUri =
                    ContactUtils.findImageUri(numbers[i], this)
                conversation.colors = this.conversation!!.colors

                // The bitmap is loaded only to test whether the image URI is usable. A URI that
                // yields no bitmap is dropped, and the bitmap is recycled at once because nothing
                // keeps it.
                val image: Bitmap? =
                    ImageUtils.getContactImage(
                        conversation.imageUri, this
                    )
                if (conversation.imageUri != null && image == null) {
                    conversation.imageUri = null
                }
                image?.recycle()

                conversations.add(conversation)
            }

            // A tap on a row in the multi-number dialog views that number's contact by ID.
            // NoSuchElementException from findContactId is treated as no matching contact and
            // switches to an ACTION_INSERT intent prefilled with the number.
            val listener = object : ContactClickedListener {
                override fun onClicked(c: Conversation) {
                    val number = c.phoneNumbers!!
                    var i: Intent? = null
                    try {
                        i = Intent(Intent.ACTION_VIEW)
                        val uri = Uri.withAppendedPath(
                            ContactsContract.Contacts.CONTENT_URI,
                            ContactUtils.findContactId(number, this@ContactDetailActivity)
                                .toString()
                        )
                        i.data = uri
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                        try {
                            i = Intent(Intent.ACTION_INSERT)
                            i.type = ContactsContract.Contacts.CONTENT_TYPE
                            i.putExtra(ContactsContract.Intents.Insert.PHONE, number)
                        } catch (f: ActivityNotFoundException) {
                            i = null
                        }
                    }

                    if (i != null) {
                        try {
                            startActivity(i)
                        } catch (e: Exception) {
                            Toast.makeText(
                                this@ContactDetailActivity,
                                R.string.no_apps_found,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun numberClicked(number: String) {}
            }

            // The RecyclerView is built before the count check but is shown only in the dialog
            // branch.
            val adapter: RecyclerView.Adapter<*> = ContactAdapter(conversations, listener)
            val view = RecyclerView(this)
            val manager = LinearLayoutManager(this)
            view.setLayoutManager(manager)
            view.setAdapter(adapter)

            // With a single entry, the number is conversation.phoneNumbers itself, the same string
            // as the lone list row. Any failure to start the intent, such as having no contacts
            // app, is shown as no_apps_found.
            if (adapter.getItemCount() == 1) {
                var i: Intent? = null
                try {
                    i = Intent(Intent.ACTION_VIEW)
                    val uri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        ContactUtils.findContactId(
                            conversation!!.phoneNumbers!!,
                            this
                        )
                            .toString()
                    )
                    i.data = uri
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                    try {
                        i = Intent(Intent.ACTION_INSERT)
                        i.type = ContactsContract.Contacts.CONTENT_TYPE
                        i.putExtra(
                            ContactsContract.Intents.Insert.PHONE,
                            conversation!!.phoneNumbers!!
                        )
                    } catch (a: ActivityNotFoundException) {
                    }
                }

                try {
                    startActivity(i)
                } catch (e: Exception) {
                    Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
                }
            } else {
                val intent = Intent(this, CreateConversationActivity::class.java)
                intent.action = ComposeConstants.ACTION_EDIT_RECIPIENTS
                intent.putExtra(
                    ComposeConstants.EXTRA_EDIT_RECIPIENTS_TITLE, conversation!!.title
                )
                intent.putExtra(
                    ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS, conversation!!.phoneNumbers
                )

                // OK only closes the dialog. The neutral button opens recipient editing with the
                // original title and comma-joined numbers.
                AlertDialog.Builder(this)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNeutralButton(
                        R.string.edit_recipients
                    ) { _, _ -> startActivity(intent) }
                    .show()
            }
        }
    }

    /**
     * Builds the same list as addContact, but a row tap goes to ContactUtils.openContactDetails
     * with the contact ID. The insert fallback exists only in the single-number branch. It is
     * reached from viewContactDetailOrAdd for titled conversations that are not groups.
     */
    private fun viewContactDetail() {
        gDebug.logDebug("viewContactDetail")
        val names = ContactUtils.findContactNames(
            conversation?.phoneNumbers,
            this
        ).split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val numbers =
            conversation?.phoneNumbers!!.split(", ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val conversations: MutableList<Conversation?> = ArrayList<Conversation?>()

        for (i in numbers.indices) {
            val conversation = Conversation()
            conversation.title = if (i < names.size) names[i] else ""
            conversation.phoneNumbers = numbers[i]
            conversation.imageUri =
                ContactUtils.findImageUri(numbers[i], this)
            conversation.colors = this.conversation!!.colors

            val image: Bitmap? =
                ImageUtils.getContactImage(
                    conversation.imageUri, this
                )
            if (conversation.imageUri != null && image == null) {
                conversation.imageUri = null
            }
            image?.recycle()

            conversations.add(conversation)
        }

        val listener = object : ContactClickedListener {
            override fun onClicked(c: Conversation) {
                val number = c.phoneNumbers!!
                ContactUtils.openContactDetails(this@ContactDetailActivity,
                    ContactUtils.findContactId(number, this@ContactDetailActivity).toLong())
            }

            override fun numberClicked(number: String) {}
        }

        val adapter: RecyclerView.Adapter<*> = ContactAdapter(conversations, listener)
        val view = RecyclerView(this)
        val manager = LinearLayoutManager(this)
        view.setLayoutManager(manager)
        view.setAdapter(adapter)

        if (adapter.getItemCount() == 1) {
            var i: Intent? = null
            try {
                i = Intent(Intent.ACTION_VIEW)
                val uri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_URI,
                    ContactUtils.findContactId(
                        conversation!!.phoneNumbers!!,
                        this
                    )
                        .toString()
                )
                i.data = uri
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                try {
                    i = Intent(Intent.ACTION_INSERT)
                    i.type = ContactsContract.Contacts.CONTENT_TYPE
                    i.putExtra(
                        ContactsContract.Intents.Insert.PHONE,
                        conversation!!.phoneNumbers!!
                    )
                } catch (a: ActivityNotFoundException) {
                }
            }

            try {
                startActivity(i)
            } catch (e: Exception) {
                Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            }
        } else {
            val intent = Intent(this, CreateConversationActivity::class.java)
            intent.action = ComposeConstants.ACTION_EDIT_RECIPIENTS
            intent.putExtra(
                ComposeConstants.EXTRA_EDIT_RECIPIENTS_TITLE, conversation!!.title
            )
            intent.putExtra(
                ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS, conversation!!.phoneNumbers
            )

            AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(
                    R.string.edit_recipients
                ) { _, _ -> startActivity(intent) }
                .show()
        }
    }


    /**
     * Builds the general, notification and advanced ThinkLists. Every row is constructed, but some
     * join their list only under a condition. The name, edit-recipients and group MMS rows appear
     * only for groups and SMS encryption only for non-groups. The two channel rows appear from
     * Android O, and the folder row only when the conversation is not blocked. Rows needed later
     * are kept in groupName, selectFolder and changeSpamType.
     */
    private fun initFunctionList() {
        // Despite its name, this is the backing list of rows. Rows are appended to it after the
        // adapter wraps it, and the adapter is attached to the view only once all rows are added.
        val adapter: MutableList<ThinkListItemView> = mutableListOf()
        generalAdapter = ThinkListAdapter(adapter)
        val settingsList = findViewById<ThinkList>(R.id.tl_general)
        conversation?.run {
            groupName =
                ThinkListItemViewOperation(this@ContactDetailActivity, ITEM_ID_GROUP_NAME,
                    resources.getString(
                        if (this.isGroup) {
                            R.string.group_name
                        } else {
                            R.string.contact_name
                        }
                    )
                )
            // The name row shows the number when there is no title.
            if (this.title.isNullOrEmpty()) {
                groupName?.setComment(this.phoneNumbers)
            } else {
                groupName?.setComment(this.title)
            }
            groupName?.setThinkItemClickListener(this@ContactDetailActivity)
            if (this.isGroup) {
                adapter.add(groupName!!)
            }

            // Toggle rows start from the conversation's stored flags, here pinned, so each switch
            // opens in the state saved in the database.
            ThinkListItemViewToggle(
                this@ContactDetailActivity,
                resources.getString(R.string.pin_conversation),
                ITEM_ID_PIN_CONVERSATION,
                this.pinned
            ).apply {
                setToggleButtonClickListener(this@ContactDetailActivity)
                adapter.add(this)
            }

            ThinkListItemViewOperation(
                this@ContactDetailActivity,
                ITEM_ID_EDIT_RECIPIENTS,
                resources.getString(R.string.edit_recipients)
            ).apply {
                setArrowVisibility(true)
                setThinkItemClickListener(this@ContactDetailActivity)
                if (this@run.isGroup) {
                    adapter.add(this)
                }
            }

            // SMS encryption is offered only for one-to-one conversations.
            if (!this.isGroup) {
                ThinkListItemViewToggle(
                    this@ContactDetailActivity,
                    resources.getString(R.string.title_sms_encrypted),
                    ITEM_ID_SMS_ENCRYPTED,
                    this.smsEncryptEnabled
                ).apply {
                    setComment(resources.getString(R.string.msg_sms_encrypted))
                    setToggleButtonClickListener(this@ContactDetailActivity)
                    adapter.add(this)
                }
            }

            ThinkListItemViewToggle(
                this@ContactDetailActivity,
                resources.getString(R.string.private_conversation),
                ITEM_ID_PRIVATE_CONVERSATION,
                this.private
            ).apply {
                setComment(resources.getString(R.string.private_summary))
                setToggleButtonClickListener(this@ContactDetailActivity)
                adapter.add(this)
            }

            ThinkListItemViewToggle(
                this@ContactDetailActivity,
                getString(R.string.blocked_conversation),
                ITEM_ID_BLOCKED,
                this.blocked
            ).apply {
                setComment(resources.getString(R.string.blocked_summary))
                setToggleButtonClickListener(this@ContactDetailActivity)
                adapter.add(this)
            }

            ThinkListThumbnailItemView(
                this@ContactDetailActivity,
                ITEM_ID_CONVERSATION_BG_SETTINGS,
                resources.getString(R.string.theme_settings_redirect)
            ).apply {
                setThinkItemClickListener(this@ContactDetailActivity)
                adapter.add(this)
            }
            settingsList.adapter = generalAdapter
            mGeneralList = settingsList

            val notificationAdapter: MutableList<ThinkListItemView> = mutableListOf()
            val notificationAdapter1 = ThinkListAdapter(notificationAdapter)
            val notificationSettingsList = findViewById<ThinkList>(R.id.tl_notification)
            ThinkListItemViewToggle(
                this@ContactDetailActivity,
                resources.getString(R.string.mute_conversation),
                ITEM_ID_MUTE_CONVERSATION,
                this.mute
            ).apply {
                setToggleButtonClickListener(this@ContactDetailActivity)
                notificationAdapter.add(this)
            }

            ThinkListItemViewOperation(
                this@ContactDetailActivity,
                ITEM_ID_CONVERSATION_NOTIFICATION_CUSTOMIZATION,
                resources.getString(R.string.channel_settings)
            ).apply {
                setArrowVisibility(true)
                setThinkItemClickListener(this@ContactDetailActivity)
                // The channel rows appear only from Android O, the first release with per-app
                // notification channels.
                if (AndroidVersionUtil.isAndroidO) {
                    notificationAdapter.add(this)
                }
            }

            ThinkListItemViewOperation(
                this@ContactDetailActivity,
                ITEM_ID_RESTORE_DEFAULT_NOTIFICATION_CONVERSATION,
                resources.getString(R.string.restore_default_channel_settings)
            ).apply {
                setArrowVisibility(true)
                setThinkItemClickListener(this@ContactDetailActivity)
                if (AndroidVersionUtil.isAndroidO) {
                    notificationAdapter.add(this)
                }
            }
            notificationSettingsList.adapter = notificationAdapter1

            val advancedAdapter: MutableList<ThinkListItemView> = mutableListOf()
            val adapter1 = ThinkListAdapter(advancedAdapter)
            advancedList = findViewById<ThinkList>(R.id.tl_advanced)
            // Group MMS reads and writes a global MmsSettings value and is shown only for groups.
            ThinkListItemViewToggle(
                this@ContactDetailActivity,
                resources.getString(R.string.use_group_mms),
                ITEM_ID_ENABLE_GROUP_MMS,
                MmsSettings.groupMMS
            ).apply {
                setComment(resources.getString(R.string.use_group_mms_summary_new))
                setToggleButtonClickListener(this@ContactDetailActivity)
                if (this@run.isGroup) {
                    advancedAdapter.add(this)
                }
            }
            ThinkListItemViewOperation(
                this@ContactDetailActivity,
                ITEM_ID_SELECT_FOLDER_CONVERSATION,
                resources.getString(R.string.select_folder)
            ).apply {
                selectFolder = this
                setArrowVisibility(true)
                setThinkItemClickListener(this@ContactDetailActivity)

                // Blocked conversations are not offered the folder row here.
                // updateConversationStatus also hides the row when blocking is switched on.
                if (!this@run.blocked) {
                    advancedAdapter.add(this)
                }
            }
            ThinkListItemViewOperation(
                this@ContactDetailActivity,
                ITEM_ID_CHANGE_SPAM_TYPE,
                resources.getString(R.string.change_spam_type_setting)
            ).let {
                changeSpamType = it
                it.setArrowVisibility(true)
                it.setThinkItemClickListener(this@ContactDetailActivity)

                // For a blocked conversation, the stored blacklist type is shown as the row
                // comment. A type ID that BlacklistType.fromId maps to a type shows that type's
                // tabName string. A null type or an unmatched ID leaves the comment unset.
                if (this@run.blocked) {
                    this@run.phoneNumbers?.let { number ->
                        val blacklist = DataSource.getBlacklistByNumber(this@ContactDetailActivity, number)

                        blacklist.blacklistType?.let { typeId ->
                            val type = BlacklistType.fromId(typeId)
                            type?.let { t ->
                                changeSpamType?.setComment(getString(t.tabName))
                            }
                        }
                    }
                    changeSpamType?.visibility = View.VISIBLE
                } else changeSpamType?.visibility = View.GONE
                advancedAdapter.add(it)
            }
            // Quick entry reflects the global Settings.isShowQuickEntry, not a per-conversation
            // flag, and is added to the advanced list for every conversation.
            ThinkListItemViewToggle(
                this@ContactDetailActivity,
                getString(R.string.quick_entry_setting),
                ITEM_ID_QUICK_ENTRY,
                Settings.isShowQuickEntry
            ).apply {
                setToggleButtonClickListener(this@ContactDetailActivity)
                ConfigHolder.mConfig.callback.isQuickEntrySupported()
                advancedAdapter.add(this)
            }

            ThinkListItemViewOperation(
                this@ContactDetailActivity,
                ITEM_ID_CLEAR_UP_OLD_MESSAGE,
                resources.getString(R.string.cleanup_old_messages)
            ).apply {
                setArrowVisibility(true)
                setThinkItemClickListener(this@ContactDetailActivity)
                advancedAdapter.add(this)
            }
            advancedList?.adapter = adapter1
        }
    }

    /**
     * With no folders at all, the user is asked to create one and the conversation is put into it.
     * Otherwise the selector opens with the current folder preselected, or with -1 when folderId
     * matches no folder. The click is logged in both cases.
     */
    private fun showFolderSelector() {
        val folders = DataSource.getFoldersAsList(this)
        val selectedFolder = folders.firstOrNull {
            it.id == conversation?.folderId
        }

        if (folders.isEmpty()) {
            promptCreateNewFolder()
        } else {
            val folder = SelectorFolderDialog.newInstance(selectedFolder?.id ?: -1L)
            folder.setConversation(conversation!!)

            // Index 0 is read as "remove from folder"; folder i is at index i + 1. This relies on
            // the dialog placing "no folder" at index 0.
            folder.setOnSelectorFolderListener { index ->
                if (index == 0) {
                    conversation?.folderId = -1L
                } else {
                    conversation?.folderId = folders[index - 1].id
                }
                // The database call runs on a plain background thread. The listener has already
                // set folderId, so conversation!!.folderId!! is the folder just chosen.
                Thread {
                    if (index == 0) {
                        DataSource.removeConversationFromFolder(
                            this@ContactDetailActivity,
                            conversation!!.id,
                            true
                        )
                    } else {
                        DataSource.addConversationToFolder(
                            this@ContactDetailActivity,
                            conversation!!.id,
                            conversation!!.folderId!!,
                            true
                        )
                    }
                }.start()
            }

            folder.showSafely(this@ContactDetailActivity, "SelectorFolderDialog")
        }
        Analytics.getInstance().logEvent(
            "CLK_SelectFolderForConversation",
            null
        )
    }

    /**
     * Stores the chosen spam type on the blacklist entry for this number and marks the
     * conversation blocked in the database and in memory. It then updates the spam-type row and
     * posts a ConversationUpdateEvent with no conversation attached. The dialog opens from the
     * spam-type row, which is visible only while the conversation is blocked.
     */
    override fun onSelectType(blacklistType: BlacklistType) {
        val conversation = this.conversation
        if (conversation != null) {
            val b = DataSource.getBlacklistByNumber(this, conversation.phoneNumbers!!)
            b.blacklistType = blacklistType.ids
            b.phoneNumber = conversation.phoneNumbers
            DataSource.updateBlacklist(this, b)
            DataSource.updateConversationBlocked(this, conversation.id, true)
            conversation.blocked = true
            if (changeSpamType != null) {
                val name = BlacklistType.fromId(blacklistType.ids)!!
                changeSpamType!!.setComment(getString(name.tabName))
            }
            val event = ConversationUpdateEvent()
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Shows a single-line text input in an AlertDialog. The Create button passes whatever text was
     * typed, an empty string included, to createAndShowFolder.
     */
    private fun promptCreateNewFolder() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_text, null, false)
        val editText = dialogView.findViewById<View>(R.id.edit_text) as EditText
        editText.setHint(R.string.folder_name)
        editText.isSingleLine = true
        AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton(R.string.create
            ) { dialogInterface, i ->
                val name = editText.text.toString()
                createAndShowFolder(name)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Inserts a new folder with a generated ID, default colors and the priority DataSource
     * supplies, then moves this conversation into it. The insert and the move run on the calling
     * thread, which here is the dialog's click on the main thread. Only the row comment refresh
     * goes through updateFolders on a worker thread. ConversationTitleEvent is posted after the
     * move.
     */
    private fun createAndShowFolder(name: String) {
        var folder = Folder()
        folder.id = DataSource.generateId()
        folder.name = name
        folder.colors = ColorSet.DEFAULT(this)
        folder.priority = DataSource.getFolderPriority(this)
        DataSource.insertFolder(this, folder, true)


        conversation?.folderId = folder.id
        DataSource.addConversationToFolder(this, conversation!!.id, conversation!!.folderId!!, true)
        updateFolders()
        EventBus.getDefault().post(ConversationTitleEvent())
        Analytics.getInstance().logEvent("ACT_SuccessCreateNewFolder", null)
        // The shared folder list in DrawerItemHelper is cleared after the insert, so it no longer
        // holds the list from before this folder existed.
        DrawerItemHelper.folders = null
    }

    /**
     * The Handler is created here, bound to the main looper, before the plain worker thread
     * starts; that thread has no looper of its own.
     */
    private fun updateFolders() {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            val folders = DataSource.getFoldersAsList(this)
            updateFolders(folders, handler)
        }.start()
    }

    // Runs on the worker thread; the folder comment is updated on the main thread.
    private fun updateFolders(folders: List<Folder>, handler: Handler) {
        // The matching folder decides the row comment. A folderId of -1, or one not in the list,
        // shows no_folder.
        val selectedFolder = folders.firstOrNull {
            it.id == conversation?.folderId
        }

        gDebug.logDebug("setUpFolder folder size = ${folders.size}")

        handler.post {
            if (selectedFolder == null) {
                selectFolder?.setComment(resources.getString(R.string.no_folder))
            } else {
                selectFolder?.setComment(selectedFolder.name)
            }
        }
    }

    /**
     * Writes the whole conversation, then copies its colors onto the matching contact. Groups look
     * contacts up by title and single conversations by number. Colors are copied only when exactly
     * one contact matches; zero or several matches leave contacts unchanged.
     */
    private fun saveSettings() {
        conversation?.let {
            DataSource.updateConversationSettings(this, it)
            val contacts = if (it.isGroup) {
                DataSource.getContactsByNames(this, it.title)
            } else {
                DataSource.getContacts(this, it.phoneNumbers)
            }
            if (contacts.size == 1) {
                contacts[0].colors = it.colors
                DataSource.updateContact(this, contacts[0])
            }
        }
    }

    /**
     * Returning false vetoes the switch. Blocking and private mode both require this app to be the
     * default SMS app; otherwise the default-app request starts and the switch is refused. For SMS
     * encryption, when checked is false and encryption is not yet enabled, the hint dialog opens
     * instead and its callbacks set the toggle.
     */
    override fun beforeToggleButtonSwitched(
        view: View?,
        position: Int,
        itemId: Int,
        checked: Boolean
    ): Boolean {
        return when (itemId) {
            ITEM_ID_BLOCKED, ITEM_ID_PRIVATE_CONVERSATION ->
                if (PermissionsUtils.checkIsNotDefaultSmsApp(this)) {
                    PermissionsUtils.setDefaultSmsApp(this)
                    false
                } else true

            ITEM_ID_SMS_ENCRYPTED -> if (!checked && conversation?.smsEncryptEnabled == false) {
                EncryptionHintDialogFragment.showIfNeeded(this, supportFragmentManager)
                false
            } else true

            else -> {
                true
            }
        }
    }

    /**
     * Applies a switch that beforeToggleButtonSwitched allowed. Mute and pin update the
     * conversation and save it. Group MMS writes a global MmsSettings preference and also saves.
     * Quick entry only writes a global preference. Blocked and private exclude each other: turning
     * one on while the other is set asks for confirmation, and any other change applies at once.
     */
    override fun afterToggleButtonSwitched(
        view: View?,
        position: Int,
        itemId: Int,
        checked: Boolean
    ) {
        when (itemId) {
            ITEM_ID_MUTE_CONVERSATION -> {
                conversation?.mute = checked
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = checked
                Analytics.getInstance().logEvent("CLK_MuteConversation", params)
                saveSettings()
            }

            ITEM_ID_PIN_CONVERSATION -> {
                conversation?.pinned = checked
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = checked
                Analytics.getInstance().logEvent("CLK_PinConversation", params)
                saveSettings()
            }
            ITEM_ID_QUICK_ENTRY -> {
                Settings.setValue(this, getString(R.string.pref_show_quick_entry), checked)
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = checked
                Analytics.getInstance().logEvent("ACT_ChangeQuickActionStatus", params)
            }
            ITEM_ID_BLOCKED -> {
                conversation?.let {
                    if (it.private && checked) {
                        showBlockAndRemovePrivateDialog(it, checked)
                    } else {
                        updateConversationStatus(it, checked)
                    }
                }
            }

            ITEM_ID_PRIVATE_CONVERSATION -> {
                conversation?.let {
                    if (it.blocked && checked) {
                        showPrivateAndRemoveBlockDialog(it, checked)
                    } else {
                        updateConversationPrivacy(it, checked)
                    }
                }
            }

            ITEM_ID_ENABLE_GROUP_MMS -> {
                MmsSettings.setValue(this, getString(R.string.pref_group_mms), checked)
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = checked
                Analytics.getInstance().logEvent("CLK_UseGroupMMS", params)
                saveSettings()
            }

            // Turning encryption on goes through the hint dialog, whose onEnableSmsEncrypt does
            // the saving. Turning it off saves directly through enableSmsEncrypt.
            ITEM_ID_SMS_ENCRYPTED -> {
                conversation?.let {
                    if (checked) {
                        EncryptionHintDialogFragment.showIfNeeded(this, supportFragmentManager)
                    } else {
                        enableSmsEncrypt(it, enabled = false)
                    }
                }
            }
        }
    }

    private fun trackEvent(checked: Boolean) {
        val params: MutableMap<String, Any> = HashMap()
        params["status"] = checked
        Analytics.getInstance().logEvent("CLK_PrivateConversation", params)
    }

    private fun trackEventBlock(checked: Boolean) {
        val params: MutableMap<String, Any> = HashMap()
        params["status"] = checked
        Analytics.getInstance().logEvent("CLK_BlacklistConversation", params)
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Cancel turns the blocked
     * switch back off. The positive button blocks the conversation and clears private.
     */
    private fun showBlockAndRemovePrivateDialog(
        conversation: Conversation,
        checked: Boolean
    ) {
        AlertDialog.Builder(this)
            .setMessage(R.string.block_and_remove_private)
            .setNegativeButton(R.string.cancel) { _, _ ->
                resetBlockedToggleStatus()
            }
            .setCancelable(false)
            .setPositiveButton(R.string.add_to_blacklist) { _, _ ->
                handleBlockAndRemovePrivate(conversation, checked)
            }
            .create()
            .show()
    }

    /**
     * Mirror of the block dialog. Cancel turns the private switch back off. The positive button
     * makes the conversation private and removes the block.
     */
    private fun showPrivateAndRemoveBlockDialog(
        conversation: Conversation,
        checked: Boolean
    ) {
        AlertDialog.Builder(this)
            .setMessage(R.string.private_and_remove_block)
            .setNegativeButton(R.string.cancel) { _, _ ->
                resetPrivateToggleStatus()
            }
            .setCancelable(false)
            .setPositiveButton(R.string.add_to_private) { _, _ ->
                handlePrivateAndRemoveBlock(conversation, checked)
            }
            .create()
            .show()
    }

    /**
     * Blocks a conversation that is not private, or unblocks any conversation. Blocking hides the
     * folder row, shows the spam-type row, sets private to false and turns the private switch off.
     * It also inserts a blacklist entry that carries only the phone number. Unblocking deletes the
     * blacklist entries for the number.
     */
    private fun updateConversationStatus(
        conversation: Conversation,
        checked: Boolean
    ) {
        conversation.blocked = checked
        conversation.private = false
        selectFolder?.visibility = if (checked) View.GONE else View.VISIBLE
        changeSpamType?.visibility = if (checked) View.VISIBLE else View.GONE
        resetPrivateToggleStatus()
        val blacklist = Blacklist()
        blacklist.phoneNumber = conversation.phoneNumbers
        if (checked) {
            DataSource.insertBlacklist(this, blacklist)
            updateSpamTypeComment(BlacklistType.OTHER.ids)
        } else {
            conversation.phoneNumbers?.let {
                DataSource.deleteBlacklistByPhoneNumbers(this, it)
            }
        }
        saveSettings()
        trackEvent(checked)
    }

    private fun updateSpamTypeComment(content: String?) {
        changeSpamType?.setComment(content)
    }

    /**
     * Private counterpart of updateConversationStatus. It sets private, clears blocked and its
     * switch, restores the folder row and hides the spam-type row, then inserts or deletes the
     * private record for the number. showSetPasswordDialog is called in both directions, and its
     * own checks decide whether anything appears.
     */
    private fun updateConversationPrivacy(
        conversation: Conversation,
        checked: Boolean,
    ) {
        conversation.private = checked
        conversation.blocked = false
        selectFolder?.visibility = View.VISIBLE
        changeSpamType?.visibility = View.GONE
        resetBlockedToggleStatus()

        val private = Private()
        private.phoneNumber = conversation.phoneNumbers
        if (checked) {
            DataSource.insertPrivate(this, private)
        } else {
            conversation.phoneNumbers?.let {
                DataSource.deletePrivateByPhoneNumbers(this, it)
            }
        }
        saveSettings()
        showSetPasswordDialog()
        trackEvent(checked)
    }

    /**
     * Runs after the user confirms blocking a private conversation. Unlike
     * updateConversationStatus, it first deletes the private records for the number and then
     * inserts the blacklist entry. It also sets the spam-type comment to the name of the OTHER
     * type.
     */
    private fun handleBlockAndRemovePrivate(
        conversation: Conversation,
        checked: Boolean
    ) {
        conversation.blocked = checked
        conversation.private = false
        selectFolder?.visibility = if (checked) View.GONE else View.VISIBLE
        changeSpamType?.visibility = if (checked) View.VISIBLE else View.GONE
        resetPrivateToggleStatus()
        val blacklist = Blacklist()
        blacklist.phoneNumber = conversation.phoneNumbers
        if (checked) {
            conversation.phoneNumbers?.let {
                DataSource.deletePrivateByPhoneNumbers(
                    this,
                    it
                )
            }
            DataSource.insertBlacklist(this, blacklist)
            val name = BlacklistType.OTHER
            updateSpamTypeComment(getString(name.tabName))
        } else {
            conversation.phoneNumbers?.let {
                DataSource.deleteBlacklistByPhoneNumbers(
                    this,
                    it
                )
            }
        }
        saveSettings()
        trackEventBlock(checked)
    }

    /**
     * Runs after the user confirms making a blocked conversation private. Blacklist entries for
     * the number are deleted before the private record is inserted. The passcode prompt is offered
     * only when private mode is turned on.
     */
    private fun handlePrivateAndRemoveBlock(
        conversation: Conversation,
        checked: Boolean
    ) {
        conversation.private = checked
        conversation.blocked = false
        selectFolder?.visibility = View.VISIBLE
        changeSpamType?.visibility = View.GONE
        resetBlockedToggleStatus()

        val private = Private()
        private.phoneNumber = conversation.phoneNumbers
        if (checked) {
            conversation.phoneNumbers?.let {
                DataSource.deleteBlacklistByPhoneNumbers(
                    this,
                    it
                )
            }
            DataSource.insertPrivate(this, private)
            showSetPasswordDialog()
        } else {
            conversation.phoneNumbers?.let {
                DataSource.deletePrivateByPhoneNumbers(this, it)
            }
        }
        saveSettings()
        trackEvent(checked)
    }

    /**
     * Finds the private switch by item ID in the general list and turns it off. It is used
     * whenever blocking wins over private mode.
     */
    private fun resetPrivateToggleStatus() {
        val privateToggle =
            generalAdapter?.getItemById(ITEM_ID_PRIVATE_CONVERSATION) as? ThinkListItemViewToggle
        privateToggle?.setToggleButtonStatus(false)
    }

    private fun resetBlockedToggleStatus() {
        val blockedToggle =
            generalAdapter?.getItemById(ITEM_ID_BLOCKED) as? ThinkListItemViewToggle
        blockedToggle?.setToggleButtonStatus(false)
    }

    /**
     * Receives TitleUpdateEvent on the main thread, including the events this activity posts
     * itself from onNameSet and onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(event: TitleUpdateEvent?) {
        if (event != null) {
            updateUI(event.newName, event.conversationId)
        }
    }

    /**
     * Takes the event's conversation ID into mConversationId. The title argument is only logged;
     * the header is redrawn from conversation, whose title the poster in this class has already
     * set.
     */
    private fun updateUI(title: String, conversationId: Long) {
        gDebug.logDebug("updateUI title = $title, conversationId = $conversationId")
        mConversationId = conversationId
        contactPhone.visibility = View.VISIBLE
        contactPhone.text = conversation?.phoneNumbers
        updateAddContactUI()
    }

    /**
     * Runs on each return to the screen, including coming back from the contacts app, so a name
     * saved there is picked up. For a single conversation, a contact ID above 0 takes the name
     * from contacts and sets isFromContact; otherwise the title becomes the bare number. For
     * example, after 555 is saved as Ann, the title changes from 555 to Ann and the button to
     * View.
     */
    override fun onResume() {
        super.onResume()
        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
        // When needShowNavigationColor is set, the top bar and status bar take top_bar_bg_primary,
        // and the back arrow and title turn white.
        Settings.needShowNavigationColor.also {
            if (it) {
                mWindowInsetsHelper.restoreAppearance()
                val lightStatusBar = ContextCompat.getColor(this, R.color.top_bar_bg_primary)
                AppUtils.setStatusBarColor(window, lightStatusBar)
                vTopBar.setBackgroundColor(lightStatusBar)
                ivBack.setColorFilter(Color.WHITE)
                contactTitle.setTextColor(Color.WHITE)
            }
        }
        // Groups keep their stored title, because the lookup below works on a single number.
        if (conversation!!.isGroup) {
            return
        }
        // The value stays -1 when findContactId throws NoSuchElementException, which counts as not
        // a contact.
        var contactId = -1
        try {
            contactId = ContactUtils.findContactId(
                conversation?.phoneNumbers!!,
                this
            )
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }

        val name: String
        if (contactId > 0) {
            name = ContactUtils.findContactNames(
                conversation?.phoneNumbers,
                this
            )
            conversation?.isFromContact = true
        } else {
            name = conversation?.phoneNumbers!!
        }

        gDebug.logDebug("onResume name = $name")

        conversation?.title = name
        ActivityUtils.setTaskDescription(this, name, conversation?.colors!!.color)
        groupName?.setComment(name)
        Log.d(
            "nonDeferredInitializer",
            "contactDetail onResume: ${conversation?.phoneNumbers} " +
                "${conversation?.id} $mConversationId",
        )
        EventBus.getDefault().post(
            TitleUpdateEvent(name, conversation!!.id)
        )
        updateAddContactUI()
        saveSettings()
    }

    /**
     * For request code 2, the default-SMS-app state is checked again. If the app is still not the
     * default, a failure is logged and a hint toast is shown. If it is, success is logged and
     * has_enabled_default_sms is stored in the app_config preferences.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2 -> {
                if (PermissionsUtils.checkIsNotDefaultSmsApp(this)) {
                    Analytics.getInstance().logEvent("ACT_FailToSetupMSGPlus", null)
                    Toast.makeText(
                        this,
                        R.string.hint_chat_theme_set_default_sms,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Analytics.getInstance().logEvent("ACT_SuccessSetupMSGPlus", null)

                    getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.run {
                        putBoolean("has_enabled_default_sms", true)
                        apply()
                    }

                }
            }
        }
    }

    /**
     * Called when the user accepts in EncryptionHintDialogFragment. The encryption switch is
     * turned on only here, after the flag has been saved, logged and broadcast in a
     * ConversationUpdateEvent that carries the conversation.
     */
    override fun onEnableSmsEncrypt() {
        // The conversation is saved on the IO dispatcher, and the toggle is then updated on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            conversation?.let {
                it.smsEncryptEnabled = true
                DataSource.updateConversationSettings(this@ContactDetailActivity, it)

                Analytics.getInstance().logEvent("CLK_EnableSmsEncrypt", HashMap<String, Any>().apply {
                    put("status", it.smsEncryptEnabled)
                })

                val event = ConversationUpdateEvent()
                event.conversation = conversation
                EventBus.getDefault().post(event)

                withContext(Dispatchers.Main) {
                    val sysToggle = mGeneralList?.adapter?.getItemById(ITEM_ID_SMS_ENCRYPTED) as? ThinkListItemViewToggle
                    sysToggle?.setToggleButtonStatus(true)
                }
            }
        }
    }

    /**
     * Inserts a locally created text message holding the invite string into this conversation, on
     * the IO dispatcher. The message is marked read and seen. It carries the SIM number only when
     * the conversation has a subscription ID, and it records the account ID, or -1 when no account
     * exists.
     */
    override fun onInviteSmsEncrypt() {
        lifecycleScope.launch(Dispatchers.IO) {
            conversation?.let {
                val message = Message()
                message.conversationId = it.id
                message.type = 2
                message.read = true
                message.seen = true
                message.from = null
                message.color = null
                message.simPhoneNumber = conversation?.simSubscriptionId?.let { subscription ->
                    DualSimUtils.getPhoneNumberFromSimSubscription(subscription)
                }
                message.sentDeviceId = if (Account.exists()) Account.id else -1L
                message.timestamp = TimeUtils.now
                message.data = getString(R.string.msg_invite_sms_encrypt)
                message.mimeType = MimeType.TEXT_PLAIN
                DataSource.insertMessage(this@ContactDetailActivity, message, message.conversationId)

                withContext(Dispatchers.Main, InviteSmsEncryptCoroutine(this@ContactDetailActivity, it))
            }
        }
    }

    /**
     * Declining leaves encryption off, so the switch is forced back to off.
     */
    override fun onDisagreeSmsEncrypt() {
        val sysToggle = mGeneralList?.adapter?.getItemById(ITEM_ID_SMS_ENCRYPTED) as? ThinkListItemViewToggle
        sysToggle?.setToggleButtonStatus(false)
    }

    /**
     * Used for switching encryption off. It sets the flag, saves with the extra false argument,
     * logs, and posts the event, all on the calling main thread.
     */
    private fun enableSmsEncrypt(conversation: Conversation, enabled: Boolean) {
        conversation.smsEncryptEnabled = enabled
        DataSource.updateConversationSettings(this, conversation, false)

        val event = ConversationUpdateEvent()
        event.conversation = conversation
        Analytics.getInstance().logEvent("CLK_EnableSmsEncrypt", HashMap<String, Any>().apply {
            put("status", conversation.smsEncryptEnabled)
        })
        EventBus.getDefault().post(event)
    }

    /**
     * Offers passcode setup only when the app_config flag user_has_click_set_private_password is
     * unset and no private passcode exists. The dialog appears after 500 ms. The flag is written
     * when the dialog is shown, not when the user taps, so once it has been shown, later calls do
     * nothing.
     */
    fun showSetPasswordDialog() {
        val config = getSharedPreferences("app_config", Context.MODE_PRIVATE)
        if (config?.getBoolean("user_has_click_set_private_password", false) != true) {
            val privateConversationsPasscode = Settings.privateConversationsPasscode
            if (privateConversationsPasscode.isNullOrBlank()) {
                val dialog = RequestPrivateSetPasswordDialogFragment()
                dialog.listener = object : RequestPrivateSetPasswordDialogFragment.Listener {
                    override fun onRequestSetPassword() {
                        showPasscodeSetup()
                    }
                }
                Handler().postDelayed(Runnable {
                    dialog.showSafely(
                        this@ContactDetailActivity,
                        RequestPrivateSetPasswordDialogFragment::class.simpleName
                    )
                    getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.run {
                        putBoolean("user_has_click_set_private_password", true)
                        apply()
                    }
                }, 500)
            }
        }

    }

    /**
     * Opens PasscodeLockActivity in Setup mode when no passcode exists yet. If one was set in the
     * meantime, PasscodeLockActivity.show is called with 185 instead.
     */
    private fun showPasscodeSetup() {
        fun action() {
            Intent(this@ContactDetailActivity, PasscodeLockActivity::class.java).let {
                it.putExtra("type", PasscodeLockActivity.LockActionType.Setup)
                startActivity(it)
            }
        }

        val privateConversationsPasscode = Settings.privateConversationsPasscode
        if (privateConversationsPasscode.isNullOrBlank()) {
            action()
        } else {
            PasscodeLockActivity.show(this@ContactDetailActivity, 185)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationBackground(event: ConversationBackgroundEvent) {
    }

    /**
     * Balances the register call in onCreate; EventBus keeps its subscribers referenced until they
     * unregister.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reports the placement I_EnterConversationSetting. For pro users, or when no ad is ready, it
     * reports should_not_show and stops; otherwise it shows the ad with
     * EnterInterstitialAdCallback. It runs last in onCreate, after the lists are built.
     */
    private fun showEnterInterstitialAdIfNeeded() {
        val adsManager = AdsManager.getInstance()
        adsManager.notifyAdEvent(AdType.Interstitial, "I_EnterConversationSetting")
        if (ProStatusManager.getInstance(this).isProActive() ||
            !AdPresenter.isReady(this, "I_EnterConversationSetting")
        ) {
            AdsManager.getInstance().notifyAdResult(AdType.Interstitial, "I_EnterConversationSetting", "should_not_show")
            return
        }

        AdPresenter.show(this, "I_EnterConversationSetting", EnterInterstitialAdCallback())
    }

    /**
     * Both the back press and the back icon end here. Without an ad, the activity reports
     * should_not_show and finishes at once; with an ad, it finishes in onAdClosed. The isFinishing
     * and isDestroyed checks prevent a second finish when back is pressed again or the ad closes
     * late.
     */
    private fun showExitInterstitialAdIfNeeded() {
        val adsManager = AdsManager.getInstance()
        adsManager.notifyAdEvent(AdType.Interstitial, "I_ExitConversationSetting")
        if (ProStatusManager.getInstance(this).isProActive() ||
            !AdPresenter.isReady(this, "I_ExitConversationSetting")
        ) {
            AdsManager.getInstance().notifyAdResult(AdType.Interstitial, "I_ExitConversationSetting", "should_not_show")
            if (!isFinishing && !isDestroyed) {
                finish()
            }
            return
        }

        AdPresenter.show(this, "I_ExitConversationSetting", object : AdPresenter.AdCallback {
            override fun onAdShowed() {
                Analytics.getInstance().logEvent("ACT_ShowInterstitial", null)
            }

            override fun onAdClosed(clicked: Boolean) {
                Analytics.getInstance().logEvent("ACT_InterstitialDone", null)
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
            }
        })
    }

    private fun updateConversationBackgroundThumbnail(
        conversation: Conversation,
        thumbnailView: ThinkListThumbnailItemView
    ) {
        var found = false
        val topicBackgroundInfo: ConversationTopicBackgroundInfo? =
            ConversationBackgroundHelper.loadTopicBackgroundInfo(this, conversation)
        val themeType = topicBackgroundInfo?.conversationBackgroundInfo?.type
        if ("color".equals(themeType, true)) {
            val colorDrawable: Drawable? =
                ConversationBackgroundUtils.getConversationBackgroundColorDrawable(topicBackgroundInfo?.conversationBackgroundInfo?.colors)
            if (colorDrawable != null) {
                thumbnailView.updateThumbnail(colorDrawable)
                found = true
            }
        } else if (topicBackgroundInfo != null) {
            val uri = topicBackgroundInfo.conversationBackgroundInfo?.uri
            if (uri != null) {
                thumbnailView.updateThumbnail(uri)
                found = true
            }
        }
        if (!found) {
            thumbnailView.clearThumbnail()
        }
    }

    /**
     * Radio list of seven age limits. The caller sets the conversation, listener and preselected
     * index before showing it, and these live only in fields, not in arguments. Picking an option
     * reports the time and index and closes the dialog at once, so there is no OK button, only
     * Cancel.
     */
    class ClearUpOldMessageDialog : ThinkDialogFragment() {
        private var conversation: Conversation? = null

        private var selectedIndexOfClearMessage = 0

        private var listener: OnClearUpOldMessageListener? = null
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val container = FrameLayout(requireActivity())
            val radioGroup = RadioGroup(requireActivity())

            radioGroup.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Converts 16 dp to pixels with rounding. At density 2.0 this gives 16 × 2 + 0.5 =
                // 32.5, which truncates to 32.
                setMargins((16 * resources.displayMetrics.density + 0.5f).toInt(),
                    0,
                    (16 * resources.displayMetrics.density + 0.5f).toInt(),
                    0)
            }

            val radioButtonHeight = (48 * resources.displayMetrics.density + 0.5f).toInt()
            val titleIds = listOf(R.string.repeat_never, R.string.one_week, R.string.two_weeks, R.string.one_month, R.string.three_months, R.string.six_months, R.string.one_year)

            titleIds.forEachIndexed { index, id ->
                val radioButton = RadioButton(requireActivity())
                radioButton.text = getString(id)
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                radioButton.layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    radioButtonHeight
                )
                // Radio IDs equal positions 0 to 6, so checkedId doubles as the index that
                // onClearOptionChecked maps to a time.
                radioButton.id = index
                radioGroup.addView(radioButton)
            }

            // The saved index is checked before the change listener is attached, so the
            // preselection does not fire the listener and close the dialog.
            radioGroup.check(radioGroup.getChildAt(selectedIndexOfClearMessage).id)
            container.addView(radioGroup)

            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onClearOptionChecked(checkedId)
            }

            return ThinkDialogFragment.Builder(requireActivity()).apply {
                setTitle(R.string.cleanup_old_messages)
                contentView = container
                setNegativeButton(R.string.cancel, null)
            }.create()
        }

        /**
         * Maps the index to an age limit. Index 1 is one week, 2 two weeks, 3 thirty days, 4
         * ninety days, 5 half of TimeUtils.YEAR and 6 a full year. Index 0 or any other value
         * gives -1 for Never. For example, index 3 reports TimeUtils.DAY * 30 together with 3.
         */
        private fun onClearOptionChecked(index: Int) {
            val time = when (index) {
                1 -> TimeUtils.DAY * 7
                2 -> TimeUtils.DAY * 14
                3 -> TimeUtils.DAY * 30
                4 -> TimeUtils.DAY * 90
                5 -> TimeUtils.YEAR / 2
                6 -> TimeUtils.YEAR
                else -> -1L
            }
            selectedIndexOfClearMessage = index
            listener?.onClearUpOldMessageListener(time, index)
            dismissAllowingStateLoss()
        }

        fun interface OnClearUpOldMessageListener {
            fun onClearUpOldMessageListener(time: Long, index: Int)
        }

        fun setConversation(conversation: Conversation) {
            this.conversation = conversation
        }

        fun setOnClearUpOldMessageListener(l: OnClearUpOldMessageListener) {
            this.listener = l
        }

        fun setSelectedIndexOfClearMessage(index: Int) {
            this.selectedIndexOfClearMessage = index
        }

        companion object {
            fun newInstance(): ClearUpOldMessageDialog {
                return ClearUpOldMessageDialog()
            }
        }
    }

    /**
     * Radio list of folders read from DataSource, optionally led by a no folder entry depending on
     * isNoFolderOptionHidden. The preselected folder ID comes from the arguments. The listener
     * receives the radio position, not a folder ID, so the caller maps it against its own folder
     * list, which must be in the same order.
     */
    class SelectorFolderDialog : ThinkDialogFragment() {
        private var conversation: Conversation? = null
        private var listener: OnSelectorFolderListener? = null
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val container = FrameLayout(requireActivity())
            val folders = RadioGroup(requireActivity())

            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = (16 * resources.displayMetrics.density + 0.5f).toInt()
            lp.setMargins(padding, padding, padding, padding)
            folders.setLayoutParams(lp)
            val height: Int = (48 * resources.displayMetrics.density + 0.5f).toInt()

            val noFolder = resources.getString(R.string.no_folder)
            // The folders are read again here, on the main thread, separately from the list the
            // caller holds.
            var initialFoldersList = DataSource.getFoldersAsList(requireActivity())
            val foldersIdAsList = initialFoldersList.map { it.id }
            var initialSelectedFolderId = arguments?.getLong(EXTRA_FOLDER_ID)
            // The index is looked up in a list that has no "no folder" entry. It is then passed to
            // check() in a group that may have an extra leading entry, so it is shifted by one
            // when that entry is present.
            val index = foldersIdAsList.indexOf(initialSelectedFolderId)
            var foldersName = initialFoldersList.map { StringUtils.titleize(it.name!!) }.toMutableList<CharSequence>()

            if (!isNoFolderOptionHidden()) {
                foldersName.add(0, noFolder)
            }

            // Rows are numbered by display position. Folders with an ID of 0 or less are shown
            // disabled, while the no folder row, when present at position 0, stays enabled. For
            // example, folders with IDs 7 and -3 plus the no folder row give no folder and 7
            // enabled and -3 disabled.
            foldersName.forEachIndexed { i, _ ->
                val rb = RadioButton(requireActivity())
                rb.text = foldersName[i]
                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                rb.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                rb.id = i
                if (isNoFolderOptionHidden()) {
                    rb.isEnabled = initialFoldersList[i].id > 0
                } else if (i > 0) {
                    rb.isEnabled = initialFoldersList[i - 1].id > 0
                }
                folders.addView(rb)
            }
            // For example, if the selected ID 7 is at list index 0, row 1 is checked when the no
            // folder row is shown. With no match, index -1 becomes 0, the no folder row, or stays
            // -1 when that row is hidden, and check(-1) leaves nothing selected.
            folders.check(if (isNoFolderOptionHidden()) index else index + 1)

            container.addView(folders)

            // Attached after check() so that only a user tap reports a choice and dismisses the
            // dialog.
            folders.setOnCheckedChangeListener { group, checkedId ->
                listener?.onSelectorFolderListener(checkedId)
                dismissAllowingStateLoss()
            }
            return ThinkDialogFragment.Builder(requireActivity()).apply {
                contentView = container
            }.create()
        }

        fun interface OnSelectorFolderListener {
            fun onSelectorFolderListener(index: Int)
        }

        fun setConversation(conversation: Conversation) {
            this.conversation = conversation
        }

        fun setOnSelectorFolderListener(l: OnSelectorFolderListener) {
            this.listener = l
        }

        companion object {
            private const val EXTRA_FOLDER_ID = "folder_id"
            fun newInstance(folderId: Long): SelectorFolderDialog {
                val f = SelectorFolderDialog()
                val args = Bundle()
                args.putLong(EXTRA_FOLDER_ID, folderId)
                f.arguments = args
                return f
            }
        }
    }

    /**
     * Single text field prefilled with the title, else the phone numbers, else left empty. OK
     * passes the text as typed, empty or not, to the listener; Cancel does nothing. The
     * conversation and listener are plain fields the caller sets before showing, not values kept
     * in arguments.
     */
    class SetConversationNameDialog : ThinkDialogFragment() {
        private var conversation: Conversation? = null
        private var linstener: OnConversationNameChangeListener? = null
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val container = if (activity != null) FrameLayout(requireActivity()) else null
            val input = EditText(activity)

            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding: Int = (16 * resources.displayMetrics.density + 0.5f).toInt()
            lp.setMargins(padding, 0, padding, 0)
            input.setLayoutParams(lp)
            if (conversation?.title == null || conversation?.title!!.isEmpty()) {
                if (conversation?.phoneNumbers == null || conversation?.phoneNumbers!!.isEmpty()) {
                } else {
                    input.setText(conversation?.phoneNumbers)
                }
            } else {
                input.setText(conversation?.title)
            }
            container?.addView(input)

            val alertDialog = AlertDialog.Builder(activity)
                .setTitle(resources.getString(R.string.conversation_name))
                .setView(container)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok
                ) { _, _ ->
                    val editConversationName = input.text
                    Log.d("ContactDetailActivity", "editConversationName = $editConversationName")
                    linstener?.onChangeConversationName(editConversationName.toString())
                }
                .create()
            return alertDialog
        }

        fun interface OnConversationNameChangeListener {
            fun onChangeConversationName(name: String)
        }

        fun setConversation(conversation: Conversation) {
            this.conversation = conversation
        }

        fun setOnConversationNameChangeListener(l: OnConversationNameChangeListener) {
            this.linstener = l
        }

        companion object {
            fun newInstance(): SetConversationNameDialog {
                val dialog = SetConversationNameDialog()
                return dialog
            }
        }
    }

    /**
     * Item IDs identify rows in all three ThinkLists. The click and toggle handlers switch on them
     * and the reset helpers look rows up with getItemById, so each ID must stay unique.
     */
    companion object {
        /**
         * Read in initData with a default of 0.
         */
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val ITEM_ID_PIN_CONVERSATION: Int = 0
        const val ITEM_ID_GROUP_NAME: Int = 1
        const val ITEM_ID_EDIT_RECIPIENTS: Int = 2
        const val ITEM_ID_PRIMARY_COLOR: Int = 4
        const val ITEM_ID_PRIMARY_COLOR_DARK: Int = 5
        const val ITEM_ID_ACCENT_COLOR: Int = 6
        const val ITEM_ID_MUTE_CONVERSATION: Int = 7
        const val ITEM_ID_RINGTONE: Int = 8
        const val ITEM_ID_CONVERSATION_NOTIFICATION_CUSTOMIZATION: Int = 9
        const val ITEM_ID_RESTORE_DEFAULT_NOTIFICATION_CONVERSATION: Int = 10
        const val ITEM_ID_PRIVATE_CONVERSATION: Int = 11
        const val ITEM_ID_ENABLE_GROUP_MMS: Int = 12
        const val ITEM_ID_SELECT_FOLDER_CONVERSATION = 13
        const val ITEM_ID_CONVERSATION_BG_SETTINGS = 14
        const val ITEM_ID_CLEAR_UP_OLD_MESSAGE = 15
        const val ITEM_ID_BLOCKED = 16
        const val ITEM_ID_CHANGE_SPAM_TYPE = 17
        const val ITEM_ID_QUICK_ENTRY = 20
        const val ITEM_ID_SMS_ENCRYPTED = 21

        /**
         * Entry point for other screens. The conversation ID is the only input, and the activity
         * reloads everything else from DataSource.
         */
        fun start(context: Context?, conversationId: Long) {
            val intent = Intent(context, ContactDetailActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            context?.startActivity(intent)
        }
    }
}
