/*
 * Looks up the TextView with id tv_message_timestamp_title inside the item view again on every
 * invoke, with no caching.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.TextView
import xyz.fenvaria.messenger.R

class TimestampTitleLookup(private val itemView: View) : Function0<TextView> {
    override fun invoke(): TextView {
        return itemView.findViewById<TextView>(R.id.tv_message_timestamp_title)
    }
}
