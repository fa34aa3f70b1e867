/*
 * Moshi adapters turn the backup's four classes to and from JSON: the whole backup, its metadata,
 * and each conversation and message. Reading goes through one shared helper that matches each name
 * in an object against the adapter's fixed option list and hands the known index to a callback.
 * Unknown names are skipped with their values, so extra fields in a file don't fail a read. The
 * backup adapter hands its two lists to list adapters it gets from the same Moshi instance.
 * Writing emits each class's fields in one fixed order.
 */
package xyz.fenvaria.messenger.shared.util.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// The JSON adapters of the backup file's classes, which Moshi looks up by name for classes marked
// @JsonClass(generateAdapter = true) (what Moshi's code generator writes for them).

private fun JsonReader.nullableString(): String? =
    if (peek() == JsonReader.Token.NULL) nextNull<String>() else nextString()

/**
 * Like the string helper above and the long one below, this peeks first, because nextInt would
 * throw on a JSON null; a null token is consumed and yields null.
 */
private fun JsonReader.nullableInt(): Int? =
    if (peek() == JsonReader.Token.NULL) nextNull<Int>() else nextInt()

private fun JsonReader.nullableLong(): Long? =
    if (peek() == JsonReader.Token.NULL) nextNull<Long>() else nextLong()

/**
 * selectName gives the name's index in options, or -1 when it is not there. Each callback call
 * must read exactly one value, or the reader falls out of step with the next name.
 */
private fun JsonReader.readObject(options: JsonReader.Options, field: (Int) -> Unit) {
    beginObject()
    while (hasNext()) {
        val index = selectName(options)
        // The name and its whole value, nested objects included, are skipped.
        if (index == -1) {
            skipName()
            skipValue()
        } else {
            field(index)
        }
    }
    endObject()
}

class BackupHelper_BackupJsonAdapter(moshi: Moshi) : JsonAdapter<BackupHelper.Backup>() {
    private val options = JsonReader.Options.of("messageCount", "messages", "conversations")
    private val messagesAdapter: JsonAdapter<List<BackupHelper.BackupMessage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BackupHelper.BackupMessage::class.java))
    private val conversationsAdapter: JsonAdapter<List<BackupHelper.BackupConversation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BackupHelper.BackupConversation::class.java))

    override fun fromJson(reader: JsonReader): BackupHelper.Backup {
        // Starts from Backup's defaults, so a field missing from the file keeps its default; each
        // known field swaps in a copy with that field replaced.
        var backup = BackupHelper.Backup()
        reader.readObject(options) {
            // Option order fixes the indexes: 0 is messageCount, 1 is messages, so the else branch
            // can only be 2, conversations.
            backup = when (it) {
                // No nullable helper here: a JSON null messageCount makes nextInt throw and the
                // read fails.
                0 -> backup.copy(messageCount = reader.nextInt())
                // A JSON null list becomes an empty list, not null.
                1 -> backup.copy(messages = messagesAdapter.fromJson(reader) ?: listOf())
                else -> backup.copy(conversations = conversationsAdapter.fromJson(reader) ?: listOf())
            }
        }
        return backup
    }

    override fun toJson(writer: JsonWriter, value: BackupHelper.Backup?) {
        // A null value is written as JSON null, not as an empty object; the other adapters below
        // do the same.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("messageCount").value(value.messageCount)
        writer.name("messages")
        // The list adapter writes the array itself, right after the name.
        messagesAdapter.toJson(writer, value.messages)
        writer.name("conversations")
        conversationsAdapter.toJson(writer, value.conversations)
        writer.endObject()
    }
}

class BackupHelper_BackupMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<BackupHelper.BackupMetadata>() {
    private val options = JsonReader.Options.of("messageCount")

    override fun fromJson(reader: JsonReader): BackupHelper.BackupMetadata {
        var messageCount = 0
        // There is only one option, so any matched name is messageCount; a file without it gives
        // 0.
        reader.readObject(options) { messageCount = reader.nextInt() }
        return BackupHelper.BackupMetadata(messageCount)
    }

    override fun toJson(writer: JsonWriter, value: BackupHelper.BackupMetadata?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("messageCount").value(value.messageCount).endObject()
    }
}

class BackupHelper_BackupConversationJsonAdapter(moshi: Moshi) : JsonAdapter<BackupHelper.BackupConversation>() {
    private val options = JsonReader.Options.of("id", "timestamp", "title", "phoneNumbers", "snippet", "imageUri",
        "idMatcher", "simSubscriptionId", "isContact")

    override fun fromJson(reader: JsonReader): BackupHelper.BackupConversation {
        // The mutable fields are set in place on this placeholder, while id is gathered in a local
        // and applied by copy at the end.
        val c = BackupHelper.BackupConversation(0, 0, null, null, null, null, null, null, false)
        var id = 0L
        reader.readObject(options) {
            when (it) {
                // id and timestamp are read with nextLong, so a JSON null in either throws.
                0 -> id = reader.nextLong()
                1 -> c.timestamp = reader.nextLong()
                2 -> c.title = reader.nullableString()
                3 -> c.phoneNumbers = reader.nullableString()
                4 -> c.snippet = reader.nullableString()
                5 -> c.imageUri = reader.nullableString()
                6 -> c.idMatcher = reader.nullableString()
                // simSubscriptionId may be null in the file; isContact, index 8 in the else
                // branch, must be a boolean.
                7 -> c.simSubscriptionId = reader.nullableInt()
                else -> c.isContact = reader.nextBoolean()
            }
        }
        // copy carries the other filled-in fields over and sets only id.
        return c.copy(id = id)
    }

    override fun toJson(writer: JsonWriter, value: BackupHelper.BackupConversation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("timestamp").value(value.timestamp)
        writer.name("title").value(value.title)
        writer.name("phoneNumbers").value(value.phoneNumbers)
        writer.name("snippet").value(value.snippet)
        writer.name("imageUri").value(value.imageUri)
        writer.name("idMatcher").value(value.idMatcher)
        writer.name("simSubscriptionId").value(value.simSubscriptionId)
        writer.name("isContact").value(value.isContact)
        writer.endObject()
    }
}

class BackupHelper_BackupMessageJsonAdapter(moshi: Moshi) : JsonAdapter<BackupHelper.BackupMessage>() {
    private val options = JsonReader.Options.of("id", "conversationId", "type", "data", "timestamp", "mimeType", "read",
        "seen", "from", "simPhoneNumber", "messageId")

    override fun fromJson(reader: JsonReader): BackupHelper.BackupMessage {
        // Fields 0 to 6 are set by reassigning m to a copy, and the rest directly on whichever
        // copy m holds at that moment.
        var m = BackupHelper.BackupMessage(0, 0, 0, null, 0, null, false, false, null, null, null)
        reader.readObject(options) {
            when (it) {
                0 -> m = m.copy(id = reader.nextLong())
                1 -> m = m.copy(conversationId = reader.nextLong())
                2 -> m = m.copy(type = reader.nextInt())
                3 -> m = m.copy(data = reader.nullableString())
                4 -> m = m.copy(timestamp = reader.nextLong())
                5 -> m = m.copy(mimeType = reader.nullableString())
                6 -> m = m.copy(read = reader.nextBoolean())
                7 -> m.seen = reader.nextBoolean()
                8 -> m.from = reader.nullableString()
                9 -> m.simPhoneNumber = reader.nullableString()
                else -> m.messageId = reader.nullableLong()
            }
        }
        return m
    }

    override fun toJson(writer: JsonWriter, value: BackupHelper.BackupMessage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("conversationId").value(value.conversationId)
        // type is an Int written through the Long overload of value; reading takes it back with
        // nextInt.
        writer.name("type").value(value.type.toLong())
        writer.name("data").value(value.data)
        writer.name("timestamp").value(value.timestamp)
        writer.name("mimeType").value(value.mimeType)
        writer.name("read").value(value.read)
        writer.name("seen").value(value.seen)
        writer.name("from").value(value.from)
        writer.name("simPhoneNumber").value(value.simPhoneNumber)
        // messageId may be null, and reading takes it back through nullableLong.
        writer.name("messageId").value(value.messageId)
        writer.endObject()
    }
}
