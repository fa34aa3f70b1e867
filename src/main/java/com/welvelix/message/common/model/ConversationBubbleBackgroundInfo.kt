/*
 * Holds a conversation's bubble appearance settings: opacity, shape type, and color lists for sent
 * and received bubbles and their text. The companion's extension compares two instances on
 * opacity, type and the four color arrays. isDefaultBubbleInfo and bubbleColorCustomizeValue are
 * left out of that comparison.
 */
package com.welvelix.message.common.model

import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme

class ConversationBubbleBackgroundInfo {

    companion object {
        /**
         * Returns false for a null other, then checks fields in a fixed order and stops at the
         * first mismatch. Opacity must match exactly, so 1.0f and 0.99f differ.
         */
        fun ConversationBubbleBackgroundInfo.isEqualTo(
            other: ConversationBubbleBackgroundInfo?
        ): Boolean {
            val info = this
            if (other == null) {
                return false
            }
            if (info.bubbleOpacity != other.bubbleOpacity) {
                return false
            }
            if (info.bubbleType != other.bubbleType) {
                return false
            }
            if (!info.compareStringArrays(info.bubbleSendColor, other.bubbleSendColor)) {
                return false
            }
            if (!info.compareStringArrays(info.bubbleReceiveColor, other.bubbleReceiveColor)) {
                return false
            }
            if (!info.compareStringArrays(info.bubbleSendTextColor, other.bubbleSendTextColor)) {
                return false
            }
            if (!info.compareStringArrays(
                    info.bubbleReceiveTextColor,
                    other.bubbleReceiveTextColor
                )
            ) {
                return false
            }
            return true
        }
    }

    /**
     * Equal only when both arrays have the same length and each index holds an equal string, so
     * two empty arrays match but ["a","b"] and ["b","a"] do not.
     */
    private fun compareStringArrays(ss: Array<String>, ss1: Array<String>): Boolean {
        if (ss.size != ss1.size) {
            return false
        }
        for (i in ss.indices) {
            if (ss[i] != ss1[i]) {
                return false
            }
        }
        return true
    }

    var isDefaultBubbleInfo: Boolean = false

    var bubbleColorCustomizeValue: BubbleColorCustomize = BubbleColorCustomize()

    var bubbleSendColor = arrayOf<String>()

    var bubbleReceiveColor = arrayOf<String>()

    var bubbleSendTextColor = arrayOf<String>()

    var bubbleReceiveTextColor = arrayOf<String>()

    /**
     * Nullable. Two null types compare equal in isEqualTo.
     */
    var bubbleType: String? = BubbleTheme.ROUNDED.value

    /**
     * Starts at 1.0f.
     */
    var bubbleOpacity: Float = 1.0f
}
