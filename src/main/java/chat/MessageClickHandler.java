/*
 * Extends MessageAdapter's click listener with one method, so implementations can be handed to
 * that adapter.
 */
package chat;

import android.view.View;

import recommend.MessageAdapter;

/**
 * Told when a chat message row is tapped: the tapped view, the message text and the row position.
 */
public interface MessageClickHandler extends MessageAdapter.MessageClickListener {

    void onMessageClick(View view, String text, int position);
}
