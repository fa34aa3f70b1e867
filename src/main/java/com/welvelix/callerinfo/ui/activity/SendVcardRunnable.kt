/*
 * Runnable that sends an already written vCard uri to one phone number, with empty text and the
 * vCard mime type, and is meant to run on a background thread. When send returns a non-null
 * result, its string form is stored through DataSource.updateMessageData under the given
 * conversationId; a null result stores nothing.
 */
package com.welvelix.callerinfo.ui.activity

import android.net.Uri
import android.util.Log
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.util.SendUtils

class SendVcardRunnable(
    private val uri: Uri,
    private val sendUtils: SendUtils,
    private val activity: SelectContactActivity,
    private val phoneNumber: String,
    private val conversationId: Long
) : Runnable {

    override fun run() {
        Log.d("sendMessageManager", "sendMessage: ")
        val sms = sendUtils.send(
            activity,
            "", phoneNumber, uri, MimeType.TEXT_VCARD
        )
        if (sms != null) {
            DataSource.updateMessageData(
                activity, conversationId, sms.toString()
            )
        }
    }
}
