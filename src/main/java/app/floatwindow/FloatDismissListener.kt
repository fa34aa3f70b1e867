package app.floatwindow

import android.animation.Animator

class FloatDismissListener(private val floatWindow: FloatWindow) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // No-op
    }

    override fun onAnimationEnd(animation: Animator) {
        floatWindow.dismiss(false)
    }

    override fun onAnimationCancel(animation: Animator) {
        // No-op
    }

    override fun onAnimationStart(animation: Animator) {
        // No-op
    }
}
