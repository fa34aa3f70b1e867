/*
 * Watches the chat input. After each change it switches the send button's clickability and icon
 * together, so the icon always shows whether sending is possible. The two earlier callbacks do
 * nothing.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;

import xyz.fenvaria.messenger.R;

/**
 * Enables the chat's send button while the input holds text, as onCreate sets it for the prefilled text.
 */
public final class InputTextWatcher implements TextWatcher {
    public final ChatAndMessageActivity activity;

    public InputTextWatcher(ChatAndMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty input counts as no text; whitespace, such as a single space, still enables
        // sending.
        if (s.toString().equals("")) {
            activity.getSendButton().setClickable(false);
            activity.getSendButton().setImageResource(R.drawable.ic_chat_ai_unable_send);
        } else {
            activity.getSendButton().setImageResource(R.drawable.ic_chat_ai_able_send);
            activity.getSendButton().setClickable(true);
        }
    }
}
