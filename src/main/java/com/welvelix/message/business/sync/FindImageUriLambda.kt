/*
 * Suspend extension that only passes phoneNumber and contacts to ContactUtils.optFindImageUri,
 * returning its nullable result.
 */
package com.welvelix.message.business.sync

import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.util.ContactUtils

suspend fun CoroutineScope.FindImageUriLambda(phoneNumber: String, contacts: List<Contact>): String? {
    return ContactUtils.optFindImageUri(phoneNumber, contacts)
}
