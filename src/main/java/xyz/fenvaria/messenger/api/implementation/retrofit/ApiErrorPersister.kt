/*
 * Each callback receives only the id of what failed: one callback for a message, one for a
 * conversation.
 */
package xyz.fenvaria.messenger.api.implementation.retrofit

/**
 * Told when uploading a message or a conversation failed, so the upload can be retried later.
 */
interface ApiErrorPersister {
    fun onAddMessageError(messageId: Long)
    fun onAddConversationError(conversationId: Long)
}
