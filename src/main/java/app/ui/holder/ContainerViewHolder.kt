/*
 * Wraps an arbitrary view in a new full-size FrameLayout that serves as a RecyclerView item. The
 * public constructor builds the frame and hands it to ViewAttacher, which makes the supplied view
 * the frame's only child.
 */
package app.ui.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import container.ViewContainer

class ContainerViewHolder private constructor(
    val containerView: FrameLayout
) : RecyclerView.ViewHolder(containerView), ViewContainer {

    /**
     * Callers pass the parent RecyclerView and the content view. A null view yields an empty
     * frame.
     */
    constructor(parent: ViewGroup, view: View?) : this(createLayout(parent, view))

    companion object {
        private fun createLayout(parent: ViewGroup, view: View?): FrameLayout {
            val frameLayout = FrameLayout(parent.context)
            // -1 is MATCH_PARENT in both dimensions.
            frameLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
            ViewAttacher.attach(frameLayout, view)
            return frameLayout
        }
    }

    object ViewAttacher {
        val defaultIndex = 0

        fun attach(parent: FrameLayout, view: View?) {
            var index = defaultIndex
            if (view == null) {
                parent.removeAllViews()
                return
            }
            // If the view is already the sole child, the call does nothing, which avoids detaching
            // and re-adding it.
            if (parent.childCount == 1 && parent.getChildAt(0) == view) {
                return
            }
            val viewParent = view.parent
            // A view can have only one parent, so it is removed from its old one first. Otherwise
            // addView throws IllegalStateException.
            if (viewParent is ViewGroup) {
                viewParent.removeView(view)
            }
            var layoutParams = view.layoutParams
            if (layoutParams == null) {
                // A view without layout params gets WRAP_CONTENT (-2) in both dimensions and is
                // centered, since 17 is Gravity.CENTER.
                layoutParams = FrameLayout.LayoutParams(-2, -2)
                layoutParams.gravity = 17
                view.layoutParams = layoutParams
            }
            parent.removeAllViews()
            parent.addView(view)
        }
    }
}
