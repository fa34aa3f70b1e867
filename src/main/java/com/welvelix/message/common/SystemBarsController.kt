/*
 * Holds a lazily built insets controller for one window and switches off the light status bar
 * appearance, so status bar icons draw in their light form.
 */
package com.welvelix.message.common

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(window: Window) {
    private val insetsController by lazy {
        WindowInsetsControllerCompat(window, window.getDecorView())
    }
    private val emptyInsets by lazy {
        WindowInsetsCompat.Builder().build()
    }

    fun restoreAppearance() {
        insetsController?.isAppearanceLightStatusBars = false
    }
}
