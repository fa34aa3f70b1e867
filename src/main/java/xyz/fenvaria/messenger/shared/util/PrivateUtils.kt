/*
 * Checks numbers against the private contacts stored in DataSource, and adds new private contacts.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.telephony.PhoneNumberUtils
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Private

/**
 * The private contacts: numbers whose conversations are kept in the private box.
 */
object PrivateUtils {

    /**
     * Whether the number is one of the private contacts, however either is formatted.
     */
    fun isPrivateNumber(context: Context, phoneNumber: String): Boolean {
        // Reads the whole list on every call.
        return DataSource.getPrivateAsList(context).any { private ->
            val number = private.phoneNumber
            // Entries without a number are skipped; PhoneNumberUtils.compare ignores formatting
            // differences between the two numbers.
            number != null && PhoneNumberUtils.compare(number, phoneNumber)
        }
    }

    /**
     * Stores the number as a private contact.
     */
    fun addPrivateContact(context: Context, private: Private) {
        DataSource.insertPrivate(context, private)
    }
}
