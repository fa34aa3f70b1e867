package app.floatwindow

import android.content.Context
import android.graphics.Rect
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.widget.ParentFrameLayout

class FloatLayoutHelper(private val context: Context, val config: FloatConfig) {
    private var startX = 0
    private var startY = 0
    private var endX = 0
    private var endY = 0
    private var lastX = 0
    private var lastY = 0
    private var dragX = 0f
    private var dragY = 0f
    private var windowWidth = 0
    private var windowHeight = 0
    private var marginLeft = 0
    private var marginTop = 0
    private var statusBarHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private var navigationBarHeight = 0
    private val viewRect = Rect()
    val location = IntArray(2)

    companion object {
        fun getStatusBarHeight(layout: ParentFrameLayout): Int =
            layout.context.applicationContext.let { context ->
                context.resources.let { resources ->
                    resources.getIdentifier("status_bar_height", "dimen", "android").let { resourceId ->
                        if (resourceId > 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else {
                            0
                        }
                    }
                }
            }
    }
}
