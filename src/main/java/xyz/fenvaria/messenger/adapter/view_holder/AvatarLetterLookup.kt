/*
 * Looks up the AppCompatTextView with id tv_message_item_avatar_letter inside the item view on
 * every invoke, so callers get it through a zero-argument function.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import xyz.fenvaria.messenger.R

class AvatarLetterLookup(private val itemView: View) : Function0<AppCompatTextView> {
    override fun invoke(): AppCompatTextView {
        return itemView.findViewById<AppCompatTextView>(R.id.tv_message_item_avatar_letter)
    }
}
