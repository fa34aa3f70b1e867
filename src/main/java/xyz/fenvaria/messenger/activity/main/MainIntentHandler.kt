/*
 * Turns the extras of the main page's launch or new intent into actions: cancelling the tapped
 * notification, opening the private box, opening a conversation once, and keeping the selected
 * drawer item across a recreate.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity

/**
 * Reads the main page's intent: a notification tap carries conversation_id, from_notification and,
 * for a private conversation, open_private; a dynamic shortcut carries conversation_id.
 */
class MainIntentHandler(private val activity: MessengerActivity) {

    private val intent: Intent
        get() = activity.intent

    fun dismissIfFromNotification() {
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            // -1 marks a missing id. The notification is cancelled under the conversation id cast
            // to Int, so id 42 cancels notification 42.
            val conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L)
            if (conversationId != -1L) {
                NotificationManagerCompat.from(activity).cancel(conversationId.toInt())
            }
        }
    }

    fun restoreNavigationSelection(savedInstanceState: Bundle?) {
        // 0 means nothing was saved, since saveInstanceState writes the key only when an item is
        // selected.
        val id = savedInstanceState?.getInt(KEY_NAVIGATION_ITEM, 0) ?: 0
        if (id != 0) {
            activity.navController.selectedNavigationItem = activity.navView.menu.findItem(id)
        }
    }

    /**
     * Returns the same bundle so the caller can chain it; nothing is written when no item is
     * selected.
     */
    fun saveInstanceState(outState: Bundle): Bundle {
        val item = activity.navController.selectedNavigationItem
        if (item != null) {
            outState.putInt(KEY_NAVIGATION_ITEM, item.itemId)
        }
        return outState
    }

    fun displayPrivateFromNotification() {
        // Both flags are needed: open_private without from_notification does nothing here.
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false) && intent.getBooleanExtra(EXTRA_OPEN_PRIVATE, false)) {
            activity.navController.drawerItemClicked(R.id.drawer_private)
        }
    }

    fun newIntent(newIntent: Intent) {
        // Set before the handlers run, because they read the intent through the intent property,
        // which always returns activity.intent.
        activity.intent = newIntent
        dismissIfFromNotification()
        displayPrivateFromNotification()
        handleShortcutIntent(newIntent)
    }

    /**
     * The navigation item restored into selectedNavigationItem is shown again.
     */
    fun displayAccount() {
        val item = activity.navController.selectedNavigationItem ?: return
        // The conversation list is the default page, and a non-null otherFragment means a page is
        // already shown. So only a restored item other than the list, with nothing yet displayed
        // in its place, triggers navigation.
        if (item.itemId != R.id.drawer_conversation && activity.navController.otherFragment == null) {
            activity.navController.onNavigationItemSelected(item.itemId)
        }
    }

    /**
     * A conversation id (shortcut or notification, not private) opens that conversation once; the
     * extra is removed so a restart does not open it again.
     */
    fun handleShortcutIntent(intent: Intent?) {
        // Private conversations are left to displayPrivateFromNotification, which opens the
        // private box instead.
        if (intent == null || intent.getBooleanExtra(EXTRA_OPEN_PRIVATE, false)) {
            return
        }
        val conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L)
        if (conversationId == -1L) {
            return
        }
        intent.removeExtra(EXTRA_CONVERSATION_ID)
        // ShortcutManager exists from API 25 on. The shortcut id reported is the conversation id
        // as a string.
        if (Build.VERSION.SDK_INT >= 25) {
            activity.getSystemService(ShortcutManager::class.java)?.reportShortcutUsed(conversationId.toString())
        }
        CreateConversationActivity.startWithConversation(activity, conversationId)
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_FROM_NOTIFICATION = "from_notification"
        private const val EXTRA_OPEN_PRIVATE = "open_private"
        private const val KEY_NAVIGATION_ITEM = "navigation_item"
    }
}
