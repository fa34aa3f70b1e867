/*
 * Listens to posted notifications and, for the two messaging packages it checks, logs the title
 * and text read from the notification extras; nothing else is done with them.
 */
package xyz.fenvaria.messenger.shared.listener

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

class SmsNotificationListener : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        Log.d("onNotificationPosted", "Received SMS from:")
        sbn?.let{
            val packageName = it.packageName
            if(packageName == "com.android.mms" || packageName == "com.android.messaging") {
                val extras = sbn.notification.extras
                // Either extra may be missing, in which case the log line shows null.
                val text = extras.getCharSequence("android.text")?.toString()
                val title = extras.getCharSequence("android.title")?.toString()
                Log.d("onNotificationPosted", "Received SMS from: $title: $text")
            }
        }
    }
}
