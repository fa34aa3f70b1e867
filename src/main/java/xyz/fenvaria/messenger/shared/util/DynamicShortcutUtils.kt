/*
 * Turns the conversation list into at most three launcher shortcuts, each opening the main page
 * with the conversation's id in the "conversation_id" extra.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import config.ConfigHolder
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** Publishes the first conversations (pinned first) as launcher shortcuts into the main page. */
class DynamicShortcutUtils(private val context: Context) {

    fun buildDynamicShortcuts(conversations: List<Conversation>) {
        // Never more than the launcher allows, and never more than 3.
        val max = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context).coerceAtMost(3)
        // Private conversations are left out. The sort is stable, so pinned conversations come
        // first in their given order: pinned ones at positions 4 and 5 give those two, then the
        // first unpinned one.
        val shortcuts = conversations.filter { !it.private }.sortedByDescending { it.pinned }.take(max).map {
            val intent = Intent(context, ConfigHolder.messageConfig.callback.getMainPageClass())
                .setAction(Intent.ACTION_VIEW)
                .putExtra("conversation_id", it.id)
            // The conversation id is the shortcut id.
            ShortcutInfoCompat.Builder(context, it.id.toString())
                .setShortLabel(it.title ?: it.phoneNumbers ?: "")
                .setIntent(intent)
                .build()
        }
        // Replaces the whole set of dynamic shortcuts, so conversations that drop out of the first
        // three lose their shortcuts.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }
}
