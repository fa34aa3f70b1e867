/*
 * Writes the conversation's name into a title view of the host activity, and can move the focus to
 * the message entry with the soft keyboard.
 */
package xyz.fenvaria.messenger.fragment.message.load

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.MessageListFragment

/**
 * The parts of the conversation screen set up at once, before the messages load: the title of the
 * host's toolbar and the focus of the message entry.
 */
class ViewInitializerNonDeferred(private val fragment: MessageListFragment) {

    /** Shows the conversation's name (or numbers) in the toolbar; [showKeyboard] puts the cursor in the entry. */
    fun initToolbar(showKeyboard: Boolean) {
        val activity = fragment.activity ?: return
        // An empty or missing title falls back to the phone numbers, so a title of "" shows the
        // numbers.
        val name = fragment.argManager.title?.takeIf { it.isNotEmpty() } ?: fragment.argManager.phoneNumbers
        // The title view is looked up in the activity's layout; when it is missing, nothing is
        // set.
        activity.findViewById<TextView>(R.id.title)?.text = name
        if (showKeyboard) {
            val entry = fragment.sendManager.messageEntry
            entry.requestFocus()
            // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may decline; a
            // missing service means no keyboard.
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(entry, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
