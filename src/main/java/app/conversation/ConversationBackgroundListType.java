/*
 * Gson TypeToken subclass that captures List<ConversationBackgroundImageInfo>, so the element type
 * survives erasure during deserialization.
 */
package app.conversation;

import com.google.gson.reflect.TypeToken;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;

import java.util.List;

class ConversationBackgroundListType extends TypeToken<List<ConversationBackgroundImageInfo>> {
}
