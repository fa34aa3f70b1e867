/*
 * An EventBus payload describing a saved chat background: whether it is the default, the colours
 * or image of a custom one, and whether receivers should redraw.
 */
package events;

/**
 * Posted on the EventBus when a chat background is saved; the conversation screen redraws its
 * background when shouldRefresh is set.
 */
public class ConversationBackgroundEvent {
    /** True when the saved background is the plain default (no colours, no image). */
    public final boolean isDefaultBackground;

    public boolean shouldRefresh;

    /** Set by the bubble style screen on the event it posts after saving. */
    public boolean isDefault;

    /**
     * Stays null unless the poster sets it.
     */
    public String[] colors;

    /** The image of an image background. */
    public String uri;

    public ConversationBackgroundEvent(boolean isDefaultBackground) {
        this.isDefaultBackground = isDefaultBackground;
    }
}
