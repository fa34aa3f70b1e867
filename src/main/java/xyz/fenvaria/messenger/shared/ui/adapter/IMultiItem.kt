package xyz.fenvaria.messenger.shared.ui.adapter

/**
 * A list row of a RecyclerView adapter that shows several kinds of rows; itemType picks the kind.
 */
interface IMultiItem {
    val itemType: Int
}
