/*
 * Captures the generic type Queue of Message so Gson can deserialize it.
 */
package message.store;

import com.google.gson.reflect.TypeToken;
import com.welvelix.chatai.model.Message;

import java.util.Queue;

class MessageQueueToken extends TypeToken<Queue<Message>> {
    public MessageQueueToken() {
    }
}
