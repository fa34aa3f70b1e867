package app.mediainput

import android.animation.Animator
import com.welvelix.ui.activity.MarkUnreadMessageActivity

class CompleteAnimatorListener(private val fragment: MarkUnreadCompleteFragment): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        ((fragment.activity) as? MarkUnreadMessageActivity)?.navigateToMain()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

}
