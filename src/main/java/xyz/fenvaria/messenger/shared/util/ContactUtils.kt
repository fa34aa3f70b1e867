/*
 * Reads the device contacts provider in two ways. Single numbers are looked up directly through
 * PhoneLookup (lookup and its callers), and phone rows or group memberships are read in bulk into
 * Contact and ContactGroup objects. Other helpers answer the same questions against a Contact list
 * already in memory. Phone numbers arrive as comma-separated strings split by numbers, and both
 * paths key numbers by matcher's last seven digits, so formatting differences and country prefixes
 * collapse into one entry. Provider errors become null, empty or partial results; only
 * findContactId throws.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.ImageContact

/**
 * Lookups in the device's contacts (ContactsContract) by phone number.
 */
object ContactUtils {

    /**
     * Column order matters: queryPhones and searchContacts read index 0 as contact id, 1 as name,
     * 2 as number and 3 as thumbnail URI.
     */
    private val PHONE_PROJECTION = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
    )

    /** A contact group of the device with the numbers of its members, comma separated. */
    class ContactGroup(val id: Long, val title: String?, val phoneNumbers: String) {
        // The group id becomes the contact id, and the comma-joined member numbers become its
        // phone number.
        fun toContact(): Contact = Contact().apply {
            id = this@ContactGroup.id
            name = title
            phoneNumber = phoneNumbers
        }
    }

    /** An individual without a photo whose title starts with a letter shows that letter as avatar. */
    fun shouldDisplayContactLetter(conversation: Conversation): Boolean {
        val title = conversation.title
        // For example, the title Anna gives true, while +1 555 gives false because '+' is not a
        // letter.
        return conversation.imageUri.isNullOrEmpty() && !conversation.isGroup &&
            !title.isNullOrEmpty() && title[0].isLetter()
    }

    /** A row's avatar: the conversation's colour with its letter (or the group icon), or its picture where it has one. */
    fun bindAvatar(conversation: Conversation, color: ImageView?, image: ImageView?, imageLetter: TextView?, groupIcon: ImageView?) {
        // Every view is optional; a null one is skipped.
        color?.setImageDrawable(ColorDrawable(conversation.colors.color))
        groupIcon?.visibility = if (conversation.isGroup) View.VISIBLE else View.GONE
        if (conversation.imageUri.isNullOrEmpty()) {
            // Clearing first cancels any load still pending for a reused row, so an older picture
            // cannot arrive after the letter is set.
            image?.let { Glide.with(it).clear(it) }
            image?.setImageDrawable(null)
            imageLetter?.text = if (shouldDisplayContactLetter(conversation)) {
                // title is non-empty here, since shouldDisplayContactLetter returned true.
                conversation.title!!.substring(0, 1)
            } else {
                null
            }
        } else {
            imageLetter?.text = null
            image?.let { Glide.with(it).load(Uri.parse(conversation.imageUri)).into(it) }
        }
    }

    /**
     * For example, " 555, ,666" gives [555, 666]; null gives an empty list.
     */
    private fun numbers(phoneNumbers: String?): List<String> =
        phoneNumbers?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /** The last 7 digits, as numbers are matched elsewhere in the app. */
    private fun matcher(number: String): String {
        // For example, +1 (555) 123-4567 gives 1234567, 911 stays 911, and text without digits,
        // such as Alice, is kept trimmed as it is.
        val digits = number.filter { it.isDigit() }
        return if (digits.isEmpty()) number.trim() else digits.takeLast(7)
    }

    private fun <T> lookup(context: Context, number: String, column: String, read: (android.database.Cursor, Int) -> T?): T? {
        // A blank number is never queried.
        if (number.isBlank()) return null
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        return try {
            // Only the first matching row and the one requested column are read. Query errors,
            // such as a missing contacts permission, give null.
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { c ->
                if (c.moveToFirst()) read(c, 0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The contact names of the numbers, joined by ", "; a number without a contact stands as itself. */
    fun findContactNames(phoneNumbers: String?, context: Context?): String =
        numbers(phoneNumbers).joinToString(", ") { number ->
            if (context == null) number else lookup(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME) { c, i -> c.getString(i) } ?: number
        }

    /** The photo of the number's contact; none for a group. */
    fun findImageUri(phoneNumber: String?, context: Context?): String? {
        val list = numbers(phoneNumber)
        // Anything other than exactly one number, or no context, returns null without querying.
        if (list.size != 1 || context == null) return null
        return lookup(context, list[0], ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI) { c, i -> c.getString(i) }
    }

    /** The id of the first number's contact; throws NoSuchElementException when there is none. */
    fun findContactId(phoneNumber: String?, context: Context): Int {
        // Only the first number is looked up; the rest are ignored.
        val number = numbers(phoneNumber).firstOrNull() ?: throw NoSuchElementException("no number")
        // The contact row id as an Int; no match throws with the number in the message.
        return lookup(context, number, ContactsContract.PhoneLookup._ID) { c, i -> c.getInt(i) }
            ?: throw NoSuchElementException("no contact for $number")
    }

    /**
     * As in findContactId, only the first number counts, but absence gives false instead of
     * throwing.
     */
    fun isExistsContactByPhoneNumber(phoneNumber: String?, context: Context): Boolean =
        numbers(phoneNumber).firstOrNull()?.let { number ->
            lookup(context, number, ContactsContract.PhoneLookup._ID) { c, i -> c.getLong(i) } != null
        } ?: false

    fun openContactDetails(context: Context, contactId: Long) {
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If no app can show the contact, the exception is printed and nothing opens.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openContactDetails(context: Context, contactId: Int) = openContactDetails(context, contactId.toLong())

    private fun queryPhones(context: Context, dataSource: DataSource, selection: String?, args: Array<String>?): List<Contact> {
        // Keyed by matcher, in insertion order, so the output follows the name sort.
        val result = LinkedHashMap<String, Contact>()
        try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, selection, args,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " asc"
            )?.use { c ->
                while (c.moveToNext()) {
                    val number = c.getString(2) ?: continue
                    val key = matcher(number)
                    // Rows come sorted by name, so when two contacts share the last seven digits,
                    // the alphabetically first one is kept.
                    if (result.containsKey(key)) continue
                    // Looked up only to carry over a stored avatar colour; without one, a random
                    // colour is chosen.
                    val stored = dataSource.getContact(context, number)
                    result[key] = Contact().apply {
                        // A fresh id from the data source on every call, so repeated reads give
                        // the same contact new ids.
                        id = dataSource.generateId()
                        name = c.getString(1)
                        phoneNumber = PhoneNumbersUtils.clearFormatting(number)
                        idMatcher = key
                        imageUri = c.getString(3)
                        colors = stored?.colors ?: ColorUtils.getRandomAvatarColor(context)
                    }
                }
            }
        } catch (e: Exception) {
            // An error mid-read keeps the rows read so far, and that partial list is returned.
            e.printStackTrace()
        }
        return result.values.toList()
    }

    /** All device contacts with a phone number, one per number, keeping colours already stored. */
    fun queryContacts(context: Context, dataSource: DataSource): List<Contact> =
        queryPhones(context, dataSource, null, null)

    /** The contacts changed since the last sync of the data. */
    fun queryContactByUpdateTimestamp(context: Context): List<Contact>? {
        // The last sync time defaults to 0, so before any sync every contact with a later update
        // timestamp is returned.
        val lastSync = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            .getLong("user_last_sync_data_time", 0L)
        return queryPhones(context, DataSource,
            ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " > ?", arrayOf(lastSync.toString()))
    }

    /** The device's contact groups that have members with phone numbers. */
    fun queryContactGroups(context: Context): List<ContactGroup> {
        val groups = ArrayList<ContactGroup>()
        try {
            context.contentResolver.query(
                ContactsContract.Groups.CONTENT_URI,
                arrayOf(ContactsContract.Groups._ID, ContactsContract.Groups.TITLE),
                ContactsContract.Groups.DELETED + " = 0", null, null
            )?.use { c ->
                while (c.moveToNext()) {
                    val groupId = c.getLong(0)
                    val numbers = groupNumbers(context, groupId)
                    // Groups without any member phone number are left out. The numbers are joined
                    // with ", ", which numbers splits back apart.
                    if (numbers.isNotEmpty()) groups += ContactGroup(groupId, c.getString(1), numbers.joinToString(", "))
                }
            }
        } catch (e: Exception) {
            // An error keeps the groups already collected, including one thrown from groupNumbers.
            e.printStackTrace()
        }
        return groups
    }

    private fun groupNumbers(context: Context, groupId: Long): List<String> {
        val contactIds = ArrayList<String>()
        // First query: the ids of the contacts whose membership row points at this group.
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID),
            ContactsContract.Data.MIMETYPE + " = ? and " + ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId.toString()), null
        )?.use { c -> while (c.moveToNext()) contactIds += c.getLong(0).toString() }
        if (contactIds.isEmpty()) return emptyList()
        val numbers = LinkedHashMap<String, String>()
        // Second query: the phones of those contacts, with one ? placeholder per id bound to the
        // id strings; ids 4 and 9, for example, give CONTACT_ID in (?,?).
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " in (" + contactIds.joinToString(",") { "?" } + ")",
            contactIds.toTypedArray(), null
        )?.use { c ->
            while (c.moveToNext()) {
                val number = c.getString(0) ?: continue
                // getOrPut keeps the first formatting seen for each seven-digit key, so a number
                // shared by several members appears once.
                numbers.getOrPut(matcher(number)) { PhoneNumbersUtils.clearFormatting(number) }
            }
        }
        return numbers.values.toList()
    }

    /** The recipient ids of the SMS provider with their addresses. */
    fun queryRecipients(context: Context): HashMap<String, String> = SmsMmsUtils.queryRecipient(context)

    /** The addresses of a thread's space separated recipient ids, joined by ", ". */
    fun optFindContactNumbers(recipientIds: String, recipients: Map<String, String>): String =
        recipientIds.split(" ").mapNotNull { recipients[it.trim()] }.joinToString(", ")

    private fun find(number: String, contacts: List<Contact>): Contact? {
        // Uses the stored idMatcher when present and otherwise derives one from the phone number;
        // the first contact in list order wins.
        val key = matcher(number)
        return contacts.firstOrNull { (it.idMatcher ?: it.phoneNumber?.let { n -> matcher(n) }) == key }
    }

    /** The names of the numbers' contacts, joined by ", "; a number without a contact stands as itself. */
    fun findContactsName(phoneNumbers: String?, contacts: List<Contact>): String =
        numbers(phoneNumbers).joinToString(", ") { find(it, contacts)?.name ?: it }

    /** The same, or null when no number has a contact. */
    fun optFindContactNames(phoneNumbers: String?, contacts: List<Contact>): String? {
        // Returns null unless at least one number matches. If one does, unmatched numbers still
        // appear as themselves, as in Bob, 666.
        val list = numbers(phoneNumbers)
        if (list.none { find(it, contacts) != null }) return null
        return findContactsName(phoneNumbers, contacts)
    }

    /** The photo of a single number's contact; none for a group. */
    fun findImageUri(phoneNumbers: String?, contacts: List<Contact>): String? = optFindImageUri(phoneNumbers, contacts)

    fun optFindImageUri(phoneNumbers: String?, contacts: List<Contact>): String? {
        val list = numbers(phoneNumbers)
        // Only a single number gets a photo; a group string such as 555, 666 gives null.
        if (list.size != 1) return null
        return find(list[0], contacts)?.imageUri
    }

    /** Whether every number belongs to a contact. */
    fun findContactFlag(phoneNumbers: String?, contacts: List<Contact>): Boolean = optFindContactFlag(phoneNumbers, contacts)

    fun optFindContactFlag(phoneNumbers: String?, contacts: List<Contact>): Boolean {
        val list = numbers(phoneNumbers)
        // An empty or null string gives false, not the vacuous true that all would return on an
        // empty list.
        return list.isNotEmpty() && list.all { find(it, contacts) != null }
    }

    /** Device contacts whose name or number matches the query; null when the query fails. */
    fun searchContacts(context: Context, query: String?): List<ImageContact>? {
        // An empty query gives an empty list, not null; null is reserved for a failed query.
        if (query.isNullOrEmpty()) return emptyList()
        return try {
            val uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(query))
            val result = LinkedHashMap<String, ImageContact>()
            context.contentResolver.query(uri, PHONE_PROJECTION, null, null, null)?.use { c ->
                while (c.moveToNext()) {
                    val number = c.getString(2) ?: continue
                    // One result per seven-digit key, and the first row found wins. Each search
                    // gives its results a new random avatar colour.
                    result.getOrPut(matcher(number)) {
                        ImageContact(c.getLong(0), c.getString(1), PhoneNumbersUtils.clearFormatting(number),
                            c.getString(3), ColorUtils.getRandomAvatarColor(context))
                    }
                }
            }
            result.values.toList()
        } catch (e: Exception) {
            null
        }
    }
}
