/*
 * Adds an Activity extension that builds an intent for the main page class named by the core
 * config callback, lets the caller adjust it, then starts it.
 */
package navigation

import android.app.Activity
import android.content.Intent
import config.ConfigHolder

/**
 * Goes back to the app's main page, closing the screens above it; [configure] adds to the intent
 * first (SINGLE_TOP reuses the main page instead of creating it again).
 */
fun Activity.onStartClearTopActivity(configure: (Intent) -> Unit) {
    val intent = Intent(this, ConfigHolder.coreConfig.callback.getMainPageClass())
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Runs after CLEAR_TOP is added, so an addFlags call in configure keeps that flag while a
    // setFlags call would replace it.
    configure(intent)
    startActivity(intent)
}
