/*
 * Returns the view with id iv_message_resend_btn as an ImageView, or null when it is absent or not
 * an ImageView.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import xyz.fenvaria.messenger.R

class ResendButtonLookup(private val itemView: View) : Function0<ImageView?> {
    override fun invoke(): ImageView? {
        return itemView.findViewById<View>(R.id.iv_message_resend_btn) as? ImageView
    }
}
