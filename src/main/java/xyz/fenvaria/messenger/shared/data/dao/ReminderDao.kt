/*
 * Gives read, write and delete access to the SQLite "reminder" table through
 * DataSource.database(context), and turns rows into Reminder objects with fillFromCursor. Most
 * single-row writers first check that the row exists with isReminderIdExists or isMessageIdExists.
 * They return -1 when it is missing or when the write throws, and otherwise the number of rows
 * affected. updateReminder and deleteReminder choose between the _id and the message_id key, and
 * the batch versions loop over them inside one transaction. Readers close their cursors through
 * use or finally, except getReminderCursor, which hands the open cursor to its caller.
 */
package xyz.fenvaria.messenger.shared.data.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Calendar

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Reminder

/**
 * The object holds no mutable state, and each method takes a Context only to reach
 * DataSource.database.
 */
object ReminderDao {
    private const val TAG = "ReminderDao"

    /**
     * 添加提醒 - 防重复插入
     */
    fun insertReminder(context: Context, reminder: Reminder): Long {
        // 检查 ID 是否已存在
        if (isAnyIdExists(context, id = reminder.id)) {
            // Only the _id is passed to isAnyIdExists, so an existing id returns -1 without
            // writing, while message_id is not checked and several rows may share one messageId.
            return -1L
        }

        // The row gets a fresh key from DataSource.generateId() rather than reminder.id. It starts
        // with has_show and is_complete set to false and create_time set to the current epoch
        // milliseconds, and these are the flags getReminderCursor later filters on.
        val values = ContentValues().apply {
            put("_id", DataSource.generateId())
            put("message_id", reminder.messageId)
            put("reminder_data", reminder.reminderData)
            put("reminder_describe", reminder.reminderDesc)
            put("reminder_time", reminder.reminderTime)
            put("has_show", false)
            put("create_time", System.currentTimeMillis())
            put("is_complete", false)
            put("reminder_receipt_number", reminder.reminderReceiptNumber)
        }

        // On success insert returns the new row id. A constraint violation is caught and mapped to
        // -1, the same value as the duplicate-id case, so callers cannot tell the two apart.
        return try {
            DataSource.database(context).insert("reminder", null, values)
        } catch (e: SQLiteConstraintException) {
            Log.e(TAG, "insertCarBluetooth error: ${e.message}")
            return -1L
        }
    }

    /**
     * 根据ID更新提醒
     */
    fun updateReminderById(context: Context, reminder: Reminder): Int {
        // This update writes every column, including create_time, is_complete and has_show,
        // straight from the Reminder. Callers should pass a fully loaded object, for example one
        // from getReminderById, or the stored flags are replaced by whatever the object holds.
        if (!isReminderIdExists(context, reminder.id)) {
            Log.w(TAG, "updateReminderById: reminder with id ${reminder.id} does not exist")
            return -1
        }

        val values = ContentValues().apply {
            put("message_id", reminder.messageId)
            put("reminder_data", reminder.reminderData)
            put("reminder_describe", reminder.reminderDesc)
            put("reminder_time", reminder.reminderTime)
            put("create_time", reminder.createTime)
            put("is_complete", reminder.isComplete)
            put("has_show", reminder.hasShow)
            put("reminder_receipt_number", reminder.reminderReceiptNumber)
        }

        // Returns the number of rows matched by _id, normally 1, and any exception is logged and
        // turned into -1.
        return try {
            DataSource.database(context).update(
                "reminder",
                values,
                "_id = ?",
                arrayOf(reminder.id.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "updateReminderById error: ${e.message}")
            -1
        }
    }

    /**
     * 根据 messageId 更新提醒
     */
    fun updateReminderByMessageId(
        context: Context,
        messageId: Long,
        data: String?,
        desc: String?,
        time: Long?,
        isRevoked: Boolean = false
    ): Int {

        // The update is keyed on message_id, so every row sharing that messageId is changed and
        // the result is the total count.
        if (!isMessageIdExists(context, messageId)) {
            Log.w(TAG, "updateReminderByMessageId: message with id $messageId does not exist")
            return -1
        }

        // ContentValues.put with a null value writes NULL, so passing null for data, desc or time
        // clears that column instead of leaving it unchanged.
        val values = ContentValues().apply {
            put("reminder_data", data)
            put("reminder_describe", desc)
            put("reminder_time", time)
        }

        return try {
            DataSource.database(context).update(
                "reminder",
                values,
                "message_id = ?",
                arrayOf(messageId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "updateReminderByMessageId error: ${e.message}")
            -1
        }
    }

    /**
     * 根据 reminderId 深度清理提醒
     */
    fun deleteReminderById(context: Context, reminderId: Long): Int {

        // The existence check makes a missing id return -1 rather than 0, and callers such as
        // deleteReminders count only positive results as deletions.
        if (!isReminderIdExists(context, reminderId)) {
            Log.w(TAG, "deleteReminderById: reminder with id $reminderId does not exist")
            return -1
        }

        return try {
            DataSource.database(context).delete(
                "reminder",
                "_id = ?",
                arrayOf(reminderId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "deleteReminderById error: ${e.message}")
            -1
        }
    }

    /**
     * 根据 messageId 深度清理提醒
     */
    fun deleteReminderByMessageId(context: Context, messageId: Long): Int {

        // Removes every row with this message_id and returns how many were removed.
        if (!isMessageIdExists(context, messageId)) {
            Log.w(TAG, "deleteReminderByMessageId: message with id $messageId does not exist")
            return -1
        }

        return try {
            DataSource.database(context).delete(
                "reminder",
                "message_id = ?",
                arrayOf(messageId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "deleteReminderByMessageId error: ${e.message}")
            -1
        }
    }

    /**
     * 智能清理提醒 - 同时深度清理提醒（数据库物理删除）
     */
    fun deleteReminder(context: Context, reminder: Reminder): Int {
        // The key is chosen by precedence: a positive, existing _id comes first, then a positive,
        // existing messageId. With id 0 and messageId 42, the first branch is skipped and all rows
        // whose message_id is 42 are deleted; with id 0 and a null messageId, the call falls
        // through to -1.
        return when {
            // 优先用 id 清理
            reminder.id > 0 && isReminderIdExists(context, reminder.id) -> {
                deleteReminderById(context, reminder.id)
            }
            // 其次用 messageId 清理
            reminder.messageId?.let { it > 0 } ?: false &&
                    isMessageIdExists(context, reminder.messageId!!) -> {
                // A null messageId makes the let yield null, which ?: turns into false, so the !!
                // here is reached only with a non-null value.
                deleteReminderByMessageId(context, reminder.messageId!!)
            }

            else -> {
                Log.w(TAG, "deleteReminder: no valid id found for deletion")
                -1
            }
        }
    }

    /**
     * 查重API - 单字段
     */
    fun isReminderIdExists(context: Context, id: Long): Boolean {
        // Only _id is projected and only the row count is tested, so no row data is read. The
        // finally block closes the cursor even if count throws.
        val cursor = DataSource.database(context).query(
            "reminder",
            arrayOf("_id"),
            "_id = ?",
            arrayOf(id.toString()),
            null, null, null
        )

        return try {
            cursor.count > 0
        } finally {
            cursor.close()
        }
    }

    /**
     * 查重API - 单字段 messageId
     */
    fun isMessageIdExists(context: Context, messageId: Long): Boolean {
        // Same check as isReminderIdExists but on message_id; it is true when at least one row
        // carries the messageId.
        val cursor = DataSource.database(context).query(
            "reminder",
            arrayOf("message_id"),
            "message_id = ?",
            arrayOf(messageId.toString()),
            null, null, null
        )

        return try {
            cursor.count > 0
        } finally {
            cursor.close()
        }
    }

    /**
     * 查重API - 灵活版本
     */
    fun isAnyIdExists(context: Context, id: Long? = null, messageId: Long? = null): Boolean {
        // With neither key there is nothing to build a WHERE clause from, so the method answers
        // false without querying.
        if (id == null && messageId == null) return false

        // Builds an OR of the given keys. id 5 with messageId 9 gives "_id = ? OR message_id = ?"
        // with args ["5", "9"], and id alone gives "_id = ?" with ["5"]. The result is true if
        // either key matches.
        val conditions = StringBuilder()
        val args = mutableListOf<String>()

        id?.let {
            conditions.append("_id = ?")
            args.add(it.toString())
        }

        messageId?.let {
            if (conditions.isNotEmpty()) conditions.append(" OR ")
            conditions.append("message_id = ?")
            args.add(it.toString())
        }

        val cursor = DataSource.database(context).query(
            "reminder",
            arrayOf("_id"),
            conditions.toString(),
            args.toTypedArray(),
            null, null, null
        )

        return try {
            cursor.count > 0
        } finally {
            cursor.close()
        }
    }

    /**
     * Parses with the pattern "yyyy-MM-dd HH:mm:ss" and lets Calendar carry any overflow, so
     * adding 30 minutes to 23:45:00 gives 00:15:00 on the following day, and a negative
     * minutesToAdd moves backward. On a parse failure it logs and returns the input unchanged,
     * which shrinks the callers' BETWEEN window to that single value.
     */
    private fun calculateEndTime(currentTime: String, minutesToAdd: Int): String {
        return try {
            // Creating the formatter inside each call keeps calls independent, since
            // SimpleDateFormat holds mutable parsing state.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = dateFormat.parse(currentTime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.MINUTE, minutesToAdd)

            dateFormat.format(calendar.time)
        } catch (e: Exception) {
            Log.e(TAG, "calculateEndTime error: ${e.message}")
            currentTime // 如果解析失败，返回原时间
        }
    }

    /**
     * 获取所有提醒
     */
    fun getAllReminders(context: Context, orderBy: String = "_id DESC"): List<Reminder> {
        // Reads every row, newest _id first by default, and an empty table yields an empty list.
        // orderBy is placed into the SQL as it is, so it must be a valid ORDER BY expression.
        return DataSource.database(context).query("reminder",
            null, null, null, null, null, orderBy
        ).use { cursor ->
            val reminders = mutableListOf<Reminder>()
            while (cursor.moveToNext()) {
                val reminder = Reminder()
                reminder.fillFromCursor(cursor)
                reminders.add(reminder)
            }
            reminders
        }
    }

    /**
     * 获取未提醒已经存在的提醒数据
     */
    fun getReminderCursor(context: Context, orderBy: String = "_id DESC"): Cursor {
        // Selects reminders that are neither completed nor shown. Those booleans were written
        // through ContentValues and are stored as 0 or 1, hence the "0" arguments. The cursor is
        // returned open, so the caller must close it.
        return DataSource.database(context).query("reminder",
            null, "is_complete = ? AND has_show = ?", arrayOf("0", "0"),
            null, null, orderBy
        )
    }


    /**
     * 获取指定 ID 的提醒
     */
    fun getReminderById(context: Context, reminderId: Long): Reminder? {
        // Maps the first row for the _id, or returns null when none matches; use closes the cursor
        // in both cases.
        return DataSource.database(context).query("reminder",
            null, "_id = ?", arrayOf(reminderId.toString()),
            null, null, null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                val reminder = Reminder()
                reminder.fillFromCursor(cursor)
                reminder
            } else null
        }
    }

    /**
     * 获取指定 ID 的message 提醒
     */
    fun getReminderByMessageId(context: Context, messageId: Long): Reminder? {
        // message_id can match several rows and no order is given, so which row comes first is
        // left to SQLite, and only that row is mapped.
        return DataSource.database(context).query("reminder",
            null, "message_id = ?",
            arrayOf(messageId.toString()), null, null, null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                val reminder = Reminder()
                reminder.fillFromCursor(cursor)
                reminder
            } else null
        }
    }

    /**
     * 根据 reminder_receipt_number 获取提醒
     */
    fun getRemindersByReceiptNumber(context: Context, reminderReceiptNumber: String): List<Reminder> {
        // Sorting by create_time ascending puts the oldest reminder with this receipt number
        // first.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_receipt_number = ?",
            selectionArgs = arrayOf(reminderReceiptNumber),
            orderBy = "create_time ASC"
        )
    }

    /**
     * 根据条件获取提醒
     */
    fun getRemindersByCondition(
        context: Context,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        orderBy: String? = null,
        limit: Int? = null
    ): List<Reminder> {
        // Shared reader for most queries below. A null selection returns all rows. limit is passed
        // as text, so 10 becomes "10", and null leaves the result unbounded.
        return DataSource.database(context).query("reminder",
            null, selection, selectionArgs, null, null, orderBy,
            limit?.toString()
        ).use { cursor ->
            val reminders = mutableListOf<Reminder>()
            while (cursor.moveToNext()) {
                val reminder = Reminder()
                reminder.fillFromCursor(cursor)
                reminders.add(reminder)
            }
            reminders
        }
    }

    /**
     * 获取即将到来的提醒 分钟粒度
     */
    fun getUpcomingReminders(context: Context, currentTime: String, minutesAhead: Int = 30): List<Reminder> {
        // The window runs from currentTime to currentTime plus minutesAhead, with both ends
        // included because of BETWEEN. A currentTime ending in 09:50:00 with the default 30 gives
        // an end bound ending in 10:20:00.
        val endTime = calculateEndTime(currentTime, minutesAhead)

        return getRemindersByCondition(
            context = context,
            selection = "reminder_time BETWEEN ? AND ?",
            selectionArgs = arrayOf(currentTime, endTime),
            orderBy = "reminder_time ASC"
        )
    }

    /**
     * 获取已过期的提醒
     */
    fun getExpiredReminders(context: Context, currentTime: String): List<Reminder> {
        // The bound is strictly earlier than currentTime, so a reminder due exactly at currentTime
        // is listed by getUpcomingReminders but not here.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_time < ?",
            selectionArgs = arrayOf(currentTime),
            orderBy = "reminder_time DESC"
        )
    }

    /**
     * 搜索提醒 - 根据 reminder_data
     */
    fun searchRemindersByData(context: Context, searchText: String): List<Reminder> {
        // Wrapping the text in % makes a substring match, and any % or _ inside searchText also
        // acts as a LIKE wildcard.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_data LIKE ?",
            selectionArgs = arrayOf("%$searchText%"),
            orderBy = "reminder_time DESC"
        )
    }

    /**
     * 搜索提醒 - 根据reminder_describe
     */
    fun searchRemindersByDesc(context: Context, searchText: String): List<Reminder> {
        // Same substring match as searchRemindersByData, applied to the description column.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_describe LIKE ?",
            selectionArgs = arrayOf("%$searchText%"),
            orderBy = "reminder_time DESC"
        )
    }

    /**
     * 搜索提醒 - 根据 data 或 desc
     */
    fun searchRemindersByDataOrDesc(context: Context, searchText: String): List<Reminder> {
        // The pattern is bound twice, once per column, and a row matching both columns is still
        // returned once.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_data LIKE ? OR " +
                       "reminder_describe LIKE ?",
            selectionArgs = arrayOf("%$searchText%", "%$searchText%"),
            orderBy = "reminder_time DESC"
        )
    }

    /**
     * 获取有描述的提醒
     */
    fun getRemindersWithDesc(context: Context, orderBy: String = "reminder_time DESC"): List<Reminder> {
        // NULL needs its own test because "!= ''" is not true for NULL. With it, this filter and
        // the one in getRemindersWithoutDesc split the table between them.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_describe IS NOT NULL AND " +
                       "reminder_describe != ''",
            orderBy = orderBy,
        )
    }

    /**
     * 获取无描述的提醒
     */
    fun getRemindersWithoutDesc(context: Context, orderBy: String = "reminder_time DESC"): List<Reminder> {
        // Selects the rows getRemindersWithDesc leaves out: a NULL or empty description.
        return getRemindersByCondition(
            context = context,
            selection = "reminder_describe IS NULL OR " +
                       "reminder_describe = ''",
            orderBy = orderBy,
        )
    }

    /**
     * 获取即将到来的提醒数量
     */
    fun getUpcomingReminderCount(context: Context, currentTime: String, minutesAhead: Int = 30): Int {
        // Counts the same inclusive window that getUpcomingReminders lists, so for equal arguments
        // the count matches that list's size.
        val endTime = calculateEndTime(currentTime, minutesAhead)
        return getReminderCount(
            context = context,
            selection = "reminder_time BETWEEN ? AND ?",
            selectionArgs = arrayOf(currentTime, endTime)
        )
    }

    /**
     * 获取已过期的提醒数量
     */
    fun getExpiredReminderCount(context: Context, currentTime: String): Int {
        // Uses the same strict "<" bound as getExpiredReminders.
        return getReminderCount(
            context = context,
            selection = "reminder_time < ?",
            selectionArgs = arrayOf(currentTime)
        )
    }

    /**
     * 根据条件获取提醒数量
     */
    fun getReminderCount(
        context: Context,
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ): Int {
        // COUNT(*) returns one row even when nothing matches, so the value is read from that row,
        // and the 0 fallback covers a cursor with no rows.
        val cursor = DataSource.database(context).query("reminder",
            arrayOf("COUNT(*)"), selection, selectionArgs, null, null, null
        )
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else 0
        } finally {
            cursor.close()
        }
    }

    /**
     * 分页获取提醒数据
     */
    fun getRemindersByPage(
        context: Context,
        page: Int,
        pageSize: Int,
        orderBy: String = "_id DESC"
    ): List<Reminder> {
        // page is zero-based, and the limit string takes the SQLite form "offset, count". Page 2
        // with pageSize 20 gives "40, 20", which skips 40 rows and returns at most 20.
        val offset = page * pageSize
        return DataSource.database(context).query("reminder",
            null, null, null, null, null, orderBy,
            "$offset, $pageSize"
        ).use { cursor ->
            val reminders = mutableListOf<Reminder>()
            while (cursor.moveToNext()) {
                val reminder = Reminder()
                reminder.fillFromCursor(cursor)
                reminders.add(reminder)
            }
            reminders
        }
    }

    /**
     * 批量删除提醒 - 根据ID列表
     */
    fun deleteRemindersByIds(context: Context, reminderIds: List<Long>): Int {
        // An empty list returns 0 without touching the database.
        if (reminderIds.isEmpty()) return 0

        // One placeholder per id keeps the values bound rather than spliced into the SQL; [3, 7,
        // 9] gives "_id IN (?,?,?)" with ["3", "7", "9"]. Ids that do not exist are ignored, and
        // the count reflects only the rows removed.
        val placeholders = reminderIds.joinToString(",") { "?" }
        val args = reminderIds.map { it.toString() }.toTypedArray()

        return try {
            DataSource.database(context).delete(
                "reminder",
                "_id IN ($placeholders)",
                args
            )
        } catch (e: Exception) {
            Log.e(TAG, "deleteRemindersByIds error: ${e.message}")
            -1
        }
    }

    /**
     * 批量删除提醒 - 根据messageId列表
     */
    fun deleteRemindersByMessageIds(context: Context, messageIds: List<Long>): Int {
        // Same empty-list shortcut as deleteRemindersByIds.
        if (messageIds.isEmpty()) return 0

        // Built like the id batch, and every row carrying any listed messageId is removed.
        val placeholders = messageIds.joinToString(",") { "?" }
        val args = messageIds.map { it.toString() }.toTypedArray()

        return try {
            DataSource.database(context).delete(
                "reminder",
                "message_id IN ($placeholders)",
                args
            )
        } catch (e: Exception) {
            Log.e(TAG, "deleteRemindersByMessageIds error: ${e.message}")
            -1
        }
    }

    /**
     * 根据条件删除提醒
     */
    fun deleteRemindersByCondition(
        context: Context,
        whereClause: String,
        whereArgs: Array<String>? = null
    ): Int {
        // whereClause is used as given, and a null whereArgs suits a clause with no placeholders.
        // There is no existence check, so no match returns 0, while -1 means an exception was
        // thrown.
        return try {
            DataSource.database(context).delete(
                "reminder",
                whereClause,
                whereArgs
            )
        } catch (e: Exception) {
            Log.e(TAG, "deleteRemindersByCondition error: ${e.message}")
            -1
        }
    }

    /**
     * 删除所有过期提醒
     */
    fun deleteExpiredReminders(context: Context, currentTime: String): Int {
        // Removes rows whose reminder_time is before currentTime, the same set getExpiredReminders
        // returns.
        return try {
            DataSource.database(context).delete(
                "reminder",
                "reminder_time < ?",
                arrayOf(currentTime)
            )
        } catch (e: Exception) {
            Log.e(TAG, "deleteExpiredReminders error: ${e.message}")
            -1
        }
    }

    /**
     * 删除所有提醒数据
     */
    fun deleteAllReminders(context: Context): Int {
        return try {
            // A null where clause matches every row in the table.
            DataSource.database(context).delete("reminder", null, null)
        } catch (e: Exception) {
            Log.e(TAG, "deleteAllReminders error: ${e.message}")
            -1
        }
    }

    /**
     * 全量更新提醒数据
     */
    fun updateReminder(context: Context, reminder: Reminder): Int {
        // Same key precedence as deleteReminder. The _id branch writes the full row. The messageId
        // branch writes only data, description and time to every row with that messageId, so
        // is_complete and has_show keep their stored values.
        return when {
            reminder.id > 0 && isReminderIdExists(context, reminder.id) -> {
                updateReminderById(context, reminder)
            }
            reminder.messageId?.let { it > 0 } ?: false &&
                    isMessageIdExists(context, reminder.messageId!!) -> {
                updateReminderByMessageId(
                    context = context,
                    messageId = reminder.messageId!!,
                    data = reminder.reminderData,
                    desc = reminder.reminderDesc,
                    time = reminder.reminderTime,
                    isRevoked = reminder.hasShow
                )
            }

            else -> {
                Log.w(TAG, "updateReminder: no valid id found for update")
                -1
            }
        }
    }

    /**
     * 批量更新提醒
     */
    fun updateReminders(context: Context, reminders: List<Reminder>): Int {
        // Runs updateReminder for each item inside one transaction and counts only results above
        // 0, so -1 and 0 are not counted. If an exception escapes the loop,
        // setTransactionSuccessful is skipped and endTransaction rolls the transaction back, while
        // the method still returns the count gathered up to that point.
        var successCount = 0
        DataSource.database(context).apply {
            beginTransaction()
            try {
                reminders.forEach { reminder ->
                    if (updateReminder(context, reminder) > 0) {
                        successCount++
                    }
                }
                setTransactionSuccessful()
            } catch (e: Exception) {
                Log.e(TAG, "updateReminders error: ${e.message}")
            } finally {
                endTransaction()
            }
        }
        return successCount
    }

    /**
     * 批量删除提醒
     */
    fun deleteReminders(context: Context, reminders: List<Reminder>): Int {
        // Same transactional loop as updateReminders but using deleteReminder; a reminder counts
        // once when its delete removes one or more rows.
        var successCount = 0
        DataSource.database(context).apply {
            beginTransaction()
            try {
                reminders.forEach { reminder ->
                    if (deleteReminder(context, reminder) > 0) {
                        successCount++
                    }
                }
                setTransactionSuccessful()
            } catch (e: Exception) {
                Log.e(TAG, "deleteReminders error: ${e.message}")
            } finally {
                endTransaction()
            }
        }
        return successCount
    }

    /**
     * 更新特定字段 - 描述
     */
    fun updateReminderDesc(context: Context, reminderId: Long, desc: String?): Int {
        // Calls the String overload of updateReminderField with the column fixed to
        // reminder_describe.
        return updateReminderField(context, reminderId, "reminder_describe", desc)
    }

    /**
     * 更新特定字段 - 通用字符串字段
     */
    fun updateReminderField(context: Context, reminderId: Long, fieldName: String, value: String?): Int {
        // fieldName becomes the column key as given and must name a reminder column, and only the
        // value is bound. A missing id or an exception returns -1.
        if (!isReminderIdExists(context, reminderId)) {
            Log.w(TAG, "updateReminderField: reminder with id $reminderId does not exist")
            return -1
        }

        val values = ContentValues().apply {
            put(fieldName, value)
        }

        return try {
            DataSource.database(context).update(
                "reminder",
                values,
                "_id = ?",
                arrayOf(reminderId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "updateReminderField error: ${e.message}")
            -1
        }
    }

    /**
     * 更新特定字段 - 布尔字段
     */
    fun updateReminderField(context: Context, reminderId: Long, fieldName: String, value: Boolean?): Int {
        // Boolean overload for flags such as is_complete and has_show. The value is stored as 1 or
        // 0, which matches the "0" filter in getReminderCursor, and a null value writes NULL.
        if (!isReminderIdExists(context, reminderId)) {
            Log.w(TAG, "updateReminderField: reminder with id $reminderId does not exist")
            return -1
        }

        val values = ContentValues().apply {
            put(fieldName, value)
        }

        return try {
            DataSource.database(context).update(
                "reminder",
                values,
                "_id = ?",
                arrayOf(reminderId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "updateReminderField error: ${e.message}")
            -1
        }
    }

    /**
     * 更新提醒描述 - 根据 messageId
     */
    fun updateReminderDescByMessageId(context: Context, messageId: Long, desc: String?): Int {
        // Changes only the description of every row with this messageId and leaves the other
        // columns as stored.
        if (!isMessageIdExists(context, messageId)) {
            Log.w(TAG, "updateReminderDescByMessageId: message with id $messageId does not exist")
            return -1
        }

        val values = ContentValues().apply {
            put("reminder_describe", desc)
        }

        return try {
            DataSource.database(context).update(
                "reminder",
                values,
                "message_id = ?",
                arrayOf(messageId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "updateReminderDescByMessageId error: ${e.message}")
            -1
        }
    }

    /**
     * 根据 messageId 更新完成状态
     */
    fun updateReminderByMessageId(context: Context, messageId: Long, isComplete: Boolean): Int {
        // This overload of updateReminderByMessageId writes only is_complete, to all rows with
        // that messageId, so true is stored as 1 and the rest of each row is untouched.
        if (!isMessageIdExists(context, messageId)) {
            Log.w(TAG, "updateReminderByMessageId: message with id $messageId does not exist")
            return -1
        }

        val values = ContentValues().apply {
            put("is_complete", isComplete)
        }

        return try {
            DataSource.database(context).update(
                "reminder",
                values,
                "message_id = ?",
                arrayOf(messageId.toString())
            )
        } catch (e: Exception) {
            Log.e(TAG, "updateReminderByMessageId error: ${e.message}")
            -1
        }
    }
}
