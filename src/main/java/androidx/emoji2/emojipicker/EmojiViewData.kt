/*
 * Emoji entry that compares by value: equality and hashing use emoji, updateToSticky and dataIndex
 * together, so the same emoji at two different indexes gives two distinct entries.
 */
package androidx.emoji2.emojipicker

class EmojiViewData(var emoji: String, val updateToSticky: Boolean = true, val dataIndex: Int = 0) : w_2(ItemType.EMOJI) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiViewData) return false
        if (emoji != other.emoji) return false
        if (updateToSticky != other.updateToSticky) return false
        if (dataIndex != other.dataIndex) return false
        return true
    }

    override fun hashCode(): Int {
        var result = emoji.hashCode()
        // Example: an emoji hash h with sticky true and index 2 gives 31*(31h+1)+2 = 961h+33.
        // Since emoji is a var, reassigning it changes the hash.
        result = 31 * result + if (updateToSticky) 1 else 0
        result = 31 * result + dataIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmojiViewData(emoji=$emoji, updateToSticky=$updateToSticky, dataIndex=$dataIndex)"
    }
}
