/*
 * Shows the short toast confirming a quick message was sent. ContactSendCoroutine calls show from
 * the main dispatcher.
 */
package com.welvelix.callerinfo.ui.activity

import android.widget.Toast
import text.messenger.sms.messaging.mms.R

class ContactSentToastCoroutine(private val activity: SelectContactActivity) {

    fun show() {
        Toast.makeText(
            activity,
            R.string.ci_quick_message_sent_success,
            Toast.LENGTH_SHORT
        ).show()
    }
}
