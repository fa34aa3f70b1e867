/*
 * Passes Settings.mediumFont + 4 and the item view's context to DensityUtil.spToPx on each invoke;
 * a medium font of 14 is passed as 18.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.DensityUtil

class MediumFontPxLookup(private val itemView: View) : Function0<Int> {
    override fun invoke(): Int {
        return DensityUtil.spToPx(
            itemView.getContext(),
            Settings.mediumFont + 4
        )
    }
}
