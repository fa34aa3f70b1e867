/*
 * Looks up the ImageView with id clipped_image inside the item view each time the function is
 * invoked.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import xyz.fenvaria.messenger.R

class ClippedImageLookup(private val itemView: View) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return itemView.findViewById<ImageView>(R.id.clipped_image)
    }
}
