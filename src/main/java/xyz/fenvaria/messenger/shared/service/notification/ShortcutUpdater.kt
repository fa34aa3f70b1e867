/*
 * Lets shared code ask for a shortcut rebuild without depending on its implementation.
 */
package xyz.fenvaria.messenger.shared.service.notification

/**
 * Rebuilds the launcher's dynamic conversation shortcuts, after delay milliseconds.
 */
interface ShortcutUpdater {
    fun refreshDynamicShortcuts(delay: Long)
}
