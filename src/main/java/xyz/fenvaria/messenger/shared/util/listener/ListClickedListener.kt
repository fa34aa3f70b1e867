/*
 * Callback for a tap on a list row, given the row's position.
 */
package xyz.fenvaria.messenger.shared.util.listener

interface ListClickedListener {
    fun onClick(position: Int)
}
