/*
 * Looks up the ImageView with id iv_message_item_favourite inside the item view again on every
 * invoke, with no caching.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import xyz.fenvaria.messenger.R

class FavouriteIconLookup(private val itemView: View) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return itemView.findViewById<ImageView>(R.id.iv_message_item_favourite)
    }
}
