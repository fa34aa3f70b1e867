package floatwindow

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

/**
 * Implementations build the show and hide animators for a float window and must return a
 * ValueAnimator.
 */
interface FloatAnimatorFactory {
    /**
     * 当前view从隐藏到显示过程中的动画逻辑
     *
     * @param view 当前悬浮窗的view
     * @param layoutParams 当前悬浮窗的参数
     * @param windowManager 悬浮窗管理者
     * @param sidePattern 贴边模式
     */
    fun createEnterAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): ValueAnimator

    /**
     * 当前view从显示到隐藏过程中的动画逻辑
     *
     * @param view 当前悬浮窗的view
     * @param layoutParams 当前悬浮窗的参数
     * @param windowManager 悬浮窗管理者
     * @param sidePattern 贴边模式
     */
    fun createExitAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): ValueAnimator
}
