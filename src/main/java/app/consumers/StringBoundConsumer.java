/*
 * Holds a string and, by its action index, either passes it with a TextView to a static
 * browser-activity helper or hands it to another Consumer.
 */
package app.consumers;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Consumer bound to a string, with behaviour selected by the action index.
 */
public final class StringBoundConsumer implements Consumer {
    public final int action;
    public final String text;

    public StringBoundConsumer(String text, int action) {
        this.action = action;
        this.text = text;
    }

    @Override
    public final void accept(Object obj) {
        // Only index 0 takes the TextView path; any other index treats the argument as a Consumer.
        switch (action) {
            case 0:
                SmaatoSdkBrowserActivity.j(this.text, (TextView) obj);
                return;
            default:
                ((Consumer) obj).accept(this.text);
                return;
        }
    }
}
