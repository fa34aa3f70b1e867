/*
 * Items expose an integer type so mixed rows can be told apart.
 */
package xyz.fenvaria.messenger.shared.ui.adapter

/**
 * A row of a list with several kinds of rows; itemType names its kind.
 */
interface IMultiItem {
    val itemType: Int
}
