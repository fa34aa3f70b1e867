/*
 * Loads a contact's picture from a content uri, and gives a conversation the colours stored for
 * its contact, falling back to a random avatar colour.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * Contact pictures and conversation colours.
 */
object ImageUtils {

    /** The contact's picture, or null when the uri is missing or does not decode. */
    fun getContactImage(imageUri: String?, context: Context): Bitmap? {
        if (imageUri.isNullOrEmpty()) return null
        return try {
            // use closes the stream; decodeStream returns null for data it cannot decode.
            context.contentResolver.openInputStream(Uri.parse(imageUri))?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            // For example, a missing file or a uri without read permission.
            null
        } catch (e: OutOfMemoryError) {
            // A picture too large to decode gives no picture instead of a crash.
            null
        }
    }

    /** Gives the conversation the colours stored for its contact, or an avatar colour. */
    fun fillConversationColors(conversation: Conversation, context: Context) {
        val numbers = conversation.phoneNumbers
        // Groups have no single contact, so they and conversations without numbers skip the lookup
        // and take an avatar colour.
        val stored = if (numbers != null && !conversation.isGroup) DataSource.getContact(context, numbers) else null
        val colors = stored?.colors
        // A stored colour of 0 counts as unset.
        conversation.colors = if (colors != null && colors.color != 0) colors else ColorUtils.getRandomAvatarColor(context)
    }
}
