// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: which edge a dragged float window settles on.
package com.lzf.easyfloat.enums

/**
 * EasyFloat has more values, such as LEFT, RIGHT and AUTO_HORIZONTAL.
 */
enum class SidePattern { DEFAULT, RESULT_LEFT, RESULT_RIGHT }
