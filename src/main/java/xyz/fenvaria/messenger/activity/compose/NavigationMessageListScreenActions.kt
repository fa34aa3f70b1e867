/*
 * Two extension actions of NavigationMessageListActionDelegate, each using the delegate's activity
 * to open another screen for one conversation and returning true so the caller counts the action
 * as handled.
 */
package xyz.fenvaria.messenger.activity.compose

import android.content.Intent
import xyz.fenvaria.messenger.activity.ContactSimpleActivity
import xyz.fenvaria.messenger.fragment.SearchFragment
import xyz.fenvaria.messenger.shared.data.model.Conversation

/*
 * The two actions of NavigationMessageListActionDelegate that open screens of other parts
 * (the search page, the contact settings page); kept apart so the delegate builds without them.
 */

/** Searches within the conversation's messages. */
fun NavigationMessageListActionDelegate.displaySearch(conversation: Conversation): Boolean {
    // The conversation's id and primary color are passed so the search works on that
    // conversation's messages and is tinted to match it.
    SearchFragment.newInstance(conversation.id, conversation.colors.color).showSafely(activity, "SearchFragment")
    return true
}

/** Opens the settings of the conversation's contact. */
fun NavigationMessageListActionDelegate.contactSettings(conversation: Conversation): Boolean {
    // The screen learns which conversation to load only from this extra, keyed by
    // ContactSimpleActivity.EXTRA_CONVERSATION_ID.
    val intent = Intent(activity, ContactSimpleActivity::class.java)
    intent.putExtra(ContactSimpleActivity.EXTRA_CONVERSATION_ID, conversation.id)
    activity.startActivity(intent)
    return true
}
