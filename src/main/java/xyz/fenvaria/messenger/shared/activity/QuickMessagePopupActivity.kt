/*
 * Shows incoming messages as a popup with a paged card list, a reply box and a grid of actions for
 * the message on the current page. Each launch or new intent carries one QuickMessage, which
 * parseIntent puts at the front of mMessageList before the banner pager is rebuilt from that list.
 * The pager callback and parseIntent keep mCurrentPage and mCurrentQm up to date, and every click
 * handler reads the message at mMessageList[mCurrentPage]. A typed reply is posted to a Handler
 * and sent later through DataSource and SendUtils. When the screen had to be woken, finishing or
 * stopping the popup clears notifications through ClearAllReceiver.
 */
package xyz.fenvaria.messenger.shared.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvotra.core.AdsManager
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BannerViewPager.OnPageClickListener
import com.zhpan.indicator.DrawableIndicator
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.adapter.QuickMessagePopupEditAdapter
import xyz.fenvaria.messenger.shared.adapter.QuickMessageViewHolder
import xyz.fenvaria.messenger.shared.adapter.QuickViewPagerAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.QuickMessage
import xyz.fenvaria.messenger.shared.data.pojo.PopupEditModel
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.receiver.ClearAllReceiver
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationMarkReadReceiver
import xyz.fenvaria.messenger.shared.util.AudioWrapper
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DensityUtil
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.ManageWakeLock
import xyz.fenvaria.messenger.shared.util.OneTimePasswordParser
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * Implements OnPopupEditItemClickListener so that taps in the action grid built by
 * initRecyclerView reach onPopupEditItemClick.
 */
class QuickMessagePopupActivity : Activity(),
    QuickMessagePopupEditAdapter.OnPopupEditItemClickListener {

    /**
     * The QuickMessage set by the last intent or page selection; updateBtn and initRecyclerView
     * load its message, and sendMessage takes the reply's phone numbers from it.
     */
    private var mCurrentQm: QuickMessage? = null

    /**
     * Every view below is found lazily on first access, so none may be touched before
     * setContentView in onCreate.
     */
    private val closeButton: View by lazy {
        findViewById(R.id.iv_close)
    }

    private val viewpager: BannerViewPager<QuickMessage, QuickMessageViewHolder> by lazy {
        findViewById(R.id.viewpager)
    }

    private val indicatorView: DrawableIndicator by lazy {
        findViewById(R.id.indicator)
    }

    private val messageCount: TextView by lazy {
        findViewById(R.id.tv_count)
    }

    private val editMessage: EditText by lazy {
        findViewById(R.id.et_message)
    }

    private val send: ImageView by lazy {
        findViewById(R.id.send)
    }

    private val editBtn: TextView by lazy {
        findViewById(R.id.btn_edit)
    }

    private val secondBtn: TextView by lazy {
        findViewById(R.id.btn_second)
    }

    private val callBtn: TextView by lazy {
        findViewById(R.id.btn_call)
    }

    private val llIndicator: View by lazy {
        findViewById(R.id.ll_quick_message_popup_indicator)
    }

    private val vIndicatorPlaceholder: View by lazy {
        findViewById(R.id.v_quick_message_popup_indicator_placeholder)
    }


    /**
     * Newest first, since parseIntent inserts at index 0; the pager is rebuilt from this list with
     * viewpager.create whenever it changes.
     */
    private var mMessageList = ArrayList<QuickMessage>()
    private val mPagerAdapter: QuickViewPagerAdapter = QuickViewPagerAdapter()


    /**
     * -1 means no page has been chosen yet; parseIntent checks this to decide which index to show.
     */
    private var mCurrentPage = -1
    private var mPowerManager: PowerManager? = null
    private var mKeyguardManager: KeyguardManager? = null
    /**
     * Set only by unlockScreen after it takes a wake lock; finishWithAnimation clears it once it
     * has cleared notifications, while onStop reads it without resetting it.
     */
    private var mScreenUnlocked = false
    /**
     * Stored message for mCurrentQm's unSeenMessageId, reloaded by updateBtn and initRecyclerView;
     * the OTP copy actions read it.
     */
    private var msg: Message? = null
    private val mReadMsgMap = HashMap<Long, QuickMessage>() // unseen message id, QuickMessage

    private var quickPopupEditAdapter: QuickMessagePopupEditAdapter? = null

    /**
     * Bound to the looper of the thread that builds the activity, so delayed sends run on that
     * thread.
     */
    private val delayedSendingHandler = Handler()

    /**
     * Registered by initViewPager and again by removeMatchingMessages; on each selection it moves
     * mCurrentQm to the selected entry and refreshes the counter and the second button label.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val pos = position
                mCurrentPage = pos
                mCurrentQm = mMessageList.get(pos)
                updateMessageCounter()
                Log.d("QuickMessage", "onPageSelected: $pos")
                updateBtn()
            }
        }

    @SuppressLint("SetTextI18n")
    fun updateMessageCounter() {
        if (mMessageList.size == 1) {
            llIndicator.visibility = View.GONE
            vIndicatorPlaceholder.visibility = View.VISIBLE
            return
        }
        val separator: String = getString(R.string.message_counter_separator)
        llIndicator.visibility = View.VISIBLE
        vIndicatorPlaceholder.visibility = View.GONE
        messageCount.text =
            "(" + (mCurrentPage + 1).toString() + separator + mMessageList.size + ")"
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Keeps the popup open when the user taps outside it.
        setFinishOnTouchOutside(false)
        Log.d("NotificationService", "onCreate: ")
        // Window features must be requested before setContentView adds content, so this order
        // cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_quick_message_popup)
        mPowerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager
        mKeyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        invalidateOptionsMenu()
        // The pager and listeners are set up before parseIntent runs, so the first message has a
        // pager to go into.
        setupViews()
        initRecyclerView()
        val intent = intent
        val extras = intent.extras
        // With no extras, the list stays empty and mCurrentQm stays null, so the updateBtn call
        // below changes nothing.
        if (extras != null) {
            parseIntent(extras, false)
        }
        updateBtn()
    }

    /**
     * Builds a four-column action grid, first with the list that has no copy option. If the
     * current message text holds an OTP (checked from the text alone, then again with the
     * context), it switches to the full list. In onCreate this runs before parseIntent, so
     * mCurrentQm is still null there; onNewIntent calls it after parsing.
     */
    private fun initRecyclerView() {

        val recyclerView: RecyclerView = findViewById(R.id.rv_popup_view)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        val options =
            PopupEditModel.getPopupEditModelListWithoutCopy()
        quickPopupEditAdapter = QuickMessagePopupEditAdapter(this)
        recyclerView.adapter = quickPopupEditAdapter
        quickPopupEditAdapter?.setData(options)
        mCurrentQm?.let {
            msg = DataSource.getMessage(this, it.unSeenMessageId)
            msg?.let {
                val data = it.data.toString()
                var opt = OneTimePasswordParser.getOtp(data)
                if (opt == null) {
                    opt = OneTimePasswordParser.getOtp(this, data)
                }
                if (opt != null) {
                    quickPopupEditAdapter?.setData(PopupEditModel.getPopupEditModelList())
                } else {
                    quickPopupEditAdapter?.setData(PopupEditModel.getPopupEditModelListWithoutCopy())
                }
            }
        }

    }

    /**
     * Handles two kinds of intent. A remove intent drops entries for a thread id and returns. Any
     * other intent must carry a QuickMessage, which is added at the front unless its id is already
     * listed. The page is then chosen and the counter updated; an early return for a duplicate
     * skips all of that.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseIntent(extras: Bundle, hasQm: Boolean) {
        if (extras.getBoolean(QR_REMOVE_MESSAGES_EXTRA, false)) {
            val threadId = extras.getLong(QR_THREAD_ID_EXTRA, -1)
            if (threadId != -1L) {
                removeMatchingMessages(threadId)
            }
            return
        } else {
            // The non-null assertion throws if a non-remove intent lacks the notification object.
            val nt: QuickMessage = extras.getParcelable(SMS_NOTIFICATION_OBJECT_EXTRA)!!
            mCurrentQm = nt
            Log.d("NotificationService", "parseIntent: ${mCurrentQm == null} dataId: ${mCurrentQm!!.unSeenMessageId}")
            // The duplicate check only runs when the list already holds more than one entry, so
            // with one entry a message with the same unSeenMessageId is still added a second time.
            if (mMessageList.size > 1) {
                val mCurrentQm = mCurrentQm!!
                for (qm: QuickMessage in mMessageList) {
                    if (mCurrentQm.unSeenMessageId == qm.unSeenMessageId) {
                        return
                    }
                }
            }
            // Index 0 keeps the newest message first; the pager is recreated so it sees the new
            // list.
            mMessageList.add(0, mCurrentQm!!)
            viewpager.create(mMessageList)
            mPagerAdapter.notifyDataSetChanged()
        }

        if (extras.getBoolean(QR_SHOW_KEYBOARD_EXTRA, false)) {
            // Forces the soft keyboard open for the reply box when the intent asks for it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // On a new intent with a page already chosen, the pager moves to index 0, where the new
        // item was inserted.
        // On the first intent, or with no page yet, the last index is chosen.
        if (hasQm && mCurrentPage != -1) {
            mCurrentPage = 0
            viewpager.setCurrentItem(mCurrentPage)
        } else {
            Log.d("NotificationService", "parseIntent: ${mMessageList.size}")
            mCurrentPage = mMessageList.size - 1
            viewpager.setCurrentItem(mCurrentPage)
        }
        // The first QuickMessage seen for each unSeenMessageId is kept; later ones with the same
        // id are not stored.
        val qm: QuickMessage = mMessageList.get(mCurrentPage)
        if (!mReadMsgMap.containsKey(qm.unSeenMessageId)) {
            mReadMsgMap.put(qm.unSeenMessageId, qm)
        }
        updateMessageCounter()
    }

    /**
     * Drops every entry whose unSeenMessageId equals threadId. Iterating over a copy lets the loop
     * remove from mMessageList without a ConcurrentModificationException. If entries remain, the
     * pager is set up again and shown from index 0; if none remain, the popup closes.
     */
    private fun removeMatchingMessages(threadId: Long) {
        for (qm: QuickMessage in ArrayList<QuickMessage>(mMessageList)) {
            if (qm.unSeenMessageId == threadId) {
                mMessageList.remove(qm)
            }
        }
        if (mMessageList.size > 0) {
            viewpager.setCurrentItem(0)
            viewpager.setAdapter(mPagerAdapter)
            viewpager.setAutoPlay(false)
            viewpager.setIndicatorView(indicatorView)
            // R8 left three setters with their constant arguments dropped (h, i, f); which options
            // they set can't be told, so they are not called.
            viewpager.setOnPageClickListener(
                OnPageClickListener { position: Int ->
                    onRemovedPageSelected(
                        this@QuickMessagePopupActivity, position
                    )
                })
            viewpager.registerOnPageChangeCallback(pageChangeCallback)
            viewpager.create(mMessageList)
            updateMessageCounter()
        } else {
            finishWithAnimation()
        }
    }

    /**
     * Wires the pager and every button; each handler receives this activity and the clicked view.
     */
    private fun setupViews() {
        initViewPager()
        closeButton.setOnClickListener {
            onCloseClick(
                this@QuickMessagePopupActivity,
                it
            )
        }
        callBtn.setOnClickListener {
            onCallClick(
                this@QuickMessagePopupActivity,
                it
            )
        }
        send.setOnClickListener {
            onSendClick(
                this@QuickMessagePopupActivity,
                it
            )
        }
        // Keeps the send button's icon and enabled state in step with the text: any character
        // enables it, while null or empty text disables it.
        editMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (!s.isNullOrEmpty()) {
                    send.setImageDrawable(getDrawable(R.drawable.ic_able_send))
                } else {
                    send.setImageDrawable(getDrawable(R.drawable.ic_unable_send))
                }
                send.isEnabled = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        editBtn.setOnClickListener {
            onMessageClick(
                this@QuickMessagePopupActivity,
                it
            )
        }
        secondBtn.setOnClickListener {
            onSecondClick(
                this@QuickMessagePopupActivity,
                it
            )
        }
    }

    /**
     * The same converted 6 is used for the indicator gap and all four indicator size arguments.
     * When this runs from onCreate, the list is still empty, so parseIntent calls create again
     * once a message is added.
     */
    private fun initViewPager() {
        indicatorView.setForegroundGravity(Gravity.CENTER)
        val radius = DensityUtil.toDp(this@QuickMessagePopupActivity, 6)
        indicatorView.setIndicatorGap(radius)
        val marginLeft: Int = DensityUtil.toDp(this@QuickMessagePopupActivity, 6)
        val marginRight: Int = DensityUtil.toDp(this@QuickMessagePopupActivity, 6)
        val marginTop: Int = DensityUtil.toDp(this@QuickMessagePopupActivity, 6)
        val marginBottom: Int = DensityUtil.toDp(this@QuickMessagePopupActivity, 6)
        indicatorView.setIndicatorSize(
            marginLeft,
            marginRight,
            marginTop,
            marginBottom
        )
        indicatorView.setIndicatorDrawable(R.drawable.ic_unselect_indicator,  R.drawable.ic_select_indicator)

        viewpager.setAdapter(mPagerAdapter)
        viewpager.setAutoPlay(false)
        viewpager.setIndicatorView(indicatorView)
        // R8 left three setters with their constant arguments dropped (h, i, f); not called.
        viewpager.setOnPageClickListener(OnPageClickListener { position: Int ->
            onPagerPageSelected(
                this,
                position
            )
        })
        viewpager.registerOnPageChangeCallback(pageChangeCallback)
        viewpager.create(mMessageList)
    }

    /**
     * gIsRunning becomes false whenever the popup leaves the foreground. If the screen was woken,
     * notifications are cleared with true here, while finishWithAnimation passes false.
     */
    override fun onStop() {
        super.onStop()
        gIsRunning = false
        if (mScreenUnlocked) {
            ClearAllReceiver.removeCancel(applicationContext)
            ClearAllReceiver.clearAll(true)
        }
    }

    /**
     * gIsRunning is a process-wide flag that is true between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        gIsRunning = true

        val colorRes = R.color.transparent
        window.statusBarColor = getColor(colorRes)
        window.navigationBarColor = getColor(colorRes)
    }

    /**
     * Wakes the screen on every resume, but only when quick messages are enabled for the lock
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if (Settings.supportQuickMessageForScreenLock) {
            unlockScreen()
        }
    }

    /**
     * setIntent makes getIntent return this newest intent. The extras assertion throws on an
     * intent without extras. With hasQm true, parseIntent jumps to index 0 where the new message
     * went, and the button label and action grid are then rebuilt for it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val extras = intent.extras!!
        parseIntent(extras, true)
        if (Settings.supportQuickMessageForScreenLock) {
            unlockScreen()
        }
        updateBtn()
        initRecyclerView()
    }

    /**
     * Takes a full wake lock only when the screen is off or the keyguard restricts input, and
     * records that in mScreenUnlocked so that closing can clear notifications.
     */
    private fun unlockScreen() {
        var screenIsOn = false
        if (mPowerManager != null) {
            screenIsOn = mPowerManager!!.isScreenOn
        }
        var keyguardIsRestricted = false
        if (mKeyguardManager != null) {
            keyguardIsRestricted = mKeyguardManager!!.inKeyguardRestrictedInputMode()
        }
        if (keyguardIsRestricted || !screenIsOn) {
            ManageWakeLock.acquireFull(this)
            mScreenUnlocked = true
        }
    }

    /**
     * Whitespace and control characters (at or below ' ') are trimmed from both ends. Without an
     * account, or with a primary one, a true result from checkRequestMainPermissions starts the
     * permission request and nothing is sent. A primary account must also be the default SMS app,
     * or the app asks for that and returns. Empty text posts nothing.
     */
    private fun requestPermissionThenSend() {
        val text = editMessage.text.toString().trim { it <= ' ' }
        if (!Account.exists() || Account.primary) {
            if (PermissionsUtils.checkRequestMainPermissions(this)) {
                PermissionsUtils.startMainPermissionRequest(this)
                return
            }
        }
        if (Account.primary) {
            if (!PermissionsUtils.isDefaultSmsApp(this)) {
                PermissionsUtils.setDefaultSmsApp(this)
                return
            }
        }
        if (text.isNotEmpty()) {
            // the message goes out once the user's delayed sending timeout has passed
            delayedSendingHandler.postDelayed({ sendMessage() }, Settings.delayedSendingTimeout)
        }
    }

    /**
     * Opens the main page for the conversation and passes open_private for private conversations.
     * NEW_TASK with CLEAR_TASK makes that page start a fresh task instead of stacking on an
     * existing one.
     */
    private fun addContentIntents(conversation: Conversation) {
        val intent: Intent = MessageSharedManager.createMainPageIntent()
        intent.putExtra("conversation_id", conversation.id)
        intent.putExtra("from_notification", true)
        if (conversation.`private`) {
            intent.putExtra("open_private", true)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        AdsManager.markBackToFrontStartTime()
        startActivity(intent)
    }

    /**
     * Both non-null assertions throw if the current entry has no phone numbers or no conversation
     * id is found; the popup closes even when getConversation returns null.
     */
    private fun onMessageClick(activity: QuickMessagePopupActivity, view: View?) {
        val conversationId = DataSource.findConversationId(
            activity,
            mMessageList.get(activity.mCurrentPage).phoneNumbers!!
        )
        val conversation = DataSource.getConversation(activity, conversationId!!)
        if (conversation != null) {
            addContentIntents(conversation)
        }
        finishWithAnimation()
    }

    private fun onSendClick(activity: QuickMessagePopupActivity, view: View?) {
        requestPermissionThenSend()
        finishWithAnimation()
    }

    /**
     * Without CALL_PHONE permission it returns at once and the popup stays open. ACTION_CALL
     * places the call directly, without showing the dialer first.
     */
    private fun onCallClick(activity: QuickMessagePopupActivity, view: View?) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val data: String = "tel:" + mMessageList.get(activity.mCurrentPage).phoneNumbers
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = data.toUri()
        activity.startActivity(intent)
        finishWithAnimation()
    }

    /**
     * Nothing happens, not even the sound, when no conversation matches mCurrentQm's numbers. The
     * reply is inserted into DataSource before SendUtils sends it on the conversation's SIM
     * subscription. Empty text skips both steps, but the ping still plays.
     */
    private fun sendMessage() {
        val c: Conversation? = DataSource.getConversationByPhoneNumber(
            this,
            mCurrentQm!!.phoneNumbers
        )
        if (c != null) {
            val sendUtils: SendUtils = SendUtils(c.simSubscriptionId)
                .setForceNoSignature(false)
            val message = Message()
            message.conversationId = c.id
            message.type = 2
            message.read = true
            message.seen = true
            message.from = null
            message.color = null
            // A phone number is looked up only when the conversation has a SIM subscription id;
            // otherwise it stays null.
            message.simPhoneNumber = if (c.simSubscriptionId != null) {
                DualSimUtils.getPhoneNumberFromSimSubscription(c.simSubscriptionId!!)
            } else {
                null
            }
            // The account's device id string is parsed as a Long, and -1 is used when no account
            // exists.
            message.sentDeviceId = if (Account.exists()) Account.deviceId!!.toLong() else -1L
            val text = editMessage.text.toString().trim { it <= ' ' }
            if (text.isNotEmpty()) {
                message.timestamp = TimeUtils.now
                message.data = text
                message.mimeType = MimeType.TEXT_PLAIN
                DataSource.insertMessage(
                    this, message,
                    message.conversationId
                )
                sendUtils.send(
                    this, text,
                    c.phoneNumbers!!
                )
            }
            val audioWrapper: AudioWrapper? =
                R.raw.message_ping.let { AudioWrapper(this, it) }
            audioWrapper?.play()
        }
    }

    private fun onCloseClick(activity: QuickMessagePopupActivity, view: View?) {
        activity.finishWithAnimation()
    }

    /**
     * Used as the page-tap listener after removeMatchingMessages; it updates only the index and
     * counter, so mCurrentQm and the button label stay as they were.
     */
    private fun onRemovedPageSelected(activity: QuickMessagePopupActivity, position: Int) {
        val pos = position
        activity.mCurrentPage = pos
        activity.updateMessageCounter()
    }

    private fun onPagerPageSelected(
        activity: QuickMessagePopupActivity,
        position: Int
    ) {
        activity.mCurrentPage = position
        activity.updateMessageCounter()
    }

    /**
     * Uses the same OTP test as updateBtn, so the action matches the button label: copy the code,
     * or open the sender's contact. When findContactId throws NoSuchElementException, an
     * insert-contact screen filled in with the number is opened instead. If no app handles the
     * intent, a toast is shown. The popup closes in every case.
     */
    private fun onSecondClick(activity: QuickMessagePopupActivity, view: View?) {
        val otp = msg?.let {
            OneTimePasswordParser.getOtp(it.data.toString()) ?: OneTimePasswordParser.getOtp(
                activity,
                it.data.toString()
            )
        }
        if (otp != null) {
            val clip = ClipData.newPlainText("opt code", otp)
            val clipboard =
                activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(activity, R.string.message_copied_to_clipboard, Toast.LENGTH_SHORT)
                .show()
        } else {
            var intent: Intent? = null
            try {
                intent = Intent(Intent.ACTION_VIEW)
                val id = ContactUtils.findContactId(
                    mMessageList[mCurrentPage].phoneNumbers,
                    activity
                )
                val personUri =
                    Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        id.toString()
                    )
                intent.data = personUri
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                try {
                    intent = Intent(Intent.ACTION_INSERT)
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE)
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, mMessageList[mCurrentPage].phoneNumbers)
                } catch (e1: ActivityNotFoundException) {
                    intent = null
                }
            }
            if (intent != null) {
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
                }
            }
        }
        activity.finishWithAnimation()
    }

    /**
     * Reloads msg for mCurrentQm and labels the second button as copy OTP when a code is found, or
     * as profile otherwise. When mCurrentQm or its message is null, the label is left unchanged.
     */
    private fun updateBtn() {
        mCurrentQm?.let {
            msg = DataSource.getMessage(this, it.unSeenMessageId)
            msg?.let {
                val data = it.data.toString()
                var opt = OneTimePasswordParser.getOtp(data)
                if (opt == null) {
                    opt = OneTimePasswordParser.getOtp(this, data)
                }
                if (opt != null) {
                    Log.d("QuickMessage", "setupViewPager: $opt")
                    secondBtn.text = getString(R.string.copy_otp)
                } else {
                    secondBtn.text = getString(R.string.profile)
                }
            }
        }
    }

    /**
     * Clears notifications only if the screen was woken, and resets the flag so that onStop does
     * not clear them again. The transition is overridden after finish() so the scale animations
     * play on close.
     */
    private fun finishWithAnimation() {
        if (mScreenUnlocked) {
            ClearAllReceiver.removeCancel(applicationContext)
            ClearAllReceiver.clearAll(false)
            mScreenUnlocked = false
        }
        finish()
        overridePendingTransition(R.anim.animation_scale_enter, R.anim.animation_scale_exit)
    }

    /**
     * gIsRunning is shared across the process; the constants are the extra keys that parseIntent
     * reads.
     */
    companion object {
        var gIsRunning = false
        const val QR_REMOVE_MESSAGES_EXTRA = "com.android.mms.QR_REMOVE_MESSAGES"
        const val QR_THREAD_ID_EXTRA = "QR_THREAD_ID_EXTRA"
        const val SMS_NOTIFICATION_OBJECT_EXTRA = "com.android.mms.NOTIFICATION_OBJECT"
        const val QR_SHOW_KEYBOARD_EXTRA = "com.android.mms.QR_SHOW_KEYBOARD"
    }

    /**
     * MESSAGE, PROFILE and CALL repeat the edit, profile and call button handlers. COPY asserts
     * that msg is non-null and, unlike the other actions, leaves the popup open.
     */
    override fun onPopupEditItemClick(popupEditModel: PopupEditModel) {
        val activity = this
        when (popupEditModel) {
            PopupEditModel.MESSAGE -> {
                val conversationId = DataSource.findConversationId(
                    activity,
                    mMessageList.get(activity.mCurrentPage).phoneNumbers!!
                )
                val conversation = DataSource.getConversation(activity, conversationId!!)
                if (conversation != null) {
                    addContentIntents(conversation)
                }
                finishWithAnimation()
            }
            PopupEditModel.PROFILE -> {
                var intent: Intent? = null
                try {
                    intent = Intent(Intent.ACTION_VIEW)
                    val id = ContactUtils.findContactId(
                        mMessageList[mCurrentPage].phoneNumbers,
                        activity
                    )
                    val personUri =
                        Uri.withAppendedPath(
                            ContactsContract.Contacts.CONTENT_URI,
                            id.toString()
                        )
                    intent.data = personUri
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                    try {
                        intent = Intent(Intent.ACTION_INSERT)
                        intent.setType(ContactsContract.Contacts.CONTENT_TYPE)
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mMessageList[mCurrentPage].phoneNumbers)
                    } catch (e1: ActivityNotFoundException) {
                        intent = null
                    }
                }
                if (intent != null) {
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(activity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
                    }
                }
                activity.finishWithAnimation()
            }
            PopupEditModel.CALL -> {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                val data: String = "tel:" + mMessageList.get(activity.mCurrentPage).phoneNumbers
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = data.toUri()
                activity.startActivity(intent)
                activity.finishWithAnimation()
            }
            PopupEditModel.COPY -> {
                val otp = OneTimePasswordParser.getOtp(msg!!.data.toString()) ?: OneTimePasswordParser.getOtp(
                    activity,
                    msg!!.data.toString()
                )
                val clip = ClipData.newPlainText("opt code", otp)
                val clipboard =
                    activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(activity, R.string.message_copied_to_clipboard, Toast.LENGTH_SHORT)
                    .show()
            }
            // Broadcasts to NotificationMarkReadReceiver with the conversation id, if one is
            // found, and the entry's unSeenMessageId under the thread id key, then deletes that
            // message and updates the snippet. The popup and mMessageList are left unchanged.
            PopupEditModel.DELETE -> {
                val c = DataSource.getConversationByPhoneNumber(
                    this,
                    mMessageList[mCurrentPage].phoneNumbers
                )
                val noti = Intent(this, NotificationMarkReadReceiver::class.java)
                if (c != null) {
                    noti.putExtra("conversation_id", c.id)
                }
                noti.putExtra("com.android.mms.SMS_THREAD_ID", mMessageList[mCurrentPage].unSeenMessageId)
                sendBroadcast(noti)
                DataSource.deleteMessageAndUpdateConversationSnippet(this, mMessageList[mCurrentPage].unSeenMessageId)
            }
            else -> {
            }
        }
    }
}
