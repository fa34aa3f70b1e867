/*
 * Single callback telling the owner that the quick-response view closed.
 */
package xyz.fenvaria.messenger.shared.util.listener

interface QuickResponseListener {
    fun onClose()
}
