package app.floatwindow

import android.animation.Animator
import com.lzf.easyfloat.widget.ParentFrameLayout

class LayoutAnimationListener(
    private val helper: FloatLayoutHelper,
    private val layout: ParentFrameLayout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        helper.config.isAnim = true
    }

    override fun onAnimationEnd(animation: Animator) {
        helper.config.apply {
            isAnim = false
            // callbacks are read but not notified here
            callbacks
            floatCallbacks
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        helper.config.apply {
            isAnim = false
            // callbacks are read but not notified here
            callbacks
            floatCallbacks
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
