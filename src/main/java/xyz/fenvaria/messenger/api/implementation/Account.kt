/*
 * Reads every account field afresh from the default SharedPreferences on each access, so nothing
 * is cached and a change to a stored key shows on the next read.
 */
package xyz.fenvaria.messenger.api.implementation

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.concurrent.AppContextHolder

/**
 * The signed-in messaging account, kept in the default preferences. This build has no account
 * server to sign in to, so nothing writes these keys and exists() stays false; the phone then acts
 * as the primary device.
 */
object Account {

    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)

    val accountId: String?
        get() = prefs.getString("account_id", null)

    val deviceId: String?
        get() = prefs.getString("device_id", null)

    /**
     * Falls back to -1 when device_id is missing or is not a number, for example "abc".
     */
    val id: Long
        get() = deviceId?.toLongOrNull() ?: -1L

    val primaryDeviceId: Long
        get() = prefs.getLong("primary_device_id", -1L)

    /**
     * Defaults to true when the key has never been stored.
     */
    val primary: Boolean
        get() = prefs.getBoolean("primary", true)

    fun exists(): Boolean = accountId != null
}
