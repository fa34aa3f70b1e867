/*
 * Shows a toast and does nothing when the context is null; Java callers may leave out the
 * duration.
 */
package xyz.fenvaria.messenger.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        context ?: return
        Toast.makeText(context, message, duration).show()
    }
}
