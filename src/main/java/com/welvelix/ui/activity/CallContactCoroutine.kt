/*
 * Places a phone call to a conversation's number. It loads the conversation in the caller's
 * context, then on the main thread builds a tel: URI and starts an ACTION_CALL intent, showing a
 * short toast for each failure.
 */
package com.welvelix.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource

suspend fun MarkUnreadMessageActivity.CallContactCoroutine(conversationId: Long) {
    // It stops before any lookup if the activity is finishing or destroyed, and it ends silently
    // when no conversation is found.
    if (this.isFinishing || this.isDestroyed) return
    val conversation = DataSource.getConversation(this@CallContactCoroutine, conversationId) ?: return
    withContext(Dispatchers.Main) {
        // Very long number strings only get a warning; the call is still attempted
        if ((conversation.phoneNumbers?.length ?: 0) >= 91) {
            Toast.makeText(this@CallContactCoroutine, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
        // A null number shows the toast and returns only from withContext, so no intent is built.
        val dial = "tel:" + (conversation.phoneNumbers ?: run {
            Toast.makeText(this@CallContactCoroutine, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            return@withContext
        })
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse(dial)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@CallContactCoroutine, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(this@CallContactCoroutine, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
        } catch (e: NullPointerException) {
            Toast.makeText(this@CallContactCoroutine, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
    }
}
