/*
 * Wraps a click action in a one-second debounce window.
 */
package xyz.fenvaria.messenger.shared.listener

import android.view.View

/**
 * A click listener that lets one click through a second: clicks sooner than that after the last
 * accepted one are dropped, so a double tap acts once.
 */
class DebounceOnClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // For example, after a click accepted at 5000 ms, a click at 5800 ms is dropped and one at
        // 6000 ms passes. A dropped click does not move the window, and the first click always
        // passes because lastClickTime starts at 0.
        if (now - lastClickTime < 1000L) {
            return
        }
        lastClickTime = now
        onClick.invoke(view)
    }
}
