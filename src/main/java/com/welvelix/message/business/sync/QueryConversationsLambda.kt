/*
 * Reads SMS threads newer than the highest message timestamp stored by DataSource, newest first,
 * and maps each row to a Conversation with fixed default settings. A null context or a failed
 * query gives an empty list, and at most 250 conversations are returned.
 */
package com.welvelix.message.business.sync

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.graphics.Color
import android.net.Uri
import android.provider.Telephony
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.closeSilent

suspend fun CoroutineScope.QueryConversationsLambda(context: Context?): List<Conversation> {
    if (context == null) {
        return emptyList()
    }
    val list = ArrayList<Conversation>()
    var cursor: Cursor? = null
    // Column order fixes the cursor indexes used below: 0 id, 1 date, 2 message count, 3 recipient
    // ids, 4 snippet, 5 read.
    val projection = arrayOf(
        Telephony.Threads._ID,
        Telephony.Threads.DATE,
        Telephony.Threads.MESSAGE_COUNT,
        "recipient_ids",
        Telephony.Threads.SNIPPET,
        Telephony.Threads.READ
    )
    val maxRetrieveTimestamp = DataSource.getMessageMaxTimestamp(context)
    val uriString = "${Telephony.Threads.CONTENT_URI}?simple=true"
    try {
        // SQL, argument and permission errors are swallowed, leaving cursor null so the empty list
        // is returned.
        cursor = context.contentResolver.query(
            Uri.parse(uriString),
            projection,
            Telephony.Threads.DATE + " > ?",
            arrayOf(java.lang.Long.toString(maxRetrieveTimestamp)),
            "${Telephony.Threads.DATE} desc"
        )
    } catch (ignored: SQLException) {

    } catch (e: IllegalArgumentException) {

    } catch (e: SecurityException) {
    }


    if (cursor != null && cursor.moveToFirst()) {
        do {
            val conversation = Conversation()
            conversation.apply {
                id = cursor.getLong(0)
                pinned = false
                // Only a stored value of exactly 1 counts as read.
                read = cursor.getInt(5) == 1
                timestamp = cursor.getLong(1)
                snippet = cursor.getString(4)
                ringtoneUri = null
                recipientId = cursor.getString(3)
                mute = false
                isPrivate = false
                ledColor = Color.WHITE
                simSubscriptionId = -1
                folderId = -1
            }

            // Threads dated in the future are skipped and do not count toward the limit.
            if (conversation.timestamp < System.currentTimeMillis()) {
                list.add(conversation)
            }
        } while (cursor.moveToNext() && list.size < 250)
    }
    if (cursor != null) {
        cursor.closeSilent()
    }

    return list
}
