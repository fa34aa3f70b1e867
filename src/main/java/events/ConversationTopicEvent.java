/*
 * Carries the template uuid, null when there is none, and the saved theme info to EventBus
 * subscribers; both fields are fixed when the event is built.
 */
package events;

import com.welvelix.message.common.model.ConversationTopicBackgroundInfo;

/**
 * Posted on the EventBus when a chat theme (background and bubbles) is saved, with the template it
 * belongs to (null for none).
 */
public class ConversationTopicEvent {
    public final String templateUuid;

    public final ConversationTopicBackgroundInfo topicInfo;

    public ConversationTopicEvent(String templateUuid, ConversationTopicBackgroundInfo topicInfo) {
        this.templateUuid = templateUuid;
        this.topicInfo = topicInfo;
    }
}
