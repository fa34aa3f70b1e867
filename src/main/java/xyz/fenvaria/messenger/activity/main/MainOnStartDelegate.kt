/*
 * Splits calls to run with the ran flag. The first call asks the request controller for its start
 * dialogs; later calls only count a return from a conversation, and only when conversationOpened
 * was set.
 */
package xyz.fenvaria.messenger.activity.main

import xyz.fenvaria.messenger.activity.MessengerActivity

/**
 * The main page's prompts: on the first start of the activity the request controller decides
 * which dialog (default SMS, rate, battery, call info...) comes first; a later start after the
 * page opened a conversation is a return home from it and bumps its counter (returning from
 * another page, such as the Pro page, is not).
 */
class MainOnStartDelegate(private val activity: MessengerActivity) {

    private var ran = false

    /** Set when the main page opens a conversation. */
    var conversationOpened = false

    fun run() {
        if (ran) {
            if (conversationOpened) {
                // Cleared here so each opened conversation is counted once.
                conversationOpened = false
                activity.mainRequestController.increaseUserViewMessageBackHomeCounts()
            }
            return
        }
        ran = true
        activity.mainRequestController.initMainPageShowDialog()
    }
}
