package xyz.fenvaria.messenger.activity.main

import xyz.fenvaria.messenger.activity.MessengerActivity

/**
 * The main page's prompts: on the first start of the activity the request controller decides
 * which dialog (default SMS, rate, battery, call info...) comes first; each later start is a
 * return home (from a conversation) and bumps its counter.
 */
class MainOnStartDelegate(private val activity: MessengerActivity) {

    private var ran = false

    fun run() {
        if (ran) {
            activity.mainRequestController.increaseUserViewMessageBackHomeCounts()
            return
        }
        ran = true
        activity.mainRequestController.initMainPageShowDialog()
    }
}
