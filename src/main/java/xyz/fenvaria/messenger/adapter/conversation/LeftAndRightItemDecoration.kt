/*
 * Adds horizontal space before the first item and after the last item of a RecyclerView, with no
 * space between items. The start and end sides are swapped when the default locale's language is
 * Arabic.
 */
package xyz.fenvaria.messenger.adapter.conversation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class LeftAndRightItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only the language code "ar" counts as right-to-left here. Other RTL languages get
        // left-to-right spacing.
        val isRtlLanguage = Locale.getDefault().language == "ar"
        val adapter = parent.adapter
        val lastPosition = (adapter?.itemCount ?: 0) - 1

        // With a single item, position 0 matches this branch first, so it only gets space on its
        // leading side.
        if (position == 0) {

            if (isRtlLanguage) {
                outRect.right += space
            } else {
                outRect.left += space
            }
        } else if (position == lastPosition) {
            if (isRtlLanguage) {
                outRect.left += space
            } else {
                outRect.right += space
            }
        }
    }
}
