/*
 * Collects messages newer than the highest timestamp already stored in DataSource and turns them
 * into ContentValues rows. It makes two newest-first passes over the combined SMS/MMS provider.
 * The first pass turns each row with a non-null body into one text row. The second pass turns each
 * supported part of each non-SMS row into its own row. messageLock buffers the rows of the current
 * pass, and allDeferred gathers the rows of both passes.
 */
package com.welvelix.message.business.sync

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.SmsMmsUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.closeSilent

/**
 * A null context gives an empty list and no provider query.
 */
class MessageQueryCoroutine(private val context: Context?) {
    suspend operator fun invoke(): List<ContentValues> {
        if (context == null) {
            return listOf()
        }
        Log.d(TAG, "queryAllMessagesWithTimestamp ==> start")
        val uri = Uri.parse("content://mms-sms/complete-conversations")
        val projection = arrayOf(
            Telephony.BaseMmsColumns._ID,
            Telephony.TextBasedSmsColumns.BODY, Telephony.Sms.DATE,
            Telephony.Sms.READ, Telephony.Sms.TYPE, Telephony.Mms.MESSAGE_BOX,
            Telephony.Mms.MESSAGE_TYPE, Telephony.Sms.STATUS, Telephony.Sms.THREAD_ID
        )
        // The result holds the first pass's rows followed by the second pass's rows.
        val allDeferred = mutableListOf<ContentValues>()
        val messageLock = arrayListOf<ContentValues>()
        // This is the baseline: only rows strictly newer than this value are collected.
        var messageTimestamp = DataSource.getMessageMaxTimestamp(context)
        var c: Cursor? = null
        var m: ContentValues
        try {
            // If the query throws, the exception is swallowed and c stays null, so this pass adds
            // nothing.
            c = context.contentResolver.query(uri, projection, null, null, "date desc")
        } catch (e: Exception) {
        }
        if (c != null && c.moveToFirst()) {
            do {
                // Column 2 is DATE in the projection. Rows come sorted by date descending, so the
                // first row at or below the baseline ends the pass.
                if (c.getLong(2) > messageTimestamp) {
                    if (c.getString(1) != null) {
                        val type = SmsMmsUtils.getSmsMessageType(c)
                        m = ContentValues(9)
                        // These rows get a locally generated _id and message_id -1. MMS rows
                        // instead carry the provider id in message_id and set no _id.
                        m.put("_id", DataSource.generateId())
                        m.put("conversation_id", c.getLong(c.getColumnIndex(Telephony.Sms.THREAD_ID)))
                        m.put("message_id", -1L)
                        m.put("type", type)
                        // The trim removes leading and trailing characters up to and including
                        // space, such as newlines and tabs.
                        m.put("data", c.getString(1).trim { it <= ' ' })
                        m.put("timestamp", c.getLong(2))
                        m.put("mime_type", MimeType.TEXT_PLAIN)
                        m.put("read", c.getInt(3))
                        m.put("seen", true)
                        m.put("message_from", null as String?)
                        // Rows dated after the current time are skipped without ending the loop.
                        if (m.getAsLong("timestamp") > messageTimestamp && m.getAsLong("timestamp") < System.currentTimeMillis()) {
                            messageLock.add(m)
                        }
                    }
                } else {
                    break
                }
            } while (c.moveToNext())
        }
        if (c != null) {
            c.closeSilent()
        }
        Log.d(TAG, "queryAllMessages ==> end")
        if (messageLock.isNotEmpty()) {
            allDeferred.addAll(messageLock)
        }
        // Emptying the buffer keeps first-pass rows from being added to the result twice.
        messageLock.clear()
        // The baseline is read again before the MMS pass.
        messageTimestamp = DataSource.getMessageMaxTimestamp(context)
        try {
            c = context.contentResolver.query(uri, projection, null, null, "date desc")
        } catch (e: Exception) {
            c = null
        }
        if (c != null && c.moveToFirst()) {
            do {
                // Rows that isSms reports as SMS are skipped here. A non-SMS row at or below the
                // baseline ends the pass.
                if (!SmsMmsUtils.isSms(c)) {
                    // MMS dates are stored in seconds
                    val timestamp = c.getLong(c.getColumnIndex(Telephony.BaseMmsColumns.DATE)) * 1000
                    if (timestamp > messageTimestamp) {
                        val type = SmsMmsUtils.getMmsMessageType(c)
                        val uriMms: Uri = Uri.parse("content://mms/" + c.getLong(0))
                        val sender: String? = SmsMmsUtils.getMmsFrom(uriMms, context)
                        val names: String = ContactUtils.findContactNames(sender, context)
                        // The selection is built by joining the MMS id from column 0 onto MSG_ID.
                        val selection = Telephony.Mms.Part.MSG_ID + "=" + c.getString(0)
                        var cur: Cursor? = context.contentResolver.query(Uri.parse("content://mms/part"), arrayOf(Telephony.Mms.Part._ID, Telephony.Mms.Part.CONTENT_TYPE, Telephony.Mms.Part._DATA, Telephony.Mms.Part.TEXT), selection, null, null)
                        if (cur != null && cur.moveToFirst()) {
                            do {
                                val partId = cur.getString(0)
                                val contentType = cur.getString(1)
                                // Each supported part becomes its own row. An MMS with one text
                                // part and one image part gives two rows with the same message_id.
                                if (contentType != null && MimeType.isSupported(contentType)) {
                                    m = ContentValues(9)
                                    m.put("conversation_id", c.getLong(c.getColumnIndex(Telephony.Mms.THREAD_ID)))
                                    m.put("type", type)
                                    m.put("mime_type", contentType)
                                    m.put("timestamp", c.getLong(c.getColumnIndex(Telephony.BaseMmsColumns.DATE)) * 1000)
                                    m.put("read", c.getInt(c.getColumnIndex(Telephony.BaseMmsColumns.READ)))
                                    m.put("message_id", c.getLong(0))
                                    m.put("seen", true)
                                    m.put("message_from", names)
                                    if (contentType == MimeType.TEXT_PLAIN) {
                                        // If _DATA is set, the text is read through getMmsText
                                        // using the part id. Otherwise the inline TEXT column is
                                        // used, and null becomes an empty string.
                                        val data: String = (if (cur.getString(2) != null) {
                                            SmsMmsUtils.getMmsText(partId, context)
                                        } else {
                                            cur.getString(3)
                                        }) ?: ""
                                        // Blank text parts add no row and do not end the part
                                        // loop.
                                        if (data.trim { it <= ' ' }.isNotEmpty()) {
                                            m.put("data", data.trim { it <= ' ' })
                                            if (m.getAsLong("timestamp") > messageTimestamp && m.getAsLong("timestamp") < System.currentTimeMillis()) {
                                                messageLock.add(m)
                                            } else {
                                                // This break leaves only the part loop. The outer
                                                // loop goes on to the next provider row.
                                                break
                                            }
                                        }
                                    } else {
                                        m.put("data", "content://mms/part/$partId")
                                        if (m.getAsLong("timestamp") > messageTimestamp && m.getAsLong("timestamp") < System.currentTimeMillis()) {
                                            Log.d(TAG, "addMessage latestMessageTimestamp ==> " + TimeUtils.formatConversationTimestamp(context, c.getLong(2)))
                                            messageLock.add(m)
                                        } else {
                                            break
                                        }
                                    }
                                }
                            } while (cur.moveToNext())
                        }
                        cur.closeSilent()
                    } else {
                        break
                    }
                }
            } while (c.moveToNext())
        }
        if (c != null) {
            c.closeSilent()
        }
        Log.d(TAG, "queryAllMessages ==> end")
        if (messageLock.isNotEmpty()) {
            allDeferred.addAll(messageLock)
        }
        Log.d(TAG, "queryAllMessages ==> end")
        // SMS-pass rows come first and MMS-pass rows follow, each in newest-first order.
        return allDeferred
    }

    companion object {
        private const val TAG = "SyncDataHelper"
    }

}
