/*
 * Refreshes the message screen's card view, then shows or hides the add-contact tip using flags
 * and a message count supplied by the caller.
 */
package xyz.fenvaria.messenger.fragment.message

import android.view.View
import events.ConversationUpdateEvent
import po.b_2

class AddContactTipCoroutine(
    private val fragment: MessageListFragment,
    private val isNeedShowAddContactTip: Boolean,
    private val messagesCount: Int,
    private val isExistsContact: Boolean
) {
    fun run() {
        b_2.b().e(ConversationUpdateEvent())
        fragment.updateViewOfCard(false)
        // A null phoneNumbers makes the check false and hides the tip, and so does a messagesCount
        // of 3.
        if (fragment.viewMessageAddNewContact != null) {
            // The tip is only shown for a conversation with a single recipient
            fragment.viewMessageAddNewContact!!.visibility =
                if (isNeedShowAddContactTip && messagesCount <= 2
                    && !isExistsContact && fragment.argManager.phoneNumbers?.contains(",") == false
                ) View.VISIBLE else View.GONE
        }
    }
}
