/*
 * Callbacks that report the selected count and whether an apply button should be enabled.
 */
package xyz.fenvaria.messenger.shared.util.listener

interface SelectConversationListener {
    fun onConversationClicked(selectedCount: Int)
    fun onConversationSelected(enableApplyButton: Boolean)
}
