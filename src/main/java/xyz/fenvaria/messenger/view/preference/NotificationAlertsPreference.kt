/*
 * A single constant with no state or behaviour of its own.
 */
package xyz.fenvaria.messenger.view.preference

/** Request code of the ringtone picker; the settings screen that starts it stores the pick. */
object NotificationAlertsPreference {
    const val RINGTONE_REQUEST = 1001
}
