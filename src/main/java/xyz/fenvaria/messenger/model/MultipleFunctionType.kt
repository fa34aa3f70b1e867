package xyz.fenvaria.messenger.model

/**
 * What a multi-select function bar acts on; it picks the bar's icon tint.
 */
enum class MultipleFunctionType { Conversation, Message }
