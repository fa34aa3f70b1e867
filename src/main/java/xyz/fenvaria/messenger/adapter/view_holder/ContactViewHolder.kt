/*
 * Looks up the avatar and text views of one row layout when the holder is built, so an adapter can
 * fill them without searching the view tree again; five views are found eagerly in init, while the
 * name and phone views are found on first access.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView

/**
 * A view holder for showing the name and number of a contact.
 */
class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val flAvatarViewHolder: FrameLayout
    val color: CircleImageView
    val imageLetter: TextView
    val groupIcon: ImageView
    val image: CircleImageView
    /**
     * Found on first read rather than in init; every later read returns the same view without
     * another lookup.
     */
    val contactName by lazy { itemView.findViewById<EmojiableTextView>(R.id.name) }
    val contactPhone by lazy { itemView.findViewById<EmojiableTextView>(R.id.phone) }

    init {
        this.flAvatarViewHolder = itemView.findViewById<FrameLayout>(R.id.searchContactImageHolder)
        this.color = itemView.findViewById<CircleImageView>(R.id.searchContactColor)
        this.imageLetter = itemView.findViewById<TextView>(R.id.searchContactImageLetter)
        this.groupIcon = itemView.findViewById<ImageView>(R.id.searchContactGroupIcon)
        this.image = itemView.findViewById<CircleImageView>(R.id.searchContactImage)
        // empty listener so clicks on the row are consumed
        itemView.setOnClickListener { }
    }
}
