/*
 * Dismisses the given PopupWindow when the back key is released over the watched view and consumes
 * that event; any other key or action returns false and passes on.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow

/**
 * 监听弹出PopupWindow时，back键按下
 */
class PopupBackKeyListener(private val window: PopupWindow) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            window.dismiss()

            return true
        }

        return false
    }
}
