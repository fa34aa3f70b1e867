/*
 * Callbacks for tapping a starred message or for deleting stars.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Message

interface StarClickedListener {
    fun onStarClicked(message: Message)
    fun onStarDelete()
}
