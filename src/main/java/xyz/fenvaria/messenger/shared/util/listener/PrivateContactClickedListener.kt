/*
 * Callbacks for a private-contact row: a tap or a delete, each with position and entry.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Private

interface PrivateContactClickedListener {
    fun onItemClicked(position: Int, p: Private)
    fun onDelete(position: Int, p: Private)
}
