/*
 * Keeps system bar insets applied on the main page. The window flag lets the activity color its
 * bars, a listener pads a fragment's root view by the bar sizes, and onResume asks for insets
 * again once per resume.
 */
package xyz.fenvaria.messenger.activity.main

import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import xyz.fenvaria.messenger.activity.MessengerActivity

/**
 * System bar insets of the main page: the window draws its bar backgrounds, and views shown
 * over the content (the search list) are padded below the status bar.
 */
class MainInsetController(private val activity: MessengerActivity) {

    private var resumed = false

    fun applyWindowStatusFlags() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun modifySearchListElements(fragment: Fragment) {
        val view: View = fragment.view ?: return
        // On every inset pass the listener replaces only the top and bottom padding with the bar
        // sizes, keeps left and right as they are, and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
            insets
        }
        // Without this request a view that is already attached would stay unpadded until the next
        // inset change.
        ViewCompat.requestApplyInsets(view)
    }

    fun onResume() {
        // The flag, cleared in onPause, allows one request per resume even if onResume runs twice.
        if (!resumed) {
            resumed = true
            ViewCompat.requestApplyInsets(activity.window.decorView)
        }
    }

    fun onPause() {
        resumed = false
    }
}
