/*
 * Callback for a click on an item of type T at the given list position.
 */
package xyz.fenvaria.messenger.shared.listener

interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
