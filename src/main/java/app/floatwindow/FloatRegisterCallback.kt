package app.floatwindow

import com.lzf.easyfloat.data.FloatConfig

class FloatRegisterCallback(
    private val config: FloatConfig,
    private val floatWindow: FloatWindow
) : FloatWindow.FloatStateCallback {
    override fun onStateChanged(isShow: Boolean) {
        if (isShow) {
            FloatManager.floatWindows[config.floatTag!!] = floatWindow
        }
    }
}
