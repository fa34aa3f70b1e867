package events

/** A conversation (its thread id) is to be archived from the main page. */
class ArchiveConversationEvent(val threadId: Long)
