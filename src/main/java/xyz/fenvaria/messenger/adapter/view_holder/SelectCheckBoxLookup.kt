/*
 * Looks up the CheckBox with id cb_select inside the item view each time the function is invoked.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.CheckBox
import xyz.fenvaria.messenger.R

class SelectCheckBoxLookup(private val itemView: View) : Function0<CheckBox> {
    override fun invoke(): CheckBox {
        return itemView.findViewById<CheckBox>(R.id.cb_select)
    }
}
