/*
 * Looks up the CircleImageView with id iv_message_item_avatar_image inside the item view again on
 * every invoke, with no caching.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import de.hdodenhof.circleimageview.CircleImageView
import xyz.fenvaria.messenger.R

class AvatarImageLookup(private val itemView: View) : Function0<CircleImageView> {
    override fun invoke(): CircleImageView {
        return itemView.findViewById<CircleImageView>(R.id.iv_message_item_avatar_image)
    }
}
