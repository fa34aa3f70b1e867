package xyz.fenvaria.messenger.activity.main

import snooze.AppSnoozeCallback
import xyz.fenvaria.messenger.activity.MessengerActivity

/**
 * Notification snooze of the main page; what the host does on a snooze is its callback's.
 */
class SnoozeController(private val activity: MessengerActivity, val callback: AppSnoozeCallback)
