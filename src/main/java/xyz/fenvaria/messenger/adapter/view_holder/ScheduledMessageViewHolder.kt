package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R

class ScheduledMessageViewHolder
/**
 * Sets up the variables for the holder.
 *
 * @param itemView the parent layout view.
 */
(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleDate: TextView
    val message: TextView
    val messageHolder: View
    val image: ImageView

    /**
     * Finds the views and clips the image to its outline.
     */
    init {
        // Hard casts throw if any id is missing or holds another view type.
        titleDate = itemView.findViewById<View>(R.id.title_date) as TextView
        message = itemView.findViewById<View>(R.id.message) as TextView
        image = itemView.findViewById<View>(R.id.image) as ImageView
        messageHolder = itemView.findViewById<View>(R.id.message_holder)

        // Clips the image to its outline so it stays inside its background shape.
        image.clipToOutline = true
    }
}
