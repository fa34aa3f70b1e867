/*
 * Holds the chat activity. On a row tap, it writes a debug line with the row position to the chat
 * activity's static logger, and nothing else changes.
 */
package clicks;

import android.view.View;

import app.concurrent.ThLogger;
import chat.MessageClickHandler;
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;

/**
 * The chat's message-row tap callback. What a tap does (retry dialog, copy/share popup, upgrade and
 * reward cards) is the R8 dispatcher case ads.debug.listeners.CallbackAdapter.handleItemClick, still
 * out of the build; until it comes in, a tap is only logged.
 */
public final class MessageClickListener implements MessageClickHandler {
    public final ChatAndMessageActivity activity;

    public MessageClickListener(ChatAndMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(View view, String text, int position) {
        ThLogger log = ChatAndMessageActivity.log;
        // Only the position reaches the log, for example "message row tapped at 3"; the message
        // text does not.
        log.logDebug("message row tapped at " + position);
    }
}
