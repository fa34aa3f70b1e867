/*
 * Returns the view with id tv_msg_error_item_status as a TextView, or null when it is absent or
 * not a TextView.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.TextView
import xyz.fenvaria.messenger.R

class ErrorStatusTextLookup(private val itemView: View) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return itemView.findViewById<View>(R.id.tv_msg_error_item_status) as? TextView
    }
}
