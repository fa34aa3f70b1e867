// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: called with the float window's inflated view.
package com.lzf.easyfloat.interfaces

import android.view.View

interface OnInvokeView {
    fun invoke(view: View?)
}
