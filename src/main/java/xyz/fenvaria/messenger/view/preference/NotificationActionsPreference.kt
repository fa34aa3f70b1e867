/*
 * Reads and writes the choice of notification buttons as one comma-separated string, and falls
 * back to reply, call and read when nothing is stored.
 */
package xyz.fenvaria.messenger.view.preference

import android.content.Context
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.NotificationAction

/**
 * The three notification buttons, kept as "first,middle,end" values under
 * pref_notification_actions_selection.
 */
object NotificationActionsPreference {

    private const val DEFAULT_ACTIONS = "reply,call,read"

    /**
     * Produces the same format that getActionsFromPref splits.
     */
    @JvmStatic
    fun buildActionsString(first: String, middle: String, end: String): String = "$first,$middle,$end"

    @JvmStatic
    fun getActionsFromPref(context: Context): List<NotificationAction> {
        val stored = Settings.getSharedPrefs(context)
            .getString(context.getString(R.string.pref_notification_actions_selection), DEFAULT_ACTIONS)
        // Each part is trimmed, so "reply, call ,read" still gives three actions; the number of
        // actions follows the number of parts.
        return (stored ?: DEFAULT_ACTIONS).split(",").map { NotificationAction.fromValue(it.trim()) }
    }

    /** The action's row in notification_actions, which is in the enum's order. */
    @JvmStatic
    fun mapActionToArrayIndex(action: NotificationAction): Int = action.ordinal
}
