package app.floatwindow

import android.animation.Animator
import android.view.View

class FloatShowListener(
    private val floatWindow: FloatWindow,
    private val view: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        floatWindow.config.isAnim = true
    }

    override fun onAnimationEnd(animation: Animator) {
        val config = floatWindow.config
        config.isAnim = false
        if (!config.immersionStatusBar) {
            floatWindow.layoutParams().flags = 40
        }
        if (config.hasEditText) {
            floatWindow.layout?.let { view ->
                floatWindow.updateForEditText(view)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
