/*
 * Decides at activity creation whether the intro replaces the main page, and reloads the
 * conversation list once the intro is over. Both checks read Settings.firstStart with opposite
 * conditions, so on one pass only one of them acts.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Intent
import android.os.Bundle
import xyz.fenvaria.messenger.activity.GetStartActivity
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * First run and account state of the main page: the intro runs until the first load has been
 * done (Settings.firstStart).
 */
class MainAccountController(private val activity: MessengerActivity) {

    fun startIntroOrLogin(savedInstanceState: Bundle?) {
        // Only a fresh launch goes to the intro, because a saved state means the activity is being
        // rebuilt in place. finish() removes the main page, so back from the intro does not return
        // to it.
        if (savedInstanceState == null && Settings.firstStart) {
            activity.startActivity(Intent(activity, GetStartActivity::class.java))
            activity.finish()
        }
    }

    /**
     * Coming back from the intro (any request code) the settings may have changed: the list is
     * reloaded from them.
     */
    fun startLoad(requestCode: Int) {
        if (!Settings.firstStart) {
            // The ?. chain skips the reload when the list fragment or its recycler manager does
            // not exist yet.
            activity.navController.conversationListFragment?.recyclerManager?.loadConversations()
        }
    }

    /**
     * Refreshes and downloads come from the account server, which this build has none of (no
     * account can sign in), so there is nothing to listen for.
     */
    fun listenForFullRefreshes() {
    }

    fun stopListeningForRefreshes() {
    }

    fun refreshAccountToken() {
    }

    fun stopListeningForDownloads() {
    }
}
