/*
 * Defines the three bottom tabs for bubble customization, each pairing a string resource id with a
 * selectable flag that is false for all of them.
 */
package xyz.fenvaria.messenger.feature.bubble.model

import xyz.fenvaria.messenger.R

enum class BubbleTab constructor(val value: Int, val selectable: Boolean) {
    BUBBLE_COLOR(R.string.bubble_color, false),
    BUBBLE_SHAPE(R.string.bubble_shape, false),
    BUBBLE_TEXT_COLOR(R.string.text_color, false),
    ;

    companion object {

        //生产配套气泡的底部tab数据
        fun getBubbleTabList(): ArrayList<BubbleTab> {
            // Builds a new list on every call, in the order colour, shape, text colour, so a
            // caller may change it without affecting other callers.
            val tabs = arrayListOf<BubbleTab>()
            tabs.add(BUBBLE_COLOR)
            tabs.add(BUBBLE_SHAPE)
            tabs.add(BUBBLE_TEXT_COLOR)
            return tabs
        }

    }
}
