/*
 * Suspend extension that only hands phoneNumber and contacts to ContactUtils.optFindContactFlag
 * and returns its Boolean.
 */
package com.welvelix.message.business.sync

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.util.ContactUtils

suspend fun CoroutineScope.FindContactFlagLambda(phoneNumber: String, contacts: List<Contact>): Boolean {
    return ContactUtils.optFindContactFlag(phoneNumber, contacts)
}
