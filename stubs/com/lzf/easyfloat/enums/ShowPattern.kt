// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: when a float window shows.
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
