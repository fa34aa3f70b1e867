/*
 * Shares a vCard as a message with each selected contact. For every contact it writes a card from
 * numberFromExtra and the name found for it, then finds or creates that contact's conversation and
 * stores the message in the database. It then starts SendVcardRunnable on a new thread, plays a
 * ping and finishes the activity. After each contact, whether or not it had a number, it switches
 * to the main dispatcher to show the sent toast.
 */
package com.welvelix.callerinfo.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.AudioWrapper
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.vcard.VcardWriter

class ContactSendCoroutine(
    private val selectedContacts: List<Contact>,
    private val activity: SelectContactActivity,
    private val numberFromExtra: String
) {

    suspend fun send() {
        selectedContacts.forEach { contact ->
            val contactNames =
                ContactUtils.findContactNames(numberFromExtra, activity).split(" ")
                    .dropLastWhile { it.isEmpty() }
            // Only the first two words of the found name are used, so "Ann Lee Smith" gives
            // ("Ann", "Lee"), and a single word gives two empty strings. dropLastWhile first
            // removes trailing empty pieces, so "Ann " counts as one word.
            val (firstName, surName) =
                if (contactNames.size > 1) Pair(contactNames[0], contactNames[1])
                else Pair("", "")
            // The card always describes numberFromExtra, not the contact it is sent to.
            val uri =
                VcardWriter.writeContactCard(activity, firstName, surName, numberFromExtra)
            val phoneNumber = contact.phoneNumber
            // A contact with a null or empty number gets no message, only the toast.
            if (!phoneNumber.isNullOrEmpty()) {
                var mInternalConversationId: Long? =
                    DataSource.findConversationId(activity, phoneNumber)
                // A missing conversation is created; an existing one is unarchived.
                if (mInternalConversationId == null) {
                    mInternalConversationId =
                        DataSource.createConversation(
                            phoneNumber,
                            activity
                        )
                } else {
                    DataSource.unarchiveConversation(activity, mInternalConversationId)
                }
                val mConversation = DataSource.getConversation(activity, mInternalConversationId)
                // The subscription id taken from the conversation is what SendUtils sends with.
                val mSubscriptionId =
                    DualSimUtils.getSubscriptionId(activity, mConversation)
                val sendUtils = SendUtils(mSubscriptionId).setForceNoSignature(false)

                // send it to the db
                val message = Message()

                if (mConversation != null) {
                    message.conversationId = mConversation.id
                }
                message.type = 2
                message.read = true
                message.seen = true
                message.from = null
                message.color = null

                // simPhoneNumber stays null when the conversation has no SIM subscription.
                val mPhoneNumberFromSimSubscription = if (mConversation!!.simSubscriptionId != null)
                    DualSimUtils.getPhoneNumberFromSimSubscription(mConversation.simSubscriptionId!!)
                else
                    null
                message.simPhoneNumber = mPhoneNumberFromSimSubscription
                // When no Account exists, the device id is recorded as -1.
                message.sentDeviceId = if (Account.exists()) Account.deviceId!!.toLong() else -1L

                message.timestamp = TimeUtils.now
                message.data = uri.toString()
                message.mimeType = MimeType.TEXT_VCARD

                if (message.id != 0L) {
                    message.id = 0L
                }

                // The value insertMessage returns is passed to SendVcardRunnable as
                // conversationId. The runnable hands it to DataSource.updateMessageData once
                // sending gives a result.
                val inserted = DataSource.insertMessage(
                    activity,
                    message,
                    message.conversationId,
                    true
                )

                // 启动发送流程
                val sendVcardRunnable =
                    SendVcardRunnable(
                        uri,
                        sendUtils,
                        activity,
                        phoneNumber,
                        conversationId = inserted
                    )
                // Sending runs on its own thread and is not awaited, so the ping, finish and toast
                // happen without waiting for the send.
                Thread(sendVcardRunnable).start()
                AudioWrapper(
                    activity,
                    xyz.fenvaria.messenger.shared.R.raw.message_ping
                )
                    .play()
                // 结束这个页面
                activity.finish()
            }
            withContext(Dispatchers.Main) {
                // 提示，已发送
                ContactSentToastCoroutine(activity).show()
            }
        }
    }

}
