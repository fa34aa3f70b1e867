/*
 * Wraps a MessengerActivity and reads its current intent on each access through a private
 * property.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Intent
import xyz.fenvaria.messenger.activity.MessengerActivity

class NotificationDismissalController(private val activity: MessengerActivity) {
    private val intent: Intent
        get() = activity.intent
}
