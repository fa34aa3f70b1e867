/*
 * Looks up the TextView with id message inside the item view each time the function is invoked.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.TextView
import xyz.fenvaria.messenger.R

class MessageTextLookup(private val itemView: View) : Function0<TextView> {
    override fun invoke(): TextView {
        return itemView.findViewById<TextView>(R.id.message)
    }
}
