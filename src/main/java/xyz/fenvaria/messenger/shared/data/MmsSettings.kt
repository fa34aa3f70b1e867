/*
 * Holds the MMS preferences in memory so that sending code can read them without a Context.
 * forceUpdate pulls every value from the same default shared preferences that Settings uses.
 * setValue writes a boolean and then re-reads everything, so the fields stay in step with what is
 * stored. Until forceUpdate first runs, the fields keep their declared defaults.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.Context
import xyz.fenvaria.messenger.shared.R

/**
 * The MMS settings, read from the default shared preferences by forceUpdate(context) (Settings'
 * forceUpdate calls it) and kept here so that they can be read without a context.
 */
object MmsSettings {

    var groupMMS: Boolean = true
    var autoSaveMedia: Boolean = false
    var overrideSystemAPN: Boolean = false
    /**
     * Equals the "300_kb" entry of imageSizes (300 × 1024 = 307200).
     */
    var maxImageSize: Long = 300 * 1024L
    /** Messages of an SMS split before it goes as MMS; -1 never converts. */
    var numberOfMessagesBeforeMms: Int = -1
    var mmscUrl: String? = null
    var mmsProxy: String? = null
    var mmsPort: String? = null
    var userAgent: String? = null
    var userAgentProfileUrl: String? = null
    var userAgentProfileTagName: String? = null

    private val imageSizes = mapOf(
        "100_kb" to 102400L, "300_kb" to 307200L, "500_kb" to 512000L, "700_kb" to 716800L,
        "1_mb" to 921600L, "2_mb" to 2048000L, "3_mb" to 3072000L, "5_mb" to 5120000L, "10_mb" to 10240000L
    )

    fun forceUpdate(context: Context) {
        val prefs = Settings.getSharedPrefs(context)
        fun key(id: Int) = context.getString(id)

        groupMMS = prefs.getBoolean(key(R.string.pref_group_mms), true)
        autoSaveMedia = prefs.getBoolean(key(R.string.pref_auto_save_media), false)
        overrideSystemAPN = prefs.getBoolean(key(R.string.pref_override_system_apn), false)
        // A missing or unknown label leaves maxImageSize as it was, so the last known limit stays
        // in force; for example, "500_kb" gives 512000.
        prefs.getString(key(R.string.pref_mms_size), null)?.let { label ->
            imageSizes[label]?.let { maxImageSize = it }
        }
        // The dialog stores its row: 0 is "never", the others are the number of messages.
        val convert = prefs.getString(key(R.string.pref_convert_to_mms), null)?.toIntOrNull() ?: 0
        // Zero, negative, missing or non-numeric values all become -1; for example, "3" gives 3.
        numberOfMessagesBeforeMms = if (convert <= 0) -1 else convert
        mmscUrl = prefs.getString(key(R.string.pref_mmsc_url), null)
        mmsProxy = prefs.getString(key(R.string.pref_mms_proxy), null)
        mmsPort = prefs.getString(key(R.string.pref_mms_port), null)
        userAgent = prefs.getString(key(R.string.pref_user_agent), null)
        userAgentProfileUrl = prefs.getString(key(R.string.pref_user_agent_profile_url), null)
        userAgentProfileTagName = prefs.getString(key(R.string.pref_user_agent_profile_tag), null)
    }

    /**
     * apply() updates the in-memory preferences at once, so the refresh that follows already sees
     * the new value. Settings' own fields are not refreshed here.
     */
    fun setValue(context: Context, key: String, value: Boolean) {
        Settings.getSharedPrefs(context).edit().putBoolean(key, value).apply()
        forceUpdate(context)
    }
}
