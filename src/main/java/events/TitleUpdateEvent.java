/*
 * An immutable payload pairing the new title with its conversation id, so receivers can match it
 * to the right conversation.
 */
package events;

/** A conversation's title changed (the conversation details page renamed it or re-read its contact). */
public class TitleUpdateEvent {
    public final String newName;

    public final long conversationId;

    public TitleUpdateEvent(String newName, long conversationId) {
        this.newName = newName;
        this.conversationId = conversationId;
    }
}
