/*
 * Exports stored messages and conversations to a JSON file and imports such a file back into the
 * data store. backupMessage reads everything through DataSource, maps each item to a serializable
 * backup record, serializes the whole Backup in memory with Moshi and then writes it into the
 * backup directory. performRestore parses a file into the same Backup shape, rebuilds rows only
 * for ids not already stored and inserts them in two batches at the end. Both paths report to a
 * BackupProgressListener on the main dispatcher: a maximum when known, a tick about every ten
 * items, then a finish call or, when writing fails, backupFailed.
 */
package xyz.fenvaria.messenger.shared.util.backup

import android.content.ContentValues
import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import app.concurrent.AppContextHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.buffer
import okio.source
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ImageUtils
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener

object BackupHelper {
    const val BACKUP_STATUS_RUNNING = 1
    const val BACKUP_STATUS_END = 2
    /**
     * Shared status flag read by isBackupRunning; both backupMessage and performRestore set it to
     * BACKUP_STATUS_RUNNING as their first step.
     */
    var backupStatus = 0

    fun performBackup(context: Context) {
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend fun performRestore(
        context: Context,
        path: String,
        listener: BackupProgressListener,
    ) {
        backupStatus = BACKUP_STATUS_RUNNING

        val jsonPath = File(path)

        val moshi: Moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<Backup> = moshi.adapter(Backup::class.java)


        // The whole file is parsed at once; if the adapter yields null, every later step is
        // skipped through the safe calls, and only the finish notifier still runs, with a null
        // maximum.
        val backup: Backup? = jsonPath.source().buffer().use { jsonAdapter.fromJson(JsonReader.of(it)) }

        // The maximum is the count stored in the file, which for files written by backupMessage is
        // messages plus conversations.
        val max = backup?.messageCount
        max?.let {
            withContext(Dispatchers.Main, RestoreMaxNotifier(listener, it))
        }

        // The restore progress counter runs on across both loops, so conversation ticks continue
        // from where message ticks stopped.
        val count = AtomicReference<Int?>(0)

        val contentValues = mutableListOf<ContentValues>()
        val conversations = mutableListOf<Conversation>()

        // A tick fires at indices 1, 11, 21 and so on, so 25 messages give three ticks and a list
        // of one item gives none.
        backup?.messages?.forEachIndexed { index, backupMessage ->
            if (index % 10 == 1) {
                count.set((count.get() ?: 0) + 1)
                withContext(Dispatchers.Main, RestoreProgressUpdater(listener, count))
            }
            val values = ContentValues(9)
            // Messages whose id already exists are skipped, so restoring the same file twice
            // inserts nothing the second time.
            val existing = DataSource.getMessage(context, backupMessage.id)

            if (existing == null) {
                values.put("_id", backupMessage.id)
                values.put("conversation_id", backupMessage.conversationId)
                values.put("type", backupMessage.type)
                values.put("data", backupMessage.data)
                values.put("timestamp", backupMessage.timestamp)
                values.put("mime_type", backupMessage.mimeType)
                values.put("read", backupMessage.read)
                // Restored messages are always marked seen but keep the sender the backup holds.
                // The sim phone number is dropped.
                values.put("seen", true)
                values.put("message_from", backupMessage.from)
                values.put("message_id", backupMessage.messageId)
                contentValues += values
            }
        }

        // Conversations follow the same rule: only ids not found by DataSource.getConversation are
        // rebuilt.
        backup?.conversations?.forEachIndexed { index, backupConversation ->
            if (index % 10 == 1) {
                count.set((count.get() ?: 0) + 1)
                withContext(Dispatchers.Main, RestoreAlternateProgressUpdater(listener, count))
            }
            val values = Conversation()
            val existing = DataSource.getConversation(context, backupConversation.id)

            if (existing == null) {
                with(values) {
                    id = backupConversation.id
                    timestamp = backupConversation.timestamp
                    title = backupConversation.title
                    phoneNumbers = backupConversation.phoneNumbers
                    snippet = backupConversation.snippet
                    imageUri = backupConversation.imageUri
                    idMatcher = backupConversation.idMatcher
                    simSubscriptionId = backupConversation.simSubscriptionId
                    isFromContact = backupConversation.isContact
                    // Restored conversations are always marked read, whatever the backup held, and
                    // their colors are recomputed by ImageUtils rather than read from the file.
                    read = true
                }
                ImageUtils.fillConversationColors(values, context)

                conversations += values
            }
        }

        // Inserts are deferred until both loops finish and run as one batch per kind; empty
        // batches are not sent.
        if (contentValues.isNotEmpty())
            DataSource.insertAllMessages(contentValues, context, null)

        if (conversations.isNotEmpty())
            DataSource.insertConversations(conversations, context)

        withContext(Dispatchers.Main, RestoreFinishNotifier(max, listener))
    }

    suspend fun backupMessage(
        context: Context,
        listener: BackupProgressListener,
    ) {
        backupStatus = BACKUP_STATUS_RUNNING
        val messages = DataSource.getAllMessages(context)
        val messageConversations = DataSource.getAllConversationsAsList(context)

        // Counts messages and conversations together, which is the number saved as messageCount
        // and the maximum given to the listener.
        val messageCounts = messages.size + messageConversations.size

        // With nothing to back up, no file is written and the listener only gets the finish call.
        if (messageCounts == 0) {
            withContext(Dispatchers.Main, BackupFinishNotifier(listener))
            return
        }

        withContext(Dispatchers.Main, BackupMaxNotifier(listener, messageCounts))

        // One progress counter is shared by messages and conversations
        val count = AtomicReference<Int?>(0)
        val backupMessages = mutableListOf<BackupMessage>()
        // Uses the same tick rule as restore, once every ten items starting at index 1, on the
        // counter shared with the conversation loop.
        messages.forEachIndexed { index, message ->
            if (index % 10 == 1) {
                count.set((count.get() ?: 0) + 1)
                withContext(Dispatchers.Main, MessageProgressUpdater(listener, count))
            }
            backupMessages += messageToBackupMessage(message)
        }

        val conversations = mutableListOf<BackupConversation>()
        messageConversations.forEachIndexed { index, conversation ->
            if (index % 10 == 1) {
                count.set((count.get() ?: 0) + 1)
                withContext(Dispatchers.Main, ConversationProgressUpdater(listener, count))
            }
            conversations += conversationToBackupConversation(conversation)
        }


        val moshi: Moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<Backup> = moshi.adapter(Backup::class.java)
        val backup = Backup(messageCounts, backupMessages, conversations)

        // The JSON is built in an in-memory okio Buffer, where an IOException is not expected, so
        // one is rethrown as an AssertionError instead of being reported as a failed backup.
        val messageBackupJson = Buffer().run {
            try {
                jsonAdapter.toJson(JsonWriter.of(this), backup)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
            return@run readUtf8()
        }.toByteArray()

        @Suppress("BlockingMethodInNonBlockingContext")
        try {
            val backupDirectory = File(BACKUP_DIRECTORY)

            backupDirectory.mkdirs()

            // The file name holds a 14-digit local stamp from year down to second, so two backups
            // within the same second would get the same name.
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val backupFile = File(
                backupDirectory,
                "backup-${simpleDateFormat.format(System.currentTimeMillis())}.json"
            )

            Log.d("BackupHelper", "backupMessage: $backupFile")

            // A failure while creating the directory or writing the file is logged and reported
            // to the listener as a failed backup, not as a finished one.
            withContext(Dispatchers.IO, JsonFileWriter(backupFile, messageBackupJson))
        } catch (e: Exception) {
            Log.d("BackupHelper", "backupMessage: ${e.message}")
            withContext(Dispatchers.Main) { listener.backupFailed() }
            return
        }


        // Reached only after the file write succeeded; reports the same combined count used as the
        // maximum.
        withContext(Dispatchers.Main, BackupCountFinishNotifier(listener, messageCounts))
    }

    /**
     * Conversation.isFromContact is stored under the name isContact, which is also its JSON key;
     * restore maps it back the other way.
     */
    private fun conversationToBackupConversation(conversation: Conversation): BackupConversation =
        BackupConversation(
            conversation.id,
            conversation.timestamp,
            conversation.title,
            conversation.phoneNumbers,
            conversation.snippet,
            conversation.imageUri,
            conversation.idMatcher,
            conversation.simSubscriptionId,
            conversation.isFromContact
        )

    /**
     * Every message field is kept, including seen and simPhoneNumber, even though restore ignores
     * both.
     */
    private fun messageToBackupMessage(message: Message): BackupMessage = BackupMessage(
        message.id,
        message.conversationId,
        message.type,
        message.data,
        message.timestamp,
        message.mimeType,
        message.read,
        message.seen,
        message.from,
        message.simPhoneNumber,
        message.messageId
    )

    /**
     * Resolved once when the object is first used, from the app files directory held by
     * AppContextHolder, giving a path ending in data/messagePlus/Backups.
     */
    val BACKUP_DIRECTORY =
        "${File(AppContextHolder.context.filesDir, "data")}/messagePlus/Backups"

    /**
     * The output always has two-digit month, day and year and a 24-hour clock, whatever the device
     * setting, because getFormatter returns that fixed pattern.
     */
    fun getDetailedTimestamp(context: Context, timestamp: Long): String {
        return getFormatter(context, "M/d/y h:mm:ss").format(timestamp)
    }

    private fun getFormatter(context: Context, skeleton: String): SimpleDateFormat {
        val pattern = DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            skeleton
        )
        // The locale pattern is adjusted here, but a fixed format is returned below
        val properPattern = if (DateFormat.is24HourFormat(context)) {
            // In 24-hour mode this turns a pattern such as "h:mm a" into "HH:mm" by swapping the
            // hour letters and dropping the AM/PM marker.
            pattern.replace("h", "HH").replace("K", "HH").replace(Regex(" a"), "")
        } else {
            pattern
        }

        return SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault())
    }

    /**
     * True from the start of a backup or restore; this object never sets another status value.
     */
    fun isBackupRunning(): Boolean = backupStatus == BACKUP_STATUS_RUNNING

    /**
     * Root of the backup file; the defaults let a file lacking a field still parse, as zero or an
     * empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Backup(
        val messageCount: Int = 0,
        val messages: List<BackupMessage> = listOf(),
        val conversations: List<BackupConversation> = listOf(),
    )

    @JsonClass(generateAdapter = true)
    data class BackupMetadata(
        val messageCount: Int = 0,
    )

    /**
     * Property names are the JSON keys, so renaming one breaks reading files written before the
     * rename.
     */
    @JsonClass(generateAdapter = true)
    data class BackupConversation(
        val id: Long,
        var timestamp: Long,
        var title: String?,
        var phoneNumbers: String?,
        var snippet: String?,
        var imageUri: String?,
        var idMatcher: String?,
        var simSubscriptionId: Int?,
        var isContact: Boolean
    )

    /**
     * Fields declared non-null, such as id, type and read, must be present in the file for a
     * message to parse.
     */
    @JsonClass(generateAdapter = true)
    data class BackupMessage(
        val id: Long,
        val conversationId: Long,
        val type: Int,
        val data: String?,
        val timestamp: Long,
        val mimeType: String?,
        val read: Boolean,
        var seen: Boolean,
        var from: String?,
        var simPhoneNumber: String?,
        var messageId: Long?,
    )
}
