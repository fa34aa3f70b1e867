/*
 * Looks up the ImageView with id tv_origin inside the item view each time the function is invoked,
 * despite the text-style id.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import xyz.fenvaria.messenger.R

class OriginIconLookup(private val itemView: View) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return itemView.findViewById<ImageView>(R.id.tv_origin)
    }
}
