/*
 * Looks up the TextView with id contact inside the item view each time the function is invoked.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.TextView
import xyz.fenvaria.messenger.R

class ContactTextLookup(private val itemView: View) : Function0<TextView> {
    override fun invoke(): TextView {
        return itemView.findViewById<TextView>(R.id.contact)
    }
}
