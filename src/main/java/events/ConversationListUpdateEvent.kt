package events

/**
 * Posted on the EventBus when the stored conversations changed as a whole (a restore), so that
 * conversation lists reload.
 */
class ConversationListUpdateEvent
