/*
 * Holds the name and avatar views of one contact in the search strip, fills them from a
 * Conversation and keeps that conversation for callers. Every view is a nullable lookup.
 * ContactUtils.bindAvatar receives the colour, photo, letter and group-icon views and decides
 * which of them appear.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils

/**
 * One avatar and name in the search page's contact strip.
 */
class SearchContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name: TextView? = itemView.findViewById(R.id.name)
    val image: CircleImageView? = itemView.findViewById(R.id.image)
    val color: CircleImageView? = itemView.findViewById(R.id.color)
    val imageLetter: TextView? = itemView.findViewById(R.id.image_letter)
    val groupIcon: ImageView? = itemView.findViewById(R.id.group_icon)

    var conversation: Conversation? = null

    fun bind(conversation: Conversation) {
        this.conversation = conversation
        // A layout without a name view is skipped rather than failing.
        name?.text = conversation.title
        ContactUtils.bindAvatar(conversation, color, image, imageLetter, groupIcon)
    }
}
