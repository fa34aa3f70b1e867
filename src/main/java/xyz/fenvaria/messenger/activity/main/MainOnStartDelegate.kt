package xyz.fenvaria.messenger.activity.main

import xyz.fenvaria.messenger.activity.MessengerActivity

/**
 * The main page's start-up prompts, once per created activity: the request controller decides
 * which dialog (default SMS, rate, battery, call info...) comes first.
 */
class MainOnStartDelegate(private val activity: MessengerActivity) {

    private var ran = false

    fun run() {
        if (ran) {
            return
        }
        ran = true
        activity.mainRequestController.initMainPageShowDialog()
    }
}
