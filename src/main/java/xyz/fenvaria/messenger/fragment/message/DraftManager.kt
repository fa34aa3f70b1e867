/*
 * Saves the message entry's text as the conversation's draft, and restores that draft into the
 * entry.
 */
package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType

/** Keeps the unsent text of the conversation as its draft, and puts it back in the entry. */
class DraftManager(private val fragment: MessageListFragment) {

    fun applyDrafts() {
        val context = fragment.context ?: return
        val draft = DataSource.getDraft(context, fragment.argManager.conversationId) ?: return
        fragment.sendManager.messageEntry.setText(draft)
        // The cursor is put after the restored text.
        fragment.sendManager.messageEntry.setSelection(draft.length)
    }

    fun createDrafts() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId
        // An id of -1 means no conversation is known, and without a view there is no entry to
        // read, so nothing is saved.
        if (conversationId == -1L || fragment.rootView == null) {
            return
        }
        val text = fragment.sendManager.messageEntry.text.toString()
        // Blank text deletes any saved draft instead of storing whitespace.
        if (text.isBlank()) {
            DataSource.deleteDrafts(context, conversationId)
        } else {
            DataSource.insertDraft(context, conversationId, text, MimeType.TEXT_PLAIN)
        }
    }
}
