/*
 * On click, joins the messages of one history record into a single plain-text body, sends it with
 * an ACTION_SEND intent, and then dismisses the popup. The record is looked up by position in the
 * shared items list when the click happens.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.welvelix.chatai.model.Message;

import java.util.ArrayList;
import java.util.List;

import hg.RecordInfo;

public final class ShareHistoryClickListener implements View.OnClickListener {
    public final List items;
    public final int position;
    public final Context context;
    public final PopupWindow popupWindow;

    public ShareHistoryClickListener(ArrayList<RecordInfo> items, int position, Context context, PopupWindow popupWindow) {
        this.items = items;
        this.position = position;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        List<Message> msgs = ((RecordInfo) items.get(position)).messages;
        StringBuilder media = new StringBuilder();
        if (msgs.size() > 0) {
            // The loop runs from the last message to the first, so the text lists them in reverse
            // list order, and each message is followed by a newline, a space and another newline.
            // For messages ["a", "b"] the body is "b\n \na\n \n". An empty list gives an empty
            // body, and the intent is still sent.
            for (int i = msgs.size() - 1; i >= 0; i--) {
                media.append(msgs.get(i).getMsg()).append("\n \n");
            }
        }

        String msg = media.toString();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
        popupWindow.dismiss();

    }
}
