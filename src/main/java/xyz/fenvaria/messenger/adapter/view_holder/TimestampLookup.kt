/*
 * Casts the view with id timestamp to TextView on each invoke; the cast fails with an exception if
 * it is missing.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.TextView
import xyz.fenvaria.messenger.R

class TimestampLookup(private val itemView: View) : Function0<TextView> {
    override fun invoke(): TextView {
        return itemView.findViewById<View>(R.id.timestamp) as TextView
    }
}
