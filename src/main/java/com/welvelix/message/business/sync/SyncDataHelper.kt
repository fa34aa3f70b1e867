/*
 * Copies the device's contacts, SMS/MMS messages and conversations into the local DataSource.
 * syncMessages drives the run: it stores the sync time, replaces the stored contacts through
 * syncContacts, and passes those contacts to loadConversations. loadConversations inserts the
 * messages and fills in each conversation's phone numbers, title, image, contact flag and colors.
 * syncMessages then inserts the conversations. The shared syncStatus is 0 while a run is in
 * progress and 1 once it finishes.
 */
package com.welvelix.message.business.sync

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.ImageUtils
import xyz.fenvaria.messenger.shared.util.SmsMmsUtils

/**
 * 同步数据的帮助类
 *
 * 主要用于查询消息数据并插入到本地的数据库中
 */
object SyncDataHelper {
    private const val TAG = "SyncDataHelper"

    var maxRetries: Int = 3

    var syncAttempts: Int = 0

    /**
     * 同步数据的状态
     * -1:未开始 0:开始同步 1:同步完成
     */
    var syncStatus: Int = -1

    /**
     * 同步联系人
     *
     * @param context Context对象
     * @return 联系人列表
     */
    @JvmStatic
    fun syncContacts(context: Context): List<Contact> {
        // When no contacts are found, the method returns before groups are queried, so the
        // contacts already stored are not deleted.
        val contacts = ContactUtils.queryContacts(context, DataSource).toMutableList()
        if (contacts.isEmpty()) return emptyList()
        val groups = ContactUtils.queryContactGroups(context)
        contacts.addAll(groups.map { it.toContact() })
        // Deleting before inserting replaces the stored set, which then holds the contacts plus
        // the groups converted by toContact.
        DataSource.deleteAllContacts(context)
        DataSource.insertContacts(context, contacts, null)
        return contacts
    }

    /**
     * 查询会话
     *
     * @param context 会话上下文
     * @param lifecycleScope 协程生命周期
     * @param contacts 联系人列表
     */
    suspend fun loadConversations(
        context: Context?, lifecycleScope: LifecycleCoroutineScope, contacts: List<Contact>
    ): List<Conversation> {
        // A null context yields an empty list, and no messages are inserted.
        if (context == null) return emptyList()
        val conversations = mutableListOf<Conversation>()
        // The recipient and conversation queries start at once on the IO dispatcher and run
        // alongside the message query.
        val recipientsTask =
            lifecycleScope.async(Dispatchers.IO) { ContactUtils.queryRecipients(context) }
        val conversationsTask =
            lifecycleScope.async(Dispatchers.IO) { SmsMmsUtils.queryConversations(context) }
        // Messages are awaited first while recipients and conversations are still loading; the
        // message insert waits for the conversations query, which reads the newest stored message.
        val messages = lifecycleScope.async(Dispatchers.IO) {
            SmsMmsUtils.queryMessages(context)
        }.await()
        Log.d(TAG, "queryMessages: ${messages.size}")
        val recipients = recipientsTask.await()
        conversations.addAll(conversationsTask.await())
        // Messages are inserted only after both the recipient and conversation queries have
        // completed.
        DataSource.insertAllMessages(messages, context, null)
        Log.d(TAG, "queryConversations: ${conversations.size}")
        // With no conversations, the messages are still stored, but no conversation is enriched.
        if (conversations.isEmpty()) return conversations
        for (conversation in conversations) {
            val phoneNumbers =
                ContactUtils.optFindContactNumbers(conversation.recipientId ?: "0", recipients)
            conversation.phoneNumbers = phoneNumbers
            conversation.idMatcher = SmsMmsUtils.createIdMatcher(phoneNumbers).default

            // The three lookups for one conversation run concurrently, and each conversation is
            // handled only after the previous one finishes.
            val contactsTask =
                lifecycleScope.async { ContactUtils.findContactsName(phoneNumbers, contacts) }
            val imageUriTask =
                lifecycleScope.async { ContactUtils.findImageUri(phoneNumbers, contacts) }
            val fromContactTask =
                lifecycleScope.async { ContactUtils.findContactFlag(phoneNumbers, contacts) }
            conversation.imageUri = imageUriTask.await()
            conversation.title = contactsTask.await()
            conversation.fromContact = fromContactTask.await()

            ImageUtils.fillConversationColors(conversation, context)
        }
        return conversations
    }

    /**
     * 同步消息
     */
    suspend fun syncMessages(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        // This is set before any work, so a run that throws leaves syncStatus at 0.
        syncStatus = 0
        // 缓存时间
        val cacheTime = System.currentTimeMillis()
        val preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // 将同步消息的时间缓存
        preferences?.edit()?.run {
            // The sync time is saved before any data is read, so it is recorded even when the sync
            // later fails.
            putLong("user_last_sync_data_time", cacheTime)
            apply()
        }
        val contacts = syncContacts(context)
        val conversations = loadConversations(context, lifecycleScope, contacts)
        Log.d(TAG, "syncMessage: ${conversations.size}")
        // An empty result still marks the sync as complete without a conversation insert.
        if (conversations.isEmpty()) {
            syncStatus = 1
            return
        }
        try {
            DataSource.insertConversationsOnly(conversations, context, null)
            syncStatus = 1
        } catch (exception: Exception) {
            // After ensureActionable, the insert is retried once; if the retry throws, the
            // exception propagates and syncStatus stays 0.
            DataSource.ensureActionable(context)
            DataSource.insertConversationsOnly(conversations, context, null)
            syncStatus = 1
        }
    }
}
