/*
 * Holds the callback through which the app supplies its own settings to the shared module.
 */
package xyz.fenvaria.messenger.shared.framework

class MessageSharedConfig(
    val callback: MessageSharedConfigCallback
)
