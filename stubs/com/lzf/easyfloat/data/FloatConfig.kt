// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: the settings of one float window.
package com.lzf.easyfloat.data

import android.view.Gravity
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatConfig {
    var layoutId: Int? = null
    var floatTag: String? = null
    var dragEnable = true
    var sidePattern = SidePattern.DEFAULT
    var showPattern = ShowPattern.CURRENT_ACTIVITY
    var gravity = Gravity.START or Gravity.TOP
    var offsetPair = Pair(0, 0)
    var invokeView: OnInvokeView? = null
}
