/*
 * Exposes SmsMmsUtils.queryRecipient as a suspend invoke, returning its string map unchanged.
 */
package com.welvelix.message.business.sync

import android.content.Context
import xyz.fenvaria.messenger.shared.util.SmsMmsUtils

class RecipientQueryCoroutine(private val context: Context) {

    suspend operator fun invoke(): HashMap<String, String> {
        return SmsMmsUtils.queryRecipient(context)
    }
}
