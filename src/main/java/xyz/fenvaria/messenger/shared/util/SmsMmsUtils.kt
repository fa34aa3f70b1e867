package xyz.fenvaria.messenger.shared.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import com.welvelix.message.business.sync.MessageQueryCoroutine
import com.welvelix.message.business.sync.QueryConversationsLambda
import kotlinx.coroutines.coroutineScope
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Reads the system SMS/MMS provider.
 */
object SmsMmsUtils {

    /** The key conversations are matched by: the last 7 digits of each number, sorted and joined. */
    class IdMatcher(@JvmField val default: String)

    fun createIdMatcher(phoneNumbers: String): IdMatcher = IdMatcher(
        phoneNumbers.split(",")
            .map { number -> number.filter { it.isDigit() }.let { if (it.isEmpty()) number.trim() else it.takeLast(7) } }
            .sorted()
            .joinToString("")
    )

    /** The threads of the provider newer than the stored messages. */
    suspend fun queryConversations(context: Context): List<Conversation> =
        coroutineScope { QueryConversationsLambda(context) }

    /** The provider's messages newer than the stored ones, as rows of the message table. */
    suspend fun queryMessages(context: Context): List<ContentValues> = MessageQueryCoroutine(context).invoke()

    /** The provider's recipient ids with their addresses. */
    fun queryRecipient(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            context.contentResolver.query(
                Uri.parse("content://mms-sms/canonical-addresses"), arrayOf("_id", "address"), null, null, null
            )?.use { c ->
                while (c.moveToNext()) {
                    val address = c.getString(1) ?: continue
                    map[c.getString(0)] = address
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /** Whether a row of mms-sms/complete-conversations is an SMS (MMS rows carry a content type). */
    fun isSms(cursor: Cursor): Boolean {
        val index = cursor.getColumnIndex(Telephony.Mms.MESSAGE_TYPE)
        return index < 0 || cursor.isNull(index) || cursor.getInt(index) == 0
    }

    fun getSmsMessageType(cursor: Cursor): Int {
        val type = cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Sms.TYPE))
        val status = cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Sms.STATUS))
        return when (type) {
            Telephony.Sms.MESSAGE_TYPE_INBOX -> Message.TYPE_RECEIVED
            Telephony.Sms.MESSAGE_TYPE_FAILED -> Message.TYPE_ERROR
            Telephony.Sms.MESSAGE_TYPE_OUTBOX, Telephony.Sms.MESSAGE_TYPE_QUEUED -> Message.TYPE_SENDING
            Telephony.Sms.MESSAGE_TYPE_SENT ->
                if (status == Telephony.Sms.STATUS_COMPLETE) Message.TYPE_DELIVERED else Message.TYPE_SENT
            else -> Message.TYPE_SENT
        }
    }

    fun getMmsMessageType(cursor: Cursor): Int =
        when (cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Mms.MESSAGE_BOX))) {
            Telephony.Mms.MESSAGE_BOX_INBOX -> Message.TYPE_RECEIVED
            Telephony.Mms.MESSAGE_BOX_OUTBOX -> Message.TYPE_SENDING
            Telephony.Mms.MESSAGE_BOX_FAILED -> Message.TYPE_ERROR
            else -> Message.TYPE_SENT
        }

    /** The sender's address of an MMS (content://mms/<id>); null when it has none. */
    fun getMmsFrom(uri: Uri, context: Context): String? {
        val id = uri.lastPathSegment ?: return null
        return try {
            context.contentResolver.query(
                Uri.parse("content://mms/$id/addr"), arrayOf(Telephony.Mms.Addr.ADDRESS),
                Telephony.Mms.Addr.TYPE + " = 137", null, null
            )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        } catch (e: Exception) {
            null
        }
    }

    /** The text stored in an MMS part's file. */
    fun getMmsText(partId: String, context: Context): String? = try {
        context.contentResolver.openInputStream(Uri.parse("content://mms/part/$partId"))?.use { input ->
            input.bufferedReader(Charsets.UTF_8).readText()
        }
    } catch (e: Exception) {
        null
    }
}
