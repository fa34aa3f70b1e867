/*
 * Checks a number against every stored blacklist entry with PhoneNumberUtils.compare, skipping
 * entries without a number. An empty blacklist gives false.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.telephony.PhoneNumberUtils
import xyz.fenvaria.messenger.shared.data.DataSource

object BlacklistUtils {

    /** Whether the blacklist already holds this number (written in any format). */
    fun isSameBlacklistPhoneNumber(context: Context, phoneNumber: String): Boolean =
        DataSource.getBlacklistsAsList(context).any {
            !it.phoneNumber.isNullOrEmpty() && PhoneNumberUtils.compare(it.phoneNumber, phoneNumber)
        }
}
