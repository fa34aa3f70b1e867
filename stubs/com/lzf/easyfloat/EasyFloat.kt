// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: a float window is the
// configured layout added to the WindowManager (an app overlay, or a window of the Activity for CURRENT_ACTIVITY),
// draggable, kept by tag until dismissed. Without the overlay permission an app overlay is not shown.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.LifecycleUtils

class EasyFloat {

    class Builder(private val activity: Context) {
        val config = FloatConfig()

        fun show() {
            (activity.applicationContext as? Application)?.let { LifecycleUtils.register(it) }
            val tag = config.floatTag ?: "default"
            if (windows.containsKey(tag)) {
                Log.w("EasyFloat", "Tag exists: $tag")
                return
            }
            // FOREGROUND, BACKGROUND and ALL_TIME all become one overlay that stays up here;
            // EasyFloat shows or hides them as the app moves between foreground and background.
            val inActivity = config.showPattern == ShowPattern.CURRENT_ACTIVITY && activity is Activity
            // Without the permission the window is only logged and skipped here; EasyFloat instead
            // asks the user to grant it before showing.
            if (!inActivity && !Settings.canDrawOverlays(activity)) {
                Log.w("EasyFloat", "No overlay permission, float window $tag not shown")
                return
            }
            val context = if (inActivity) activity else activity.applicationContext
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams().apply {
                type = when {
                    inActivity -> WindowManager.LayoutParams.TYPE_APPLICATION
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    else -> @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
                }
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = config.gravity
                x = config.offsetPair.first
                y = config.offsetPair.second
            }
            val layout = FrameLayout(activity)
            config.layoutId?.let { LayoutInflater.from(activity).inflate(it, layout, true) }
            if (config.dragEnable) layout.setOnTouchListener(DragListener(config, params, windowManager))
            windowManager.addView(layout, params)
            windows[tag] = Pair(layout, windowManager)
            config.invokeView?.invoke(layout.getChildAt(0) ?: layout)
        }
    }

    /** Moves the window with the finger; on release a RESULT_LEFT/RESULT_RIGHT window settles on that edge. */
    private class DragListener(
        private val config: FloatConfig,
        private val params: WindowManager.LayoutParams,
        private val windowManager: WindowManager
    ) : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val fromEnd = Gravity.getAbsoluteGravity(params.gravity, view.layoutDirection) and Gravity.RIGHT == Gravity.RIGHT
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = (event.rawX - lastX).toInt()
                    params.x += if (fromEnd) -dx else dx
                    params.y += (event.rawY - lastY).toInt()
                    lastX = event.rawX
                    lastY = event.rawY
                    windowManager.updateViewLayout(view, params)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val screenWidth = view.resources.displayMetrics.widthPixels
                    val toEnd = when (config.sidePattern) {
                        SidePattern.RESULT_RIGHT -> true
                        SidePattern.RESULT_LEFT -> false
                        else -> return false
                    }
                    params.x = if (toEnd == fromEnd) 0 else screenWidth - view.width
                    windowManager.updateViewLayout(view, params)
                }
            }
            return false
        }
    }

    companion object {
        private val windows = HashMap<String, Pair<View, WindowManager>>()

        @JvmStatic
        fun dismiss(tag: String? = null) {
            val window = windows.remove(tag ?: "default") ?: return
            window.second.removeViewImmediate(window.first)
        }

        @JvmStatic
        fun getFloatView(tag: String? = null): View? = windows[tag ?: "default"]?.first
    }
}
