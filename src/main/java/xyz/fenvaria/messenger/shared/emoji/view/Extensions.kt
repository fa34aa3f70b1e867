/*
 * Converts an Int to the ItemType constant at that ordinal.
 */
package xyz.fenvaria.messenger.shared.emoji.view

object Extensions {
    internal fun Int.toItemType(): ItemType {
        return ItemType.values()[this]
    }
}
