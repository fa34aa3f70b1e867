/*
 * Contract for a message list screen: reloading messages, draft pulling, update info and
 * conversation id.
 */
package xyz.fenvaria.messenger.shared.shared_interfaces

interface IMessageListFragment {
    fun loadMessages(pullPrivate: Boolean)
    fun loadMessages()
    fun setShouldPullDrafts(shoudlPull: Boolean)
    fun setConversationUpdateInfo(input: String)
    fun getConversationId(): Long
    fun setDismissOnStartup()
}
