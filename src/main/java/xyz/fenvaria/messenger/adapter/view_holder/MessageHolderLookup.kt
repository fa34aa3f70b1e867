/*
 * Looks up the ViewGroup with id message_holder inside the item view each time the function is
 * invoked.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.view.ViewGroup
import xyz.fenvaria.messenger.R

class MessageHolderLookup(private val itemView: View) : Function0<ViewGroup> {
    override fun invoke(): ViewGroup {
        return itemView.findViewById<ViewGroup>(R.id.message_holder)
    }
}
