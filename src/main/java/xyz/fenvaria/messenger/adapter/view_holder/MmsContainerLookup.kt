/*
 * Looks up the View with id view_mms_container inside the item view on each invoke.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import xyz.fenvaria.messenger.R

class MmsContainerLookup(private val itemView: View) : Function0<View> {
    override fun invoke(): View {
        return itemView.findViewById<View>(R.id.view_mms_container)
    }
}
