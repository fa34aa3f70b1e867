package xyz.fenvaria.messenger.shared.exception

/**
 * Indicates that an exception happened when saving a message.
 * Only the message of the original exception is kept.
 */
class SmsSaveException(exception: Exception) : IllegalStateException(exception.message)
