/*
 * Receives a chosen emoji as a string, or a delete request.
 */
package xyz.fenvaria.messenger.shared.util.listener

interface EmojiSelectedListener {
    fun onEmojiSelected(emoji: String)
    fun onDeleteEmoji()
}
