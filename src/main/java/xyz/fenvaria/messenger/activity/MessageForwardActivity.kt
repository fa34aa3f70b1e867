/*
 * Lets the user pick a destination for one forwarded message, then stores and sends that message.
 * onCreate reads the message data and MIME type from the intent and sets up a two-page ViewPager2.
 * Its tab headers are restyled both by tab clicks and by the page callback. Picking a target opens
 * ForwardSendDialog, whose listener stores the conversation and runs requestPermissionThenSend.
 * That method either opens the default-SMS prompt, starts a runtime permission request, or posts
 * forwardAndToast after Settings.delayedSendingTimeout. The results of those requests come back
 * through onActivityResult and onRequestPermissionsResult, which post the same delayed send;
 * sendMessage then stores the message, sends it and finishes the activity.
 */
package xyz.fenvaria.messenger.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Telephony
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import config.ConfigHolder
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ForwardAdapter
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.dialog.ForwardSendDialog
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.AudioWrapper
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

class MessageForwardActivity : BaseActivity(), MessageForwardClickedListener {

    companion object {
        /**
         * Intent extra keys read in parseIntent. The data is the plain text body for
         * MimeType.TEXT_PLAIN; for any other type it is parsed as a Uri in sendMessage.
         */
        const val EXTRA_MESSAGE_FORWARD_DATA = "extra_message_forward_data"
        const val EXTRA_MESSAGE_FORWARD_TYPE = "extra_message_forward_type"
    }

    /**
     * Null until the dialog listener sets it. sendMessage replaces it with the stored copy looked
     * up by conversation id.
     */
    private var forwardConversation: Conversation? = null
    private var forwardMessageData: String? = null
    private var forwardMessageType: String? = null

    private val vpForwardView: ViewPager2 by lazy { findViewById(R.id.vp_forward) }
    private val forwardAdapter = ForwardAdapter(this)

    private val tabForwardConversationContainer: View by lazy { findViewById(R.id.tab_forward_conversation) }
    private val ivForwardConversationTabIcon: ImageView by lazy { findViewById(R.id.iv_forward_conversation) }
    private val tvForwardConversationTabTitle: TextView by lazy { findViewById(R.id.tv_forward_conversation) }

    private val tabForwardContactContainer: View by lazy { findViewById(R.id.tab_forward_contact) }
    private val ivForwardContactTabIcon: ImageView by lazy { findViewById(R.id.iv_forward_contact) }
    private val tvForwardContactTabTitle: TextView by lazy { findViewById(R.id.tv_forward_contact) }


    /**
     * Position 0 styles the conversation tab as selected, and every other position styles the
     * contact tab, so swiping keeps the headers in step with the page.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    conversationSelected()
                } else {
                    contactSelected()
                }
            }
        }

    private val forwardSendDialogClickListener =
        object : ForwardSendDialog.ForwardSendDialogClickListener {
            override fun onForwardSendDialogClick(conversation: Conversation) {
                setForwardConversation(conversation)
                requestPermissionThenSend()
            }
        }

    private fun setupView() {
        vpForwardView.adapter = forwardAdapter
        // Restyles at once and then scrolls. The page callback restyles again when the page
        // settles, which leaves the same state.
        tabForwardConversationContainer.setOnClickListener {
            conversationSelected()
            vpForwardView.setCurrentItem(0, true)
        }

        tabForwardContactContainer.setOnClickListener {
            contactSelected()
            vpForwardView.setCurrentItem(1, true)
        }

        vpForwardView.registerOnPageChangeCallback(pageChangeCallback)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun contactSelected() {
        tvForwardConversationTabTitle.setTextColor(getColor(R.color.tab_unselect_color))
        tvForwardContactTabTitle.setTextColor(Settings.mainColorSet.color)
        ivForwardConversationTabIcon.setImageDrawable(
            getDrawable(
                R.drawable.ic_private_conversation_unable
            )
        )
        ivForwardConversationTabIcon.imageTintList = ColorStateList.valueOf(
            getColor(R.color.tab_unselect_color)
        )
        ivForwardContactTabIcon.setImageDrawable(getDrawable(R.drawable.ic_private_contact_able))
        ivForwardContactTabIcon.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun conversationSelected() {
        tvForwardConversationTabTitle.setTextColor(Settings.mainColorSet.color)
        tvForwardContactTabTitle.setTextColor(getColor(R.color.tab_unselect_color))
        ivForwardConversationTabIcon.setImageDrawable(
            getDrawable(
                R.drawable.ic_private_conversation_able
            )
        )
        ivForwardConversationTabIcon.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
        ivForwardContactTabIcon.setImageDrawable(getDrawable(R.drawable.ic_private_contact_unable))
        ivForwardContactTabIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
    }

    private fun parseIntent() {
        // Either extra may be null. A null or empty data string means requestPermissionThenSend
        // never schedules a send.
        forwardMessageData = intent.getStringExtra(EXTRA_MESSAGE_FORWARD_DATA)
        forwardMessageType = intent.getStringExtra(EXTRA_MESSAGE_FORWARD_TYPE)
    }

    private fun forwardAndToast() {
        // The toast follows sendMessage's return. For media, the actual send may still be running
        // on its worker thread at that point.
        sendMessage()
        ToastUtils.makeToast(this, getString(R.string.forward_success))
    }

    /**
     * Gates run in order and each one that fires returns early. The send only resumes later
     * through onActivityResult or onRequestPermissionsResult.
     */
    private fun requestPermissionThenSend() {
        if (Account.primary && !PermissionsUtils.isDefaultSmsApp(this)) {
            PermissionsUtils.setDefaultSmsApp(this)
            return
        }

        // Applies when there is no account or the account is primary. A true result from
        // checkRequestMainPermissions is treated here as "a request is needed".
        if ((!Account.exists() || Account.primary) && PermissionsUtils.checkRequestMainPermissions(
                this
            )
        ) {
            PermissionsUtils.startMainPermissionRequest(this)
            return
        }

        // The send is delayed by Settings.delayedSendingTimeout on the main thread. With empty
        // data nothing is posted and the activity stays open.
        if (!forwardMessageData.isNullOrEmpty()) {
            Handler().postDelayed(
                {
                    forwardAndToast()
                },
                Settings.delayedSendingTimeout
            )
        }
    }

    private fun sendMessage() {

        // Without a chosen conversation nothing is stored or sent, and the activity is not
        // finished.
        forwardConversation ?: return

        // Looks up a stored conversation by the chosen phone numbers. If there is none it creates
        // one; otherwise it unarchives the match so the forwarded message shows in a visible
        // thread.
        var conversationId = DataSource
            .findConversationId(this, forwardConversation!!.phoneNumbers!!)
        if (conversationId == null) {
            conversationId = DataSource.createConversation(forwardConversation!!.phoneNumbers!!, this)
        } else {
            DataSource.unarchiveConversation(this, conversationId)
        }
        // Reloaded so that id and simSubscriptionId come from the stored row rather than from the
        // object the dialog passed in.
        forwardConversation = DataSource.getConversation(this, conversationId)!!

        val sendUtils = SendUtils(forwardConversation!!.simSubscriptionId)
            .setForceNoSignature(false)

        val message = Message()
        message.conversationId = forwardConversation!!.id
        message.type = 2
        message.read = true
        message.seen = true
        message.from = null
        message.color = null
        // A SIM phone number is filled in only when the conversation has a subscription id.
        message.simPhoneNumber = if (forwardConversation!!.simSubscriptionId != null) {
            DualSimUtils.getPhoneNumberFromSimSubscription(
                forwardConversation!!.simSubscriptionId!!
            )
        } else {
            null
        }
        // Without an account, -1 marks the sent device.
        message.sentDeviceId = if (Account.exists()) Account.deviceId!!.toLong() else -1L

        // Text path: the message is inserted with the current timestamp before SendUtils sends the
        // text body to the conversation's numbers.
        if (!forwardMessageData.isNullOrEmpty() && !forwardMessageType.isNullOrEmpty()) {
            if (forwardMessageType == MimeType.TEXT_PLAIN) {
                message.timestamp = TimeUtils.now
                message.data = forwardMessageData
                message.mimeType = forwardMessageType
                DataSource.insertMessage(this, message, message.conversationId)
                sendUtils.send(
                    this,
                    forwardMessageData!!,
                    forwardConversation!!.phoneNumbers!!
                )
            }
        }

        // Media path, taken for every non-plain-text type. The message is inserted first with an
        // extra true flag, so the stored row exists before the slower send starts.
        if (!forwardMessageData.isNullOrEmpty() && !forwardMessageType.isNullOrEmpty()) {
            if (forwardMessageType != MimeType.TEXT_PLAIN) {
                message.timestamp = TimeUtils.now
                message.data = forwardMessageData
                message.mimeType = forwardMessageType
                val inserted = DataSource.insertMessage(
                    this,
                    message,
                    message.conversationId,
                    true
                )
                // media is sent off the main thread, then the stored data is replaced with the resulting uri
                Thread {
                    // If phoneNumbers is null no send happens, and the stored data keeps the
                    // original uri string.
                    val phoneNumbers = forwardConversation!!.phoneNumbers
                    val uri = if (phoneNumbers != null) {
                        sendUtils.send(
                            this@MessageForwardActivity,
                            "",
                            phoneNumbers,
                            Uri.parse(forwardMessageData),
                            forwardMessageType
                        )
                    } else {
                        null
                    }

                    // A non-null uri returned by the send replaces the inserted row's data with
                    // uri.toString().
                    if (uri != null) {
                        val updatedData = uri.toString()
                        DataSource.updateMessageData(this@MessageForwardActivity, inserted, updatedData)
                    }
                }.start()
            }
        }

        // The sound plays and the activity finishes after either path. The media thread may still
        // be running at this point.
        AudioWrapper(this, xyz.fenvaria.messenger.shared.R.raw.message_ping).play()

        this.finish()
    }

    override fun forwardClicked(conversation: Conversation) {
        // The dialog receives the same data and type the activity will send. Confirming it goes
        // through forwardSendDialogClickListener rather than sending directly.
        ForwardSendDialog.newInstance(
            conversation,
            forwardMessageData,
            forwardMessageType
        )
            .apply {
                setForwardSendDialogClickListener(forwardSendDialogClickListener)
            }.showSafely(this@MessageForwardActivity, "ForwardSendDialog")
    }

    /**
     * Closing the picker ends the activity without sending.
     */
    override fun onClose() {
        this.finish()
    }

    /**
     * Exposes the pending target, which stays null until the dialog is confirmed.
     */
    fun getForwardConversation(): Conversation? {
        return forwardConversation
    }

    fun setForwardConversation(forwardConversation: Conversation?) {
        this.forwardConversation = forwardConversation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_forward)

        // The extras are read before setupView, so the forward data is already set before any page
        // can call forwardClicked.
        parseIntent()
        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()

        // When navigation colouring is off, the status bar is set to the white color resource.
        if (!Settings.needShowNavigationColor) {
            val color = getColor(R.color.white)
            ActivityUtils.setStatusBarColor(this, color)
        }
        setupView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // A true result posts the same delayed send as requestPermissionThenSend, but without
            // the empty-data check. A false result shows the forward_failed toast, and any
            // exception is only printed.
            if (PermissionsUtils.processPermissionRequest(
                    this, requestCode, permissions,
                    grantResults
                )
            ) {
                Handler().postDelayed(
                    {
                        forwardAndToast()
                    },
                    Settings.delayedSendingTimeout
                )
            } else {
                ToastUtils.makeToast(this, getString(R.string.forward_failed))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request code 2, the send goes ahead if no default SMS package is reported or this
        // app is now the default. Otherwise the forward_failed toast is shown.
        if (requestCode == 2) {
            if (Telephony.Sms.getDefaultSmsPackage(this)
                    .isNullOrBlank() || PermissionsUtils.isDefaultSmsApp(this)
            ) {
                Handler().postDelayed(
                    {
                        forwardAndToast()
                    },
                    Settings.delayedSendingTimeout
                )
            } else {
                ToastUtils.makeToast(this, getString(R.string.forward_failed))
            }
        }
    }
}
