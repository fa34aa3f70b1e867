package com.welvelix.message.common.model

/**
 * Which bubble colours the user picked with the colour picker rather than from the palette.
 */
class BubbleColorCustomize {
    var receivedBgColorCustomize: Boolean = false

    var sentBgColorCustomize: Boolean = false

    var receivedTextColorCustomize: Boolean = false

    var sentTextColorCustomize: Boolean = false
}
