/*
 * Holds the app's settings in memory, loaded from the default shared preferences by forceUpdate,
 * which also refreshes MmsSettings and rebuilds the main color set. Most preference keys come from
 * string resources and a few are literals. List-style options are stored as the resolved text of a
 * string resource and mapped back through lookup tables, with a fixed fallback when nothing
 * matches. The fields change only when forceUpdate runs, which setValue triggers by default, and
 * until the first call they hold their declared defaults.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import com.welvelix.message.common.model.AutoReplyMode
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle
import xyz.fenvaria.messenger.shared.data.pojo.ReminderOrderPattern
import xyz.fenvaria.messenger.shared.data.pojo.SwipeOption
import xyz.fenvaria.messenger.shared.data.pojo.VibratePattern
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * The app's settings, read from the default shared preferences by forceUpdate(context) and kept
 * here so that they can be read without a context.
 */
object Settings {

    var firstStart: Boolean = true
    var needShowNavigationColor: Boolean = true
    var isUseOldTheme: Boolean = false
    var fontSize: String? = "normal"
    /**
     * The three font sizes are derived from fontSize in forceUpdate, with medium and large sitting
     * 2 and 4 above small.
     */
    var smallFont: Int = 12
    var mediumFont: Int = 14
    var largeFont: Float = 16f
    /**
     * 0 means no delay; otherwise it is a multiple of TimeUtils.SECOND or TimeUtils.MINUTE picked
     * from the delay table in forceUpdate.
     */
    var delayedSendingTimeout: Long = 0
    var deliveryReports: Boolean = false
    var signature: String? = null
    var stripUnicode: Boolean = false
    var internalBrowser: Boolean = true
    var historyInNotifications: Boolean = true
    var hideMessageContentNotifications: Boolean = false
    /**
     * -1 means never repeat; otherwise it is an interval from the repeat table in forceUpdate.
     */
    var repeatNotifications: Long = -1
    var wakeScreen: Boolean = false
    var headsUp: Boolean = true
    var vibrate: VibratePattern = VibratePattern.DEFAULT
    var ringtone: String? = null
    var leftToRightSwipe: SwipeOption = SwipeOption.ARCHIVE
    var rightToLeftSwipe: SwipeOption = SwipeOption.ARCHIVE
    var showConversationCategories: Boolean = true
    var supportPopupWindow: Boolean = false
    var supportQuickMessageForScreenLock: Boolean = false
    var supportSendSoundEffect: Boolean = true
    var supportNotificationToolbar: Boolean = false
    var isShowQuickEntry: Boolean = false
    var timestampEveryMessage: Boolean = false
    var quickCompose: Boolean = false
    var phoneNumber: String? = null
    var userSetPhoneNumber: String? = null
    var reminderOrderPattern: ReminderOrderPattern = ReminderOrderPattern.ORDER_BY_CREATE_TIME
    var showReminderComplete: Boolean = true
    var reminderWorkManagerId: String? = null
    var isOnlyReplyContactEnabled: Boolean = false
    var tempDrivingModeEnabled: Boolean = false
    /**
     * -1 when no message id is stored. The meeting and vacation ids below follow the same rule but
     * are private, so they are read only through their getters.
     */
    var autoReplyModeDriveMessageId: Long = -1
    private var autoReplyModeMeetingMessageId: Long = -1
    private var autoReplyModeVacationMessageId: Long = -1
    private var currentAutoReplyModeType: String? = null
    private var emojiStyle: EmojiStyle = EmojiStyle.DEFAULT
    private var bubbleTheme: BubbleTheme = BubbleTheme.ROUNDED
    private var privateNotification: Boolean = false
    private var privateCustomiseNotification: String? = null
    private var blockedNotification: Boolean = false

    // Read both as properties and as getX()/isX() by the Kotlin callers, hence the renamed getters.
    @get:JvmName("mainColorSetValue")
    var mainColorSet: ColorSet = ColorSet()
    @get:JvmName("baseThemeValue")
    var baseTheme: BaseTheme = BaseTheme.DAY_NIGHT
    @get:JvmName("privateConversationsPasscodeValue")
    var privateConversationsPasscode: String? = null
    @get:JvmName("privateTitleNameValue")
    var privateTitleName: String? = null
    @get:JvmName("isEnableCallInfoValue")
    var isEnableCallInfo: Boolean = true
    @get:JvmName("isEnableCallInfoMissedValue")
    var isEnableCallInfoMissed: Boolean = true
    @get:JvmName("isEnableCallInfoCompletedValue")
    var isEnableCallInfoCompleted: Boolean = true
    @get:JvmName("isAutoReplyEnabledValue")
    var isAutoReplyEnabled: Boolean = false
    @get:JvmName("isAutoActiveDrivingModeEnabledValue")
    var isAutoActiveDrivingModeEnabled: Boolean = false

    /**
     * These explicit functions return the same fields as the properties above. Their names are
     * free only because the property getters were renamed for the JVM.
     */
    fun getMainColorSet(): ColorSet = mainColorSet
    fun getBaseTheme(): BaseTheme = baseTheme
    fun getPrivateConversationsPasscode(): String? = privateConversationsPasscode
    fun getPrivateTitleName(): String? = privateTitleName
    fun isEnableCallInfo(): Boolean = isEnableCallInfo
    fun isEnableCallInfoMissed(): Boolean = isEnableCallInfoMissed
    fun isEnableCallInfoCompleted(): Boolean = isEnableCallInfoCompleted
    fun isAutoReplyEnabled(): Boolean = isAutoReplyEnabled
    fun isAutoActiveDrivingModeEnabled(): Boolean = isAutoActiveDrivingModeEnabled
    fun isTempDrivingModeEnabled(): Boolean = tempDrivingModeEnabled
    /**
     * Private properties with default accessors get no generated getters, so these functions are
     * the only outside read path and need no renaming.
     */
    fun getAutoReplyModeMeetingMessageId(): Long = autoReplyModeMeetingMessageId
    fun getAutoReplyModeVacationMessageId(): Long = autoReplyModeVacationMessageId
    fun getCurrentAutoReplyModeType(): String? = currentAutoReplyModeType
    fun getEmojiStyle(): EmojiStyle = emojiStyle
    fun getBubbleTheme(): BubbleTheme = bubbleTheme
    fun getPrivateNotification(): Boolean = privateNotification
    fun getPrivateCustomiseNotification(): String? = privateCustomiseNotification
    fun getBlockedNotification(): Boolean = blockedNotification

    /**
     * Both this object and MmsSettings read and write through this one default preferences file.
     */
    fun getSharedPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** Re-reads every setting from the preferences. */
    fun forceUpdate(context: Context) {
        val prefs = getSharedPrefs(context)
        fun key(id: Int) = context.getString(id)

        firstStart = prefs.getBoolean(key(R.string.pref_first_start), true)
        needShowNavigationColor = prefs.getBoolean(key(R.string.pref_apply_primary_color_toolbar), true)
        isUseOldTheme = prefs.getBoolean(key(R.string.pref_apply_primary_old_theme), false)
        baseTheme = BaseTheme.fromName(prefs.getString(key(R.string.pref_base_theme), null))
        fontSize = prefs.getString(key(R.string.pref_font_size), "normal")
        // Example: "large" gives base 14, so small is 14, medium 16 and large 18f. Anything
        // unrecognised, including the "normal" default, gives 12, 14 and 16f.
        val base = when (fontSize) {
            "small" -> 10
            "large" -> 14
            "extra_large" -> 16
            else -> 12
        }
        smallFont = base
        mediumFont = base + 2
        largeFont = (base + 4).toFloat()
        emojiStyle = EmojiStyle.fromValue(prefs.getString(key(R.string.pref_emoji_style), null))
        // This is read under a literal key, so whatever writes the preference must use the same
        // string. The same holds for heads_up, ringtone and the other literal keys below.
        bubbleTheme = BubbleTheme.fromValue(prefs.getString("bubble_style", null))

        // Each row pairs a choice's string resource with its delay, and the stored preference
        // holds that resource's resolved text.
        val delays = listOf(
            R.string.off to 0L, R.string.one_second to TimeUtils.SECOND, R.string.three_seconds to 3 * TimeUtils.SECOND,
            R.string.five_seconds to 5 * TimeUtils.SECOND, R.string.ten_seconds to 10 * TimeUtils.SECOND,
            R.string.fifteen_seconds to 15 * TimeUtils.SECOND, R.string.thirty_seconds to 30 * TimeUtils.SECOND,
            R.string.one_minute to TimeUtils.MINUTE
        )
        val delay = prefs.getString(key(R.string.pref_delayed_sending), null)
        // The first row whose resolved text equals the stored value wins. Nothing stored, or no
        // match, gives 0, meaning no delay.
        delayedSendingTimeout = delays.firstOrNull { key(it.first) == delay }?.second ?: 0L

        deliveryReports = prefs.getBoolean(key(R.string.pref_delivery_reports), false)
        signature = prefs.getString(key(R.string.pref_signature), null)
        stripUnicode = prefs.getBoolean(key(R.string.pref_strip_unicode), false)
        internalBrowser = prefs.getBoolean(key(R.string.pref_internal_browser), true)
        historyInNotifications = prefs.getBoolean(key(R.string.pref_history_in_notifications), true)
        hideMessageContentNotifications = prefs.getBoolean(key(R.string.pref_hide_message_content), false)
        wakeScreen = prefs.getBoolean(key(R.string.pref_wake_screen), false)
        headsUp = prefs.getBoolean("heads_up", true)

        val repeats = listOf(
            R.string.repeat_never to -1L, R.string.repeat_one_min to TimeUtils.MINUTE,
            R.string.repeat_two_mins to TimeUtils.MINUTE * 2, R.string.repeat_five_mins to TimeUtils.MINUTE * 5,
            R.string.repeat_ten_mins to TimeUtils.MINUTE * 10, R.string.repeat_half_hour to TimeUtils.MINUTE * 30,
            R.string.repeat_hour to TimeUtils.HOUR
        )
        val repeat = prefs.getString(key(R.string.pref_repeat_notifications), null)
        // Nothing stored, or no matching row, gives -1, meaning never repeat.
        repeatNotifications = repeats.firstOrNull { key(it.first) == repeat }?.second ?: -1L

        val vibrations = listOf(
            R.string.vibrate_off to VibratePattern.OFF, R.string.vibrate_default to VibratePattern.DEFAULT,
            R.string.vibrate_two_long to VibratePattern.TWO_LONG, R.string.vibrate_two_short to VibratePattern.TWO_SHORT,
            R.string.vibrate_three_short to VibratePattern.THREE_SHORT,
            R.string.vibrate_one_short_one_long to VibratePattern.ONE_SHORT_ONE_LONG,
            R.string.vibrate_one_long_one_short to VibratePattern.ONE_LONG_ONE_SHORT,
            R.string.vibrate_one_short to VibratePattern.ONE_SHORT, R.string.vibrate_one_long to VibratePattern.ONE_LONG,
            R.string.vibrate_one_extra_long to VibratePattern.ONE_EXTRA_LONG,
            R.string.vibrate_two_short_one_long to VibratePattern.TWO_SHORT_ONE_LONG,
            R.string.vibrate_one_long_one_short_one_long to VibratePattern.ONE_LONG_ONE_SHORT_ONE_LONG
        )
        val vibration = prefs.getString(key(R.string.pref_vibrate), null)
        // Missing or unmatched values fall back to VibratePattern.DEFAULT, the same as the field's
        // initial value.
        vibrate = vibrations.firstOrNull { key(it.first) == vibration }?.second ?: VibratePattern.DEFAULT

        ringtone = prefs.getString("ringtone", null)
        leftToRightSwipe = SwipeOption.fromRep(prefs.getString(key(R.string.pref_left_to_right_swipe), null))
        rightToLeftSwipe = SwipeOption.fromRep(prefs.getString(key(R.string.pref_right_to_left_swipe), null))
        showConversationCategories = prefs.getBoolean(key(R.string.pref_conversation_categories), true)
        supportPopupWindow = prefs.getBoolean(key(R.string.pref_popup_window), false)
        supportQuickMessageForScreenLock = prefs.getBoolean(key(R.string.pref_quick_message_screen_lock), false)
        supportSendSoundEffect = prefs.getBoolean(key(R.string.pref_send_sound_effects), true)
        supportNotificationToolbar = prefs.getBoolean(key(R.string.pref_private_turn_on), false)
        privateNotification = prefs.getBoolean(key(R.string.pref_private_turn_on), false)
        privateCustomiseNotification = prefs.getString(key(R.string.pref_private_notification_content), null)
        privateConversationsPasscode = prefs.getString(key(R.string.pref_secure_private_conversations), null)
        // The elvis fallback to the private_conversation string means the title is never null
        // after forceUpdate.
        privateTitleName = prefs.getString(key(R.string.pref_private_rename), null) ?: key(R.string.private_conversation)
        blockedNotification = prefs.getBoolean(key(R.string.pref_blacklist_notification_content), false)
        isShowQuickEntry = prefs.getBoolean(key(R.string.pref_show_quick_entry), false)
        timestampEveryMessage = prefs.getBoolean("timestamp_every_message", false)
        quickCompose = prefs.getBoolean(key(R.string.pref_private_turn_on), false)
        phoneNumber = prefs.getString("phone_number", null)
        userSetPhoneNumber = prefs.getString("user_set_phone_number", null)
        reminderOrderPattern = ReminderOrderPattern.fromValue(prefs.getString(key(R.string.pref_reminder_order_by_pattern), null))
        showReminderComplete = prefs.getBoolean(key(R.string.pref_reminder_show_complete), true)
        reminderWorkManagerId = prefs.getString(key(R.string.pref_reminder_work_manager_id), null)
        isEnableCallInfo = prefs.getBoolean(key(R.string.pref_enable_call_info), true)
        isEnableCallInfoMissed = prefs.getBoolean(key(R.string.pref_enable_missed_call_info), true)
        isEnableCallInfoCompleted = prefs.getBoolean(key(R.string.pref_enable_completed_call_info), true)
        isAutoReplyEnabled = prefs.getBoolean("auto_reply_enabled", false)
        isOnlyReplyContactEnabled = prefs.getBoolean("only_reply_contact_enabled", false)
        isAutoActiveDrivingModeEnabled = prefs.getBoolean("auto_active_driving_mode_enabled", false)
        tempDrivingModeEnabled = prefs.getBoolean("temp_driving_mode_enabled", false)
        // When nothing is stored, the mode type defaults to AutoReplyMode.VACATION's type.
        currentAutoReplyModeType = prefs.getString("current_auto_reply_mode_type", AutoReplyMode.VACATION.type)
        // getLong returns -1 when no id is stored under these keys.
        autoReplyModeDriveMessageId = prefs.getLong("auto_reply_mode_drive_message_id", -1)
        autoReplyModeMeetingMessageId = prefs.getLong("auto_reply_mode_meeting_message_id", -1)
        autoReplyModeVacationMessageId = prefs.getLong("auto_reply_mode_vacation_message_id", -1)

        // The color set is rebuilt from the context's defaults on every call, not read from
        // preferences, so any value assigned to mainColorSet elsewhere is replaced here.
        mainColorSet = ColorSet.DEFAULT(context)
        // This runs last so that one Settings.forceUpdate refreshes the MMS values too.
        MmsSettings.forceUpdate(context)
    }

    /** Whether the app shows dark now: by the base theme, or by the system when it follows day/night. */
    fun isCurrentlyDarkTheme(context: Context): Boolean = when (baseTheme) {
        BaseTheme.ALWAYS_LIGHT -> false
        // BLACK counts as dark. Every other theme, DAY_NIGHT included, falls to the else branch,
        // which masks the night bits of the current configuration's uiMode.
        BaseTheme.ALWAYS_DARK, BaseTheme.BLACK -> true
        else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }

    @JvmOverloads
    fun setValue(context: Context, key: String, value: Boolean, forceUpdate: Boolean = true) {
        getSharedPrefs(context).edit().putBoolean(key, value).apply()
        if (forceUpdate) forceUpdate(context)
    }

    @JvmOverloads
    fun setValue(context: Context, key: String, value: Int, forceUpdate: Boolean = true) {
        getSharedPrefs(context).edit().putInt(key, value).apply()
        if (forceUpdate) forceUpdate(context)
    }

    @JvmOverloads
    fun setValue(context: Context, key: String, value: Long, forceUpdate: Boolean = true) {
        getSharedPrefs(context).edit().putLong(key, value).apply()
        if (forceUpdate) forceUpdate(context)
    }

    @JvmOverloads
    fun setValue(context: Context, key: String, value: String?, forceUpdate: Boolean = true) {
        getSharedPrefs(context).edit().putString(key, value).apply()
        if (forceUpdate) forceUpdate(context)
    }
}
