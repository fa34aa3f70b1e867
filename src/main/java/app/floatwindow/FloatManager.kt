package app.floatwindow

import java.util.concurrent.ConcurrentHashMap

object FloatManager {
    val floatWindows = ConcurrentHashMap<String, FloatWindow>()

    fun getFloatWindow(tag: String?): FloatWindow? = floatWindows[tag ?: "default"]

    fun dismissOrShow(tag: String?, immediately: Boolean): Unit? =
        getFloatWindow(tag)?.let { floatWindow ->
            if (immediately) {
                floatWindow.dismiss(immediately)
                return@let
            }
            val view = floatWindow.layout ?: return@let
            val config = floatWindow.config
            if (config.isAnim && floatWindow.animator == null) return@let
            floatWindow.animator?.cancel()
            val animator = config.floatAnimator?.createExitAnimator(
                view,
                floatWindow.layoutParams(),
                floatWindow.windowManager(),
                config.sidePattern
            )
            if (animator == null) {
                floatWindow.dismiss(false)
                return@let
            }
            if (config.isAnim) return@let
            config.isAnim = true
            floatWindow.layoutParams().flags = 552
            animator.addListener(FloatDismissListener(floatWindow))
            animator.start()
        }
}
