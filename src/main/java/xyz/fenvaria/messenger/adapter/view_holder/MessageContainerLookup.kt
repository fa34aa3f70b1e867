/*
 * Looks up the plain View with id ll_message_container inside the item view on each invoke.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import xyz.fenvaria.messenger.R

class MessageContainerLookup(private val itemView: View) : Function0<View> {
    override fun invoke(): View {
        return itemView.findViewById<View>(R.id.ll_message_container)
    }
}
