/*
 * Looks up the AppCompatImageView with id iv_message_reminder_flag inside the item view on every
 * invoke, so callers get it through a zero-argument function.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import xyz.fenvaria.messenger.R

class ReminderFlagLookup(private val itemView: View) : Function0<AppCompatImageView> {
    override fun invoke(): AppCompatImageView {
        return itemView.findViewById<AppCompatImageView>(R.id.iv_message_reminder_flag)
    }
}
