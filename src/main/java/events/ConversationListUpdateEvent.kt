package events

/** The conversation list should be reloaded from the database. */
class ConversationListUpdateEvent
