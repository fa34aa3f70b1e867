/*
 * Loads Settings from the stored preferences at start, so later reads need no context.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import xyz.fenvaria.messenger.shared.data.Settings

/** Loads the app-wide Kotlin objects that hold state read without a context. */
object KotlinObjectInitializers {
    fun initializeObjects(context: Context) {
        Settings.forceUpdate(context)
    }
}
