/*
 * Holds the app context and a JSON request body type set at construction for chat API calls, along
 * with the shared logger and the callback marker interface that reply handling uses.
 */
package chat2;

import android.content.Context;

import app.concurrent.ThLogger;

import com.welvelix.chatai.commons.network.RequestBodyType;

public final class ChatApiClient {

    public static final ThLogger LOG = ThLogger.forClass(ChatApiClient.class);

    public static volatile ChatApiClient instance;

    public final Context context;
    public final RequestBodyType bodyType;

    public ChatApiClient(Context context) {
        this.context = context;
        this.bodyType = RequestBodyType.JSON;
    }

    public interface Callback2 {

    }
}
