/*
 * Every public method takes its SQLiteDatabase from database(), which lazily opens one helper for
 * the whole process and keeps it, and then runs one query or update on one table. Reads turn rows
 * into models through the list helper and each model's fillFromCursor. Ids come from generateId
 * and are always positive, so an id of 0 or less marks a row not yet stored, and the negative
 * folder-tab ids stay apart. Phone numbers are compared through idMatcher, and message writes keep
 * their conversation's snippet, time and read flag in step.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import xyz.fenvaria.messenger.shared.data.model.AutoReply
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.data.model.RetryableRequest
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.data.model.Template
import java.util.Random

/**
 * The app's own database: conversations, messages, contacts, folders, blacklists, privates, drafts,
 * scheduled messages, templates, auto-replies, reminders and retryable requests.
 *
 * The useApi flags of the callers name whether a change would also be sent to the account's server;
 * nothing here talks to a server, so they only keep the callers' signatures.
 */
object DataSource {

    /**
     * Every table below lives in this one file; SQLiteOpenHelper compares this version with the
     * one stored in the file to decide whether onUpgrade runs.
     */
    private const val DATABASE_NAME = "messenger.db"
    private const val DATABASE_VERSION = 1

    private const val TABLE_DRAFT = "draft"
    /**
     * The schema allows several drafts per conversation; only insertDraft keeps them to one, by
     * deleting before it inserts.
     */
    private const val CREATE_DRAFT = "create table if not exists $TABLE_DRAFT (_id integer primary key, " +
        "conversation_id integer not null, data text, mime_type text)"

    /**
     * Because these tab ids are negative, they can never equal an id from generateId, which is
     * always above zero.
     */
    private const val ALL_FOLDER_TAB_ID = -1L
    private const val UNREAD_FOLDER_TAB_ID = -2L
    private const val OTP_FOLDER_TAB_ID = -3L

    /**
     * Built once by database() and dropped only by ensureActionable; every call in between shares
     * this helper and its open database.
     */
    private var helper: DatabaseHelper? = null
    /**
     * One generator is shared by all calls to generateId; java.util.Random can be used from
     * several threads at once.
     */
    private val random = Random()

    private class DatabaseHelper(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            // Runs when the file is first created, and again from onUpgrade and ensureActionable,
            // so these statements also meet existing tables. The draft statement's "create if not
            // exists" leaves an existing draft table and its rows alone.
            for (sql in arrayOf(
                Conversation.CREATE, Message.CREATE, Contact.CREATE, Folder.CREATE, Blacklist.CREATE,
                Private.CREATE, ScheduledMessage.CREATE, Template.CREATE, AutoReply.CREATE,
                Reminder.CREATE, RetryableRequest.CREATE, CREATE_DRAFT
            )) {
                db.execSQL(sql)
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // A version change reruns the creation statements on the existing file; no table is
            // dropped or migrated here.
            onCreate(db)
        }
    }

    /**
     * Synchronized on the object, so two threads can't both find helper null and build two
     * helpers.
     */
    @Synchronized
    fun database(context: Context): SQLiteDatabase {
        // The application context is preferred, so the helper, which is kept for the life of the
        // process, does not keep the caller's activity or service reachable. The caller's own
        // context is used only when the application context is null.
        val h = helper ?: DatabaseHelper(context.applicationContext ?: context).also { helper = it }
        // writableDatabase creates the file and runs onCreate the first time; after that, the
        // helper hands back the database it already opened.
        return h.writableDatabase
    }

    /** Creates any missing table, so that the database can be written again after a failure. */
    fun ensureActionable(context: Context) {
        // Closing and forgetting the cached helper makes the next database() call open the file
        // anew with a new helper.
        helper?.close()
        helper = null
        // The extra DatabaseHelper only supplies onCreate; its statements run on the database that
        // database() has just opened, which is the one later calls will use.
        database(context).let { DatabaseHelper(context).onCreate(it) }
    }

    /** A random positive id, as ids also come from other devices of the account. */
    fun generateId(): Long {
        var id: Long
        do {
            // Masking with Long.MAX_VALUE clears the sign bit, giving a value from 0 up to
            // Long.MAX_VALUE, and the loop then rejects 0, so every id is at least 1. Callers here
            // rely on this: an id of 0 or less means the row has not been stored yet.
            id = random.nextLong() and Long.MAX_VALUE
        } while (id == 0L)
        return id
    }

    /** Forgets the cached account details; this local data source keeps none. */
    fun invalidateAccountDetails() {
    }

    /**
     * Constant ids for the built-in folder tabs, so callers can tell them apart from stored
     * folders without reading the database.
     */
    fun getAllFolderTabId(): Long = ALL_FOLDER_TAB_ID

    fun getUnReadFolderTabId(): Long = UNREAD_FOLDER_TAB_ID

    fun getOTPFolderTabId(): Long = OTP_FOLDER_TAB_ID

    // ---- helpers

    private fun <T> list(cursor: Cursor, create: (Cursor) -> T): ArrayList<T> {
        val result = ArrayList<T>()
        // use closes the cursor even when create throws, and rows are returned in the query's own
        // order.
        cursor.use {
            while (it.moveToNext()) {
                result.add(create(it))
            }
        }
        return result
    }

    /**
     * Reads the int in the first column of the first row, or 0 when there is no row. It also
     * serves queries that are not counts, such as the next-priority queries for folders and
     * templates.
     */
    private fun count(context: Context, sql: String, vararg args: String): Int =
        database(context).rawQuery(sql, args).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * Pinned conversations come first, and within pinned and unpinned the newest timestamp comes
     * first. limit is handed to SQLite as text, with null meaning no limit.
     */
    private fun conversations(context: Context, selection: String?, args: Array<String>?, limit: String? = null) =
        list(database(context).query(Conversation.TABLE, null, selection, args, null, null,
            "${Conversation.COLUMN_PINNED} desc, ${Conversation.COLUMN_TIMESTAMP} desc", limit)) {
            Conversation().apply { fillFromCursor(it) }
        }

    /**
     * Unlike conversations, the order here is the caller's choice; limit follows the same
     * text-or-null rule.
     */
    private fun messages(context: Context, selection: String?, args: Array<String>?, order: String, limit: String? = null) =
        list(database(context).query(Message.TABLE, null, selection, args, null, null, order, limit)) {
            Message().apply { fillFromCursor(it) }
        }

    /**
     * Contacts always come back sorted by name, whatever the selection.
     */
    private fun contacts(context: Context, selection: String?, args: Array<String>?) =
        list(database(context).query(Contact.TABLE, null, selection, args, null, null, "${Contact.COLUMN_NAME} asc")) {
            Contact().apply { fillFromCursor(it) }
        }

    private fun blacklists(context: Context, selection: String?, args: Array<String>?) =
        list(database(context).query(Blacklist.TABLE, null, selection, args, null, null, null)) {
            Blacklist().apply { fillFromCursor(it) }
        }

    /**
     * Returns the number of rows changed, so 0 tells the caller that no conversation has that id.
     */
    private fun updateConversation(context: Context, conversationId: Long, values: ContentValues): Int =
        database(context).update(Conversation.TABLE, values, "${Conversation.COLUMN_ID}=?", arrayOf(conversationId.toString()))

    /**
     * Builds a full row for inserts. The id is written as it stands, so a conversation must carry
     * its id before it reaches here, unlike messages and contacts, whose ids are filled in when
     * missing.
     */
    private fun values(conversation: Conversation) = ContentValues().apply {
        put(Conversation.COLUMN_ID, conversation.id)
        put(Conversation.COLUMN_COLOR, conversation.colors.color)
        put(Conversation.COLUMN_COLOR_DARK, conversation.colors.colorDark)
        put(Conversation.COLUMN_COLOR_LIGHT, conversation.colors.colorLight)
        put(Conversation.COLUMN_COLOR_ACCENT, conversation.colors.colorAccent)
        put(Conversation.COLUMN_PINNED, conversation.pinned)
        put(Conversation.COLUMN_READ, conversation.read)
        put(Conversation.COLUMN_TIMESTAMP, conversation.timestamp)
        put(Conversation.COLUMN_TITLE, conversation.title)
        put(Conversation.COLUMN_PHONE_NUMBERS, conversation.phoneNumbers)
        put(Conversation.COLUMN_SNIPPET, conversation.snippet)
        put(Conversation.COLUMN_RINGTONE, conversation.ringtoneUri)
        put(Conversation.COLUMN_IMAGE_URI, conversation.imageUri)
        put(Conversation.COLUMN_ID_MATCHER, conversation.idMatcher)
        put(Conversation.COLUMN_MUTE, conversation.mute)
        put(Conversation.COLUMN_ARCHIVED, conversation.archive)
        put(Conversation.COLUMN_PRIVATE, conversation.private)
        put(Conversation.COLUMN_LED_COLOR, conversation.ledColor)
        put(Conversation.COLUMN_SIM_SUBSCRIPTION_ID, conversation.simSubscriptionId)
        put(Conversation.COLUMN_FOLDER_ID, conversation.folderId)
        put(Conversation.COLUMN_BLOCKED, conversation.blocked)
        put(Conversation.COLUMN_RECIPIENT_ID, conversation.recipientId)
        put(Conversation.COLUMN_FROM_CONTACT, conversation.isFromContact)
        put(Conversation.COLUMN_BACKGROUND_INFO, conversation.backgroundInfo)
        put(Conversation.COLUMN_SMS_ENCRYPT, conversation.smsEncryptEnabled)
    }

    private fun values(message: Message) = ContentValues().apply {
        // An id of 0 or less is replaced by a new one; insertMessage reads the chosen id back from
        // these values and sets it on the message.
        put(Message.COLUMN_ID, if (message.id > 0) message.id else generateId())
        put(Message.COLUMN_CONVERSATION_ID, message.conversationId)
        put(Message.COLUMN_TYPE, message.type)
        put(Message.COLUMN_DATA, message.data)
        put(Message.COLUMN_TIMESTAMP, message.timestamp)
        put(Message.COLUMN_MIME_TYPE, message.mimeType)
        put(Message.COLUMN_READ, message.read)
        put(Message.COLUMN_SEEN, message.seen)
        put(Message.COLUMN_FROM, message.from)
        put(Message.COLUMN_COLOR, message.color)
        put(Message.COLUMN_SENT_DEVICE, message.sentDeviceId)
        put(Message.COLUMN_SIM_NUMBER, message.simPhoneNumber)
        put(Message.COLUMN_MESSAGE_ID, message.messageId)
        put(Message.COLUMN_STARRED, message.starred)
        put(Message.COLUMN_LOCKED, message.locked)
    }

    private fun values(contact: Contact) = ContentValues().apply {
        // Same id rule as for messages, but the new id goes only into these values and is not set
        // on the Contact object.
        put(Contact.COLUMN_ID, if (contact.id > 0) contact.id else generateId())
        put(Contact.COLUMN_PHONE_NUMBER, contact.phoneNumber)
        put(Contact.COLUMN_ID_MATCHER, contact.idMatcher)
        put(Contact.COLUMN_NAME, contact.name)
        put(Contact.COLUMN_IMAGE_URI, contact.imageUri)
        put(Contact.COLUMN_TYPE, contact.type)
        put(Contact.COLUMN_COLOR, contact.colors.color)
        put(Contact.COLUMN_COLOR_DARK, contact.colors.colorDark)
        put(Contact.COLUMN_COLOR_LIGHT, contact.colors.colorLight)
        put(Contact.COLUMN_COLOR_ACCENT, contact.colors.colorAccent)
    }

    /**
     * Carries no id: insertBlacklist adds one, and updateBlacklist, which uses these values as
     * they are, therefore leaves the row's id as it was.
     */
    private fun values(blacklist: Blacklist) = ContentValues().apply {
        // A null number is stored as empty text, so rows written here never hold null in the
        // number column.
        put(Blacklist.COLUMN_PHONE_NUMBER, blacklist.phoneNumber ?: "")
        put(Blacklist.COLUMN_PHRASE, blacklist.phrase)
        put(Blacklist.COLUMN_TYPE, blacklist.blacklistType)
    }

    /**
     * No id here either: insertAutoReply adds it, and updateAutoReply uses it only to pick the
     * row.
     */
    private fun values(autoReply: AutoReply) = ContentValues().apply {
        put(AutoReply.COLUMN_TYPE, autoReply.type)
        put(AutoReply.COLUMN_PATTERN, autoReply.pattern)
        put(AutoReply.COLUMN_RESPONSE, autoReply.response)
    }

    /** Numbers are matched on their last 7 digits, the way the id matcher of a conversation is built. */
    private fun idMatcher(phoneNumbers: String): String = phoneNumbers.split(",")
        .map { number -> number.filter { it.isDigit() }.let { if (it.isEmpty()) number.trim() else it.takeLast(7) } }
        .sorted()
        .joinToString("")

    // ---- contacts

    fun insertContacts(context: Context, contacts: List<Contact>, listener: ((Int) -> Unit)?) {
        // All rows go into one transaction: if anything in the loop throws, endTransaction runs
        // without setTransactionSuccessful and none of the rows are kept.
        val db = database(context)
        db.beginTransaction()
        try {
            // A contact that lacks an id matcher gets one built from its number, which is what
            // getContact searches on; a row that clashes with an existing one replaces it.
            contacts.forEachIndexed { index, contact ->
                if (contact.idMatcher == null) contact.idMatcher = contact.phoneNumber?.let { idMatcher(it) }
                db.insertWithOnConflict(Contact.TABLE, null, values(contact), SQLiteDatabase.CONFLICT_REPLACE)
                // The listener gets a running count starting at 1, for example 1, 2, 3 for three
                // contacts, and is called while the transaction is still open.
                listener?.invoke(index + 1)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun getContacts(context: Context, phoneNumbers: String?): List<Contact> {
        // Null, empty or all-blank input gives an empty list; each remaining number is looked up
        // on its own.
        val numbers = phoneNumbers?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: return emptyList()
        // Numbers with no stored contact are dropped, and a contact that matches two of the
        // numbers appears twice.
        return numbers.mapNotNull { getContact(context, it) }
    }

    fun getContactsByNames(context: Context, names: String?): List<Contact> {
        val list = names?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: return emptyList()
        // Names must match exactly; one name can yield several contacts, and a name with no
        // contact yields nothing.
        return list.flatMap { contacts(context, "${Contact.COLUMN_NAME}=?", arrayOf(it)) }
    }

    /**
     * Found through idMatcher: for example, "555-0123-4567" keeps the digits 55501234567 and
     * matches on the last seven, 1234567, so other spellings of the same number match too. When
     * several contacts share the matcher, the first by name is returned.
     */
    fun getContact(context: Context, phoneNumber: String): Contact? =
        contacts(context, "${Contact.COLUMN_ID_MATCHER}=?", arrayOf(idMatcher(phoneNumber))).firstOrNull()

    fun searchContactAsList(context: Context, query: String?): List<Contact> {
        // A null or empty query lists every contact; otherwise both the name and the number are
        // searched for the text anywhere in them.
        if (query.isNullOrEmpty()) return contacts(context, null, null)
        val like = "%$query%"
        return contacts(context, "${Contact.COLUMN_NAME} like ? or ${Contact.COLUMN_PHONE_NUMBER} like ?", arrayOf(like, like))
    }

    /**
     * Returns the number of rows changed, 0 when no contact has this id; the whole row, id matcher
     * and colours included, is overwritten.
     */
    fun updateContact(context: Context, contact: Contact): Int =
        database(context).update(Contact.TABLE, values(contact), "${Contact.COLUMN_ID}=?", arrayOf(contact.id.toString()))

    fun deleteAllContacts(context: Context) {
        // Removes every contact row; conversations keep their titles and images.
        database(context).delete(Contact.TABLE, null, null)
    }

    // ---- conversations

    fun insertConversations(conversations: List<Conversation>, context: Context) {
        // Same as insertConversationsOnly, without progress reporting.
        insertConversationsOnly(conversations, context, null)
    }

    fun insertConversationsOnly(conversations: List<Conversation>, context: Context, listener: ((Int) -> Unit)?) {
        // One transaction covers the whole list and is rolled back if anything throws. A
        // conversation whose row clashes with an existing one replaces it, and the listener gets a
        // running count from 1.
        val db = database(context)
        db.beginTransaction()
        try {
            conversations.forEachIndexed { index, conversation ->
                db.insertWithOnConflict(Conversation.TABLE, null, values(conversation), SQLiteDatabase.CONFLICT_REPLACE)
                listener?.invoke(index + 1)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Null when no conversation has the id.
     */
    fun getConversation(context: Context, conversationId: Long): Conversation? =
        conversations(context, "${Conversation.COLUMN_ID}=?", arrayOf(conversationId.toString())).firstOrNull()

    fun getConversationByPhoneNumber(context: Context, phoneNumbers: String?): Conversation? {
        // Null or empty numbers find nothing, without running a query.
        if (phoneNumbers.isNullOrEmpty()) return null
        // idMatcher sorts the per-number keys, so "111-2222,333-4444" and "333-4444,111-2222" both
        // become 11122223334444 and find the same conversation.
        return conversations(context, "${Conversation.COLUMN_ID_MATCHER}=?", arrayOf(idMatcher(phoneNumbers))).firstOrNull()
    }

    /**
     * Null when the numbers have no conversation.
     */
    fun findConversationId(context: Context, phoneNumbers: String): Long? =
        getConversationByPhoneNumber(context, phoneNumbers)?.id

    /** Creates an empty conversation for the numbers, titled by the contacts' names, and returns its id. */
    fun createConversation(phoneNumbers: String, context: Context): Long {
        // Built fully in memory before the single insert. The id is new, and the matcher comes
        // from the same idMatcher that lookups use, so findConversationId finds this conversation
        // afterwards.
        val conversation = Conversation().apply {
            id = generateId()
            this.phoneNumbers = phoneNumbers
            idMatcher = idMatcher(phoneNumbers)
            // Each number is titled by its contact's name, or by the trimmed number when it has no
            // contact; for example, one known and one unknown number give "Name, 5550100".
            val names = phoneNumbers.split(",").map { number -> getContact(context, number.trim())?.name ?: number.trim() }
            title = names.joinToString(", ")
            // True when at least one of the numbers has a stored contact.
            isFromContact = getContacts(context, phoneNumbers).isNotEmpty()
            // The image comes from the contact looked up with the whole numbers string, and stays
            // null when isGroup is true.
            imageUri = if (isGroup) null else getContact(context, phoneNumbers)?.imageUri
            // Starts with the app's default colour set.
            colors = ColorSet.DEFAULT(context)
            timestamp = System.currentTimeMillis()
            // A new conversation starts as read, with an empty snippet and the current time, until
            // insertMessage overwrites these.
            read = true
            snippet = ""
        }
        database(context).insert(Conversation.TABLE, null, values(conversation))
        return conversation.id
    }

    /**
     * Every conversation, including blocked, archived and private ones.
     */
    fun getAllConversationsAsList(context: Context): List<Conversation> = conversations(context, null, null)

    /**
     * The inbox view: conversations that are neither archived, blocked nor private.
     */
    fun getUnarchivedConversationsAsList(context: Context): List<Conversation> = conversations(context,
        "${Conversation.COLUMN_ARCHIVED}=0 and ${Conversation.COLUMN_BLOCKED}=0 and ${Conversation.COLUMN_PRIVATE}=0", null)

    fun getArchivedConversationsAsList(context: Context): List<Conversation> = conversations(context,
        "${Conversation.COLUMN_ARCHIVED}=1 and ${Conversation.COLUMN_BLOCKED}=0 and ${Conversation.COLUMN_PRIVATE}=0", null)

    /**
     * Private conversations, archived or not, as long as they are not blocked.
     */
    fun getPrivateConversationsAsList(context: Context): List<Conversation> = conversations(context,
        "${Conversation.COLUMN_PRIVATE}=1 and ${Conversation.COLUMN_BLOCKED}=0", null)

    /**
     * Only the unread conversations that would show in the inbox.
     */
    fun getUnreadNonPrivateConversationsAsList(context: Context): List<Conversation> = conversations(context,
        "${Conversation.COLUMN_READ}=0 and ${Conversation.COLUMN_PRIVATE}=0 and ${Conversation.COLUMN_ARCHIVED}=0 and " +
            "${Conversation.COLUMN_BLOCKED}=0", null)

    /**
     * Blocked conversations, whatever their other flags.
     */
    fun getBlockedConversationsAsList(context: Context): List<Conversation> =
        conversations(context, "${Conversation.COLUMN_BLOCKED}=1", null)

    /**
     * A folder's list leaves out archived, blocked and private conversations, just like the inbox.
     */
    fun getFolderConversationsAsList(context: Context, folderId: Long): List<Conversation> = conversations(context,
        "${Conversation.COLUMN_FOLDER_ID}=? and ${Conversation.COLUMN_ARCHIVED}=0 and ${Conversation.COLUMN_BLOCKED}=0 and " +
            "${Conversation.COLUMN_PRIVATE}=0", arrayOf(folderId.toString()))

    /**
     * The newest conversations that are neither private nor blocked, archived ones included,
     * pinned first, at most limit of them.
     */
    fun getRecentConversations(context: Context, limit: Int): MutableList<Conversation> = conversations(context,
        "${Conversation.COLUMN_PRIVATE}=0 and ${Conversation.COLUMN_BLOCKED}=0", null, limit.toString())

    /** The latest one-to-one conversations, as recipients to pick from. */
    fun getRecentContacts(context: Context, limit: Int): MutableList<Conversation> = conversations(context,
        "${Conversation.COLUMN_PRIVATE}=0 and ${Conversation.COLUMN_BLOCKED}=0 and " +
            "${Conversation.COLUMN_PHONE_NUMBERS} not like '%,%'", null, limit.toString())

    fun searchConversationsAsList(context: Context, query: String?, limit: Int): List<Conversation> {
        // An empty or null query gives no results rather than everything, unlike
        // searchContactAsList.
        if (query.isNullOrEmpty()) return emptyList()
        val like = "%$query%"
        // Matches the text in the title or the numbers, never in private conversations; blocked
        // and archived ones are included.
        return conversations(context, "(${Conversation.COLUMN_TITLE} like ? or ${Conversation.COLUMN_PHONE_NUMBERS} like ?) and " +
            "${Conversation.COLUMN_PRIVATE}=0", arrayOf(like, like), limit.toString())
    }

    @JvmOverloads
    fun updateConversationSettings(context: Context, conversation: Conversation, useApi: Boolean = true) {
        // Only these settings are written; the id, numbers, id matcher, snippet, timestamp and
        // contact fields keep their stored values.
        val values = ContentValues().apply {
            put(Conversation.COLUMN_PINNED, conversation.pinned)
            put(Conversation.COLUMN_TITLE, conversation.title)
            put(Conversation.COLUMN_RINGTONE, conversation.ringtoneUri)
            put(Conversation.COLUMN_COLOR, conversation.colors.color)
            put(Conversation.COLUMN_COLOR_DARK, conversation.colors.colorDark)
            put(Conversation.COLUMN_COLOR_LIGHT, conversation.colors.colorLight)
            put(Conversation.COLUMN_COLOR_ACCENT, conversation.colors.colorAccent)
            put(Conversation.COLUMN_LED_COLOR, conversation.ledColor)
            put(Conversation.COLUMN_MUTE, conversation.mute)
            put(Conversation.COLUMN_READ, conversation.read)
            put(Conversation.COLUMN_ARCHIVED, conversation.archive)
            put(Conversation.COLUMN_PRIVATE, conversation.private)
            put(Conversation.COLUMN_BLOCKED, conversation.blocked)
            put(Conversation.COLUMN_SIM_SUBSCRIPTION_ID, conversation.simSubscriptionId)
            put(Conversation.COLUMN_FOLDER_ID, conversation.folderId)
            put(Conversation.COLUMN_SMS_ENCRYPT, conversation.smsEncryptEnabled)
        }
        updateConversation(context, conversation.id, values)
    }

    fun updateConversationContactSettings(context: Context, conversation: Conversation) {
        // Writes only the fields that come from the contact, leaving settings and message state
        // alone.
        val values = ContentValues().apply {
            put(Conversation.COLUMN_TITLE, conversation.title)
            put(Conversation.COLUMN_IMAGE_URI, conversation.imageUri)
            put(Conversation.COLUMN_FROM_CONTACT, conversation.isFromContact)
        }
        updateConversation(context, conversation.id, values)
    }

    /** Returns the number of conversations updated (0 when no conversation has the id). */
    fun updateConversationBackgroundInfo(context: Context, conversationId: Long, backgroundInfo: String?): Int =
        updateConversation(context, conversationId, ContentValues().apply { put(Conversation.COLUMN_BACKGROUND_INFO, backgroundInfo) })

    /**
     * Blocking only sets the flag; the conversation's messages stay, and the lists above hide the
     * conversation by that flag.
     */
    fun updateConversationBlocked(context: Context, conversationId: Long, blocked: Boolean) {
        updateConversation(context, conversationId, ContentValues().apply { put(Conversation.COLUMN_BLOCKED, blocked) })
    }

    /**
     * Shortcuts for updateConversationBlocked with a fixed flag.
     */
    fun blockConversation(context: Context, conversationId: Long) = updateConversationBlocked(context, conversationId, true)

    fun unBlockConversation(context: Context, conversationId: Long) = updateConversationBlocked(context, conversationId, false)

    @JvmOverloads
    fun archiveConversation(context: Context, conversationId: Long, useApi: Boolean = true) {
        // Sets only the archived flag, leaving the pinned, folder and read state as they are.
        updateConversation(context, conversationId, ContentValues().apply { put(Conversation.COLUMN_ARCHIVED, true) })
    }

    @JvmOverloads
    fun unarchiveConversation(context: Context, conversationId: Long, useApi: Boolean = true) {
        // Clears only the archived flag.
        updateConversation(context, conversationId, ContentValues().apply { put(Conversation.COLUMN_ARCHIVED, false) })
    }

    /** Stores the conversation's changed settings. */
    @JvmStatic
    fun onConversationUpdated(context: Context, conversation: Conversation) {
        // Writes every setting through updateConversationSettings, with its default useApi.
        updateConversationSettings(context, conversation)
    }

    fun deleteConversation(context: Context, conversationId: Long) {
        // The conversation's messages and drafts are deleted before the conversation row itself,
        // each in its own statement.
        val db = database(context)
        db.delete(Message.TABLE, "${Message.COLUMN_CONVERSATION_ID}=?", arrayOf(conversationId.toString()))
        db.delete(TABLE_DRAFT, "conversation_id=?", arrayOf(conversationId.toString()))
        db.delete(Conversation.TABLE, "${Conversation.COLUMN_ID}=?", arrayOf(conversationId.toString()))
    }

    /**
     * Counts blocked conversations that are still unread.
     */
    fun getBlockedAndUnreadConversationCount(context: Context): Int = count(context,
        "select count(*) from ${Conversation.TABLE} where ${Conversation.COLUMN_BLOCKED}=1 and ${Conversation.COLUMN_READ}=0")

    /**
     * Counts all blocked conversations, read or not.
     */
    fun getBlacklistConversationCount(context: Context): Int =
        count(context, "select count(*) from ${Conversation.TABLE} where ${Conversation.COLUMN_BLOCKED}=1")

    /**
     * Counts messages whose conversation is currently blocked, through a subquery on the
     * conversation ids.
     */
    fun getMessageTotalCountInBlockConversation(context: Context): Int = count(context,
        "select count(*) from ${Message.TABLE} where ${Message.COLUMN_CONVERSATION_ID} in " +
            "(select ${Conversation.COLUMN_ID} from ${Conversation.TABLE} where ${Conversation.COLUMN_BLOCKED}=1)")

    // ---- folders

    @JvmOverloads
    fun insertFolder(context: Context, folder: Folder, useApi: Boolean = true) {
        // A folder with id 0 gets a new id, written back onto it; an existing folder with the same
        // id is replaced entirely.
        if (folder.id == 0L) folder.id = generateId()
        val values = ContentValues().apply {
            put(Folder.COLUMN_ID, folder.id)
            put(Folder.COLUMN_NAME, folder.name)
            put(Folder.COLUMN_PRIORITY, folder.priority)
            put(Folder.COLUMN_COLOR, folder.colors.color)
            put(Folder.COLUMN_COLOR_DARK, folder.colors.colorDark)
            put(Folder.COLUMN_COLOR_LIGHT, folder.colors.colorLight)
            put(Folder.COLUMN_COLOR_ACCENT, folder.colors.colorAccent)
        }
        database(context).insertWithOnConflict(Folder.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Folders are listed by priority, lowest first, the same order that the next-priority query
     * extends.
     */
    fun getFoldersAsList(context: Context): List<Folder> =
        list(database(context).query(Folder.TABLE, null, null, null, null, null, "${Folder.COLUMN_PRIORITY} asc")) {
            Folder().apply { fillFromCursor(it) }
        }

    /** The priority for a new folder: after all the others. */
    fun getFolderPriority(context: Context): Int =
        count(context, "select ifnull(max(${Folder.COLUMN_PRIORITY}), -1) + 1 from ${Folder.TABLE}")

    /**
     * Changes only this folder's priority; other folders are not renumbered.
     */
    fun updateFolderPriority(context: Context, folder: Folder, priority: Int) {
        database(context).update(Folder.TABLE, ContentValues().apply { put(Folder.COLUMN_PRIORITY, priority) },
            "${Folder.COLUMN_ID}=?", arrayOf(folder.id.toString()))
    }

    fun renameFolder(context: Context, folder: Folder, name: String) {
        // The Folder object is updated as well as its row, so the caller's copy matches.
        folder.name = name
        database(context).update(Folder.TABLE, ContentValues().apply { put(Folder.COLUMN_NAME, name) },
            "${Folder.COLUMN_ID}=?", arrayOf(folder.id.toString()))
    }

    @JvmOverloads
    fun deleteFolder(context: Context, folderId: Long, useApi: Boolean = true) {
        val db = database(context)
        // Once the folder row is gone, its conversations get a null folder id, so none of them
        // points at the deleted folder.
        db.delete(Folder.TABLE, "${Folder.COLUMN_ID}=?", arrayOf(folderId.toString()))
        db.update(Conversation.TABLE, ContentValues().apply { putNull(Conversation.COLUMN_FOLDER_ID) },
            "${Conversation.COLUMN_FOLDER_ID}=?", arrayOf(folderId.toString()))
    }

    @JvmOverloads
    fun addConversationToFolder(context: Context, conversationId: Long, folderId: Long, useApi: Boolean = true) {
        // A conversation holds at most one folder id, so adding it to a folder moves it out of any
        // folder it was in.
        updateConversation(context, conversationId, ContentValues().apply { put(Conversation.COLUMN_FOLDER_ID, folderId) })
    }

    @JvmOverloads
    fun removeConversationFromFolder(context: Context, conversationId: Long, useApi: Boolean = true) {
        // Clears the folder id the same way deleteFolder does for every member.
        updateConversation(context, conversationId, ContentValues().apply { putNull(Conversation.COLUMN_FOLDER_ID) })
    }

    // ---- messages

    fun insertAllMessages(messages: List<ContentValues>, context: Context, listener: ((Int) -> Unit)?) {
        val db = database(context)
        // The ContentValues are stored as given, so they must already contain the ids. One
        // transaction covers the list and is rolled back if anything throws, and the listener gets
        // a running count from 1.
        db.beginTransaction()
        try {
            messages.forEachIndexed { index, values ->
                db.insertWithOnConflict(Message.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                listener?.invoke(index + 1)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Stores the message in the conversation and brings the conversation's snippet, time and read
     * state up to date. Returns the message's id when returnMessageId, else the conversation's id.
     */
    @JvmOverloads
    fun insertMessage(context: Context, message: Message, conversationId: Long, returnMessageId: Boolean = false): Long {
        // The message is first tied to the conversation, so its values carry the right
        // conversation id.
        message.conversationId = conversationId
        val values = values(message)
        // Read back from the values because values() may have just generated it; the message
        // object then carries the same id as its row.
        val messageId = values.getAsLong(Message.COLUMN_ID)
        message.id = messageId
        database(context).insert(Message.TABLE, null, values)

        val conversation = ContentValues().apply {
            // The conversation takes the message's time and read flag, so an unread incoming
            // message marks the conversation unread and a read one marks it read.
            put(Conversation.COLUMN_TIMESTAMP, message.timestamp)
            put(Conversation.COLUMN_READ, message.read)
            // Only plain text becomes the snippet; any other mime type leaves the previous snippet
            // in place.
            if (message.mimeType == MimeType.TEXT_PLAIN) {
                put(Conversation.COLUMN_SNIPPET, message.data)
            }
        }
        updateConversation(context, conversationId, conversation)
        return if (returnMessageId) messageId else conversationId
    }

    /** Stores the message in the conversation of the numbers, created first when there is none; returns the conversation's id. */
    fun insertMessage(message: Message, phoneNumbers: String, context: Context): Long {
        // Looks the numbers up through the id matcher first, so the same numbers in another format
        // or order reuse the existing conversation.
        val conversationId = findConversationId(context, phoneNumbers) ?: createConversation(phoneNumbers, context)
        return insertMessage(context, message, conversationId)
    }

    /**
     * Null when no message has the id.
     */
    fun getMessage(context: Context, messageId: Long): Message? =
        messages(context, "${Message.COLUMN_ID}=?", arrayOf(messageId.toString()), "${Message.COLUMN_TIMESTAMP} asc").firstOrNull()

    /**
     * Every message of every conversation, oldest first.
     */
    fun getAllMessages(context: Context): List<Message> = messages(context, null, null, "${Message.COLUMN_TIMESTAMP} asc")

    /**
     * One conversation's messages, oldest first, in the order a thread is read.
     */
    fun getMessages(context: Context, conversationId: Long): List<Message> = messages(context,
        "${Message.COLUMN_CONVERSATION_ID}=?", arrayOf(conversationId.toString()), "${Message.COLUMN_TIMESTAMP} asc")

    /**
     * Every message that has a mime type other than plain text, newest first.
     */
    fun getAllMediaMessages(context: Context): List<Message> = messages(context,
        "${Message.COLUMN_MIME_TYPE}!=? and ${Message.COLUMN_MIME_TYPE} is not null", arrayOf(MimeType.TEXT_PLAIN),
        "${Message.COLUMN_TIMESTAMP} desc")

    /**
     * Starred messages from all conversations, newest first.
     */
    fun getStarredMessageAsList(context: Context): List<Message> =
        messages(context, "${Message.COLUMN_STARRED}=1", null, "${Message.COLUMN_TIMESTAMP} desc")

    fun searchMessagesAsList(context: Context, query: String?, limit: Int): List<Message> {
        if (query.isNullOrEmpty()) return emptyList()
        // Only plain-text messages are searched, newest first; an empty or null query returns
        // nothing.
        return messages(context, "${Message.COLUMN_DATA} like ? and ${Message.COLUMN_MIME_TYPE}=?",
            arrayOf("%$query%", MimeType.TEXT_PLAIN), "${Message.COLUMN_TIMESTAMP} desc", limit.toString())
    }

    fun searchConversationMessagesAsList(context: Context, query: String?, conversationId: Long, limit: Int): List<Message> {
        if (query.isNullOrEmpty()) return emptyList()
        // Works like searchMessagesAsList, limited to the one conversation.
        return messages(context, "${Message.COLUMN_CONVERSATION_ID}=? and ${Message.COLUMN_DATA} like ? and " +
            "${Message.COLUMN_MIME_TYPE}=?", arrayOf(conversationId.toString(), "%$query%", MimeType.TEXT_PLAIN),
            "${Message.COLUMN_TIMESTAMP} desc", limit.toString())
    }

    /** The time of the latest stored message, 0 when there is none. */
    fun getMessageMaxTimestamp(context: Context): Long =
        database(context).rawQuery("select max(${Message.COLUMN_TIMESTAMP}) from ${Message.TABLE}", null)
            .use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L }

    fun updateMessageData(context: Context, messageId: Long, data: String) {
        // Changes only the body; the conversation's snippet is not refreshed.
        database(context).update(Message.TABLE, ContentValues().apply { put(Message.COLUMN_DATA, data) },
            "${Message.COLUMN_ID}=?", arrayOf(messageId.toString()))
    }

    fun starMessage(context: Context, message: Message, star: Boolean) {
        // Both the object and its row change.
        message.starred = star
        database(context).update(Message.TABLE, ContentValues().apply { put(Message.COLUMN_STARRED, star) },
            "${Message.COLUMN_ID}=?", arrayOf(message.id.toString()))
    }

    fun lockMessage(context: Context, message: Message, lock: Boolean) {
        // Locked messages are the ones that cleanupOldMessagesInConversation keeps.
        message.locked = lock
        database(context).update(Message.TABLE, ContentValues().apply { put(Message.COLUMN_LOCKED, lock) },
            "${Message.COLUMN_ID}=?", arrayOf(message.id.toString()))
    }

    /** Deletes the message and shows the conversation's latest remaining text as its snippet. */
    fun deleteMessageAndUpdateConversationSnippet(context: Context, messageId: Long) {
        // Reading the message first gives its conversation id; if the message is missing, the
        // method ends here and nothing changes.
        val message = getMessage(context, messageId) ?: return
        database(context).delete(Message.TABLE, "${Message.COLUMN_ID}=?", arrayOf(messageId.toString()))
        // After the delete, the newest remaining message decides the snippet and the time.
        val latest = messages(context, "${Message.COLUMN_CONVERSATION_ID}=?", arrayOf(message.conversationId.toString()),
            "${Message.COLUMN_TIMESTAMP} desc", "1").firstOrNull()
        updateConversation(context, message.conversationId, ContentValues().apply {
            // The snippet is emptied when the conversation has no messages left or its newest one
            // is not plain text; the timestamp is moved only when a message remains.
            put(Conversation.COLUMN_SNIPPET, if (latest?.mimeType == MimeType.TEXT_PLAIN) latest.data else "")
            if (latest != null) put(Conversation.COLUMN_TIMESTAMP, latest.timestamp)
        })
    }

    /** Deletes the conversation's unlocked messages older than the timestamp. */
    fun cleanupOldMessagesInConversation(context: Context, conversationId: Long, timestamp: Long) {
        // Messages exactly at the timestamp stay, because the comparison is strict, and locked
        // messages stay at any age.
        database(context).delete(Message.TABLE, "${Message.COLUMN_CONVERSATION_ID}=? and ${Message.COLUMN_TIMESTAMP}<? and " +
            "${Message.COLUMN_LOCKED}=0", arrayOf(conversationId.toString(), timestamp.toString()))
    }

    /** A readable summary of the message: type, time, sender and mime type. */
    fun getMessageDetails(context: Context, messageId: Long): String {
        // An unknown id gives an empty string.
        val message = getMessage(context, messageId) ?: return ""
        // Any type not listed here reads as "Sent".
        val type = when (message.type) {
            Message.TYPE_RECEIVED -> "Received"
            Message.TYPE_SENDING -> "Sending"
            Message.TYPE_ERROR -> "Error"
            Message.TYPE_DELIVERED -> "Delivered"
            Message.TYPE_INFO -> "Info"
            else -> "Sent"
        }
        // The date and time follow the device's own date and time format settings.
        val time = android.text.format.DateFormat.getDateFormat(context).format(message.timestamp) + " " +
            android.text.format.DateFormat.getTimeFormat(context).format(message.timestamp)
        val builder = StringBuilder().append("Type: ").append(type).append('\n').append("Date: ").append(time)
        // The From line appears only when the message has a sender.
        if (message.from != null) builder.append('\n').append("From: ").append(message.from)
        return builder.append('\n').append("Mime type: ").append(message.mimeType).toString()
    }

    // ---- drafts

    fun insertDraft(context: Context?, conversationId: Long, data: String, mimeType: String): Long {
        // A null context stores nothing and returns -1.
        context ?: return -1
        val db = database(context)
        // Any earlier draft of the conversation is removed first, so one draft per conversation
        // remains.
        db.delete(TABLE_DRAFT, "conversation_id=?", arrayOf(conversationId.toString()))
        val values = ContentValues().apply {
            put("_id", generateId())
            put("conversation_id", conversationId)
            put("data", data)
            put("mime_type", mimeType)
        }
        // SQLite's insert returns the row id, which for an integer primary key _id is the
        // generated id itself, or -1 when the insert fails.
        return db.insert(TABLE_DRAFT, null, values)
    }

    /** The conversation's text draft, null when it has none. */
    fun getDraft(context: Context, conversationId: Long): String? =
        database(context).query(TABLE_DRAFT, arrayOf("data"), "conversation_id=? and mime_type=?",
            arrayOf(conversationId.toString(), MimeType.TEXT_PLAIN), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    fun deleteDrafts(context: Context, conversationId: Long) {
        // Removes all drafts of the conversation, whatever their mime type.
        database(context).delete(TABLE_DRAFT, "conversation_id=?", arrayOf(conversationId.toString()))
    }

    // ---- blacklists

    fun insertBlacklist(context: Context, blacklist: Blacklist): Long {
        // A blacklist entry with id 0 gets a new id, set on the object, before it is inserted.
        if (blacklist.id == 0L) blacklist.id = generateId()
        return database(context).insert(Blacklist.TABLE, null, values(blacklist).apply { put(Blacklist.COLUMN_ID, blacklist.id) })
    }

    /**
     * Rewrites the number, phrase and type of the row with this id, and returns the number of rows
     * changed.
     */
    fun updateBlacklist(context: Context, blacklist: Blacklist): Int =
        database(context).update(Blacklist.TABLE, values(blacklist), "${Blacklist.COLUMN_ID}=?", arrayOf(blacklist.id.toString()))

    fun deleteBlacklist(context: Context, id: Long) {
        database(context).delete(Blacklist.TABLE, "${Blacklist.COLUMN_ID}=?", arrayOf(id.toString()))
    }

    fun deleteBlacklistByPhoneNumbers(context: Context, phoneNumbers: String) {
        // Matches the stored text exactly, not through the id matcher, so a differently formatted
        // number is not removed.
        database(context).delete(Blacklist.TABLE, "${Blacklist.COLUMN_PHONE_NUMBER}=?", arrayOf(phoneNumbers))
    }

    fun getBlacklistsAsList(context: Context): List<Blacklist> = blacklists(context, null, null)

    /**
     * Exact match on the type text.
     */
    fun getBlacklistListByType(context: Context, blacklistType: String): List<Blacklist> =
        blacklists(context, "${Blacklist.COLUMN_TYPE}=?", arrayOf(blacklistType))

    /** The number's blacklist entry; an unsaved one for the number when it is not blacklisted. */
    fun getBlacklistByNumber(context: Context, phoneNumber: String): Blacklist =
        blacklists(context, "${Blacklist.COLUMN_PHONE_NUMBER}=?", arrayOf(phoneNumber)).firstOrNull()
            ?: Blacklist().apply { this.phoneNumber = phoneNumber }

    // ---- privates

    fun insertPrivate(context: Context, private: Private): Long {
        // A private entry with id 0 gets a new id, set on the object.
        if (private.id == 0L) private.id = generateId()
        val values = ContentValues().apply {
            put(Private.COLUMN_ID, private.id)
            put(Private.COLUMN_PHONE_NUMBER, private.phoneNumber)
        }
        // Returns the row id, or -1 when the insert fails.
        return database(context).insert(Private.TABLE, null, values)
    }

    /**
     * Rows come in whatever order SQLite returns them.
     */
    fun getPrivateAsList(context: Context): ArrayList<Private> =
        list(database(context).query(Private.TABLE, null, null, null, null, null, null)) {
            Private().apply { fillFromCursor(it) }
        }

    fun deletePrivate(context: Context, id: Long) {
        database(context).delete(Private.TABLE, "${Private.COLUMN_ID}=?", arrayOf(id.toString()))
    }

    fun deletePrivateByPhoneNumbers(context: Context, phoneNumbers: String) {
        // Like the blacklist version, this compares the stored number text exactly.
        database(context).delete(Private.TABLE, "${Private.COLUMN_PHONE_NUMBER}=?", arrayOf(phoneNumbers))
    }

    // ---- scheduled messages

    fun getScheduledMessageCount(context: Context): Int =
        count(context, "select count(*) from ${ScheduledMessage.TABLE}")

    /**
     * Earliest timestamp first.
     */
    fun getScheduledMessagesAsList(context: Context): List<ScheduledMessage> =
        list(database(context).query(ScheduledMessage.TABLE, null, null, null, null, null, "${ScheduledMessage.COLUMN_TIMESTAMP} asc")) {
            ScheduledMessage().apply { fillFromCursor(it) }
        }

    fun insertScheduledMessage(context: Context, message: ScheduledMessage): Long {
        // A message with id 0 gets a new id, which is set on it and added to the values.
        if (message.id == 0L) message.id = generateId()
        return database(context).insert(ScheduledMessage.TABLE, null, scheduledValues(message).apply {
            put(ScheduledMessage.COLUMN_ID, message.id)
        })
    }

    fun updateScheduledMessage(context: Context, message: ScheduledMessage) {
        // Rewrites every scheduled field of the row with the message's id.
        database(context).update(ScheduledMessage.TABLE, scheduledValues(message),
            "${ScheduledMessage.COLUMN_ID}=?", arrayOf(message.id.toString()))
    }

    fun deleteScheduledMessage(context: Context, id: Long) {
        database(context).delete(ScheduledMessage.TABLE, "${ScheduledMessage.COLUMN_ID}=?", arrayOf(id.toString()))
    }

    /**
     * Holds no id: insertScheduledMessage adds it, and updateScheduledMessage uses it only to pick
     * the row.
     */
    private fun scheduledValues(message: ScheduledMessage) = ContentValues().apply {
        put(ScheduledMessage.COLUMN_TO, message.to)
        put(ScheduledMessage.COLUMN_DATA, message.data)
        put(ScheduledMessage.COLUMN_MIME_TYPE, message.mimeType)
        put(ScheduledMessage.COLUMN_TIMESTAMP, message.timestamp)
        put(ScheduledMessage.COLUMN_TITLE, message.title)
        put(ScheduledMessage.COLUMN_REPEAT, message.repeat)
        put(ScheduledMessage.COLUMN_SIM_SUBSCRIPTION_ID, message.simSubscriptionId)
    }

    // ---- templates

    @JvmOverloads
    fun insertTemplate(context: Context, template: Template, useApi: Boolean = true): Long {
        // A template with id 0 gets a new id, set on the object.
        if (template.id == 0L) template.id = generateId()
        val values = ContentValues().apply {
            put(Template.COLUMN_ID, template.id)
            put(Template.COLUMN_TEXT, template.text)
            put(Template.COLUMN_PRIORITY, template.priority)
        }
        return database(context).insert(Template.TABLE, null, values)
    }

    /**
     * Lowest priority first.
     */
    fun getTemplatesAsList(context: Context): List<Template> =
        list(database(context).query(Template.TABLE, null, null, null, null, null, "${Template.COLUMN_PRIORITY} asc")) {
            Template().apply { fillFromCursor(it) }
        }

    /**
     * ifnull turns the max of an empty table into -1, so the first template gets 0; with
     * priorities 0 to 3 stored, the next is 4. Folders get their next priority the same way.
     */
    fun getNewTemplatePriority(context: Context): Int =
        count(context, "select ifnull(max(${Template.COLUMN_PRIORITY}), -1) + 1 from ${Template.TABLE}")

    fun updateTemplate(context: Context, template: Template) {
        // Changes only the text; priority changes go through updateTemplatePriority.
        database(context).update(Template.TABLE, ContentValues().apply { put(Template.COLUMN_TEXT, template.text) },
            "${Template.COLUMN_ID}=?", arrayOf(template.id.toString()))
    }

    fun updateTemplatePriority(context: Context, template: Template, priority: Int) {
        database(context).update(Template.TABLE, ContentValues().apply { put(Template.COLUMN_PRIORITY, priority) },
            "${Template.COLUMN_ID}=?", arrayOf(template.id.toString()))
    }

    @JvmOverloads
    fun deleteTemplate(context: Context, id: Long, useApi: Boolean = true) {
        database(context).delete(Template.TABLE, "${Template.COLUMN_ID}=?", arrayOf(id.toString()))
    }

    // ---- auto replies

    /** Returns the stored auto reply's id. */
    @JvmOverloads
    fun insertAutoReply(context: Context, autoReply: AutoReply, useApi: Boolean = true): Long {
        // Unlike the other inserts, which only replace an id of 0, any id of 0 or below is
        // replaced here.
        if (autoReply.id <= 0L) autoReply.id = generateId()
        database(context).insert(AutoReply.TABLE, null, values(autoReply).apply { put(AutoReply.COLUMN_ID, autoReply.id) })
        // The id set on the object is returned, whatever the insert itself returns.
        return autoReply.id
    }

    /**
     * Rewrites the type, pattern and response of the row with this id, and returns the number of
     * rows changed.
     */
    @JvmOverloads
    fun updateAutoReply(context: Context, autoReply: AutoReply, useApi: Boolean = true): Int =
        database(context).update(AutoReply.TABLE, values(autoReply), "${AutoReply.COLUMN_ID}=?", arrayOf(autoReply.id.toString()))

    /**
     * Returns the number of rows deleted, 0 when the id is unknown.
     */
    @JvmOverloads
    fun deleteAutoReply(context: Context, id: Long, useApi: Boolean = true): Int =
        database(context).delete(AutoReply.TABLE, "${AutoReply.COLUMN_ID}=?", arrayOf(id.toString()))

    /**
     * A null type is searched as empty text, so it finds rows stored with an empty type.
     */
    fun getAutoRepliesAsListByType(context: Context, type: String?): List<AutoReply> =
        list(database(context).query(AutoReply.TABLE, null, "${AutoReply.COLUMN_TYPE}=?", arrayOf(type ?: ""),
            null, null, null)) {
            AutoReply().apply { fillFromCursor(it) }
        }

    // ---- reminders

    fun getReminder(context: Context, id: Long): Reminder? =
        list(database(context).query(Reminder.TABLE, null, "${Reminder.COLUMN_ID}=?", arrayOf(id.toString()),
            null, null, null)) {
            Reminder().apply { fillFromCursor(it) }
        }.firstOrNull()

    /** Stores the reminder under a new id, set on it, and returns that id. */
    fun insertReminderBlocking(context: Context, reminder: Reminder): Long {
        // Any existing id is overwritten, so every call stores a new row and never updates an
        // earlier one.
        reminder.id = generateId()
        // A create time of 0 means unset and becomes the current time; a time already given is
        // kept.
        if (reminder.createTime == 0L) reminder.createTime = System.currentTimeMillis()
        val values = ContentValues().apply {
            put(Reminder.COLUMN_ID, reminder.id)
            put(Reminder.COLUMN_MESSAGE_ID, reminder.messageId)
            put(Reminder.COLUMN_DATA, reminder.reminderData)
            put(Reminder.COLUMN_DESCRIBE, reminder.reminderDesc)
            put(Reminder.COLUMN_TIME, reminder.reminderTime)
            put(Reminder.COLUMN_CREATE_TIME, reminder.createTime)
            put(Reminder.COLUMN_IS_COMPLETE, reminder.isComplete)
            put(Reminder.COLUMN_HAS_SHOW, reminder.hasShow)
            put(Reminder.COLUMN_RECEIPT_NUMBER, reminder.reminderReceiptNumber)
        }
        database(context).insert(Reminder.TABLE, null, values)
        return reminder.id
    }

    /** Sets the reminder's text, time and number; a new time makes it pending (not shown) again. */
    fun updateReminder(context: Context, desc: String, time: Long, receiptNumber: String?, reminder: Reminder): Int {
        reminder.reminderDesc = desc
        // hasShow is reset only when the time really changes: moving from 1000 to 2000 makes the
        // reminder pending again, while saving 1000 again leaves it as shown.
        if (reminder.reminderTime != time) reminder.hasShow = false
        reminder.reminderTime = time
        reminder.reminderReceiptNumber = receiptNumber
        val values = ContentValues().apply {
            put(Reminder.COLUMN_DESCRIBE, desc)
            put(Reminder.COLUMN_TIME, time)
            put(Reminder.COLUMN_RECEIPT_NUMBER, receiptNumber)
            put(Reminder.COLUMN_HAS_SHOW, reminder.hasShow)
        }
        // Returns the number of rows changed, 0 when the reminder was never stored.
        return database(context).update(Reminder.TABLE, values, "${Reminder.COLUMN_ID}=?", arrayOf(reminder.id.toString()))
    }

    // ---- retryable requests

    fun insertRetryableRequest(context: Context, request: RetryableRequest) {
        // A request with id 0 gets a new id, set on the object.
        if (request.id == 0L) request.id = generateId()
        val values = ContentValues().apply {
            put(RetryableRequest.COLUMN_ID, request.id)
            put(RetryableRequest.COLUMN_TYPE, request.type)
            put(RetryableRequest.COLUMN_DATA_ID, request.dataId)
            put(RetryableRequest.COLUMN_ERROR_TIMESTAMP, request.errorTimestamp)
        }
        database(context).insert(RetryableRequest.TABLE, null, values)
    }
}
