/*
 * A click listener that runs one of three actions, chosen by the integer kind, and reads its three
 * Object fields differently for each. Kind 0 copies a message string to the clipboard, shows a
 * toast and dismisses a popup. Kind 1 toggles a feedback tag in an adapter's selection map and
 * refreshes that row. Every other kind passes the fields and the clicked view to
 * HDMMSEnableDialogFragment.onOptionClicked. The runtime types of the fields must match the casts
 * for the chosen kind, or the click throws ClassCastException.
 */
package app.history;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.HashMap;

import analytics.Analytics;
import feedback.TagItem;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSEnableDialogFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object extra;

    /**
     * The parameter order differs from the field order: payload comes first and kind second.
     */
    public ActionClickListener(Object payload, int kind, Object target, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                String msg = (String) this.payload;
                Context ctx = (Context) this.target;
                PopupWindow pw = (PopupWindow) this.extra;
                Analytics.getInstance().trackEvent("CLK_CopyMsg", null);
                ClipboardManager clipboard = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is copied as plain text with a null label.
                android.content.ClipData clip = ClipData.newPlainText(null, msg);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ctx, R.string.msg_text_copied, Toast.LENGTH_SHORT).show();
                pw.dismiss();
                return;
            case 1:
                AdvancedFeedbackActivity.FeedbackTypeAdapter adapter = (AdvancedFeedbackActivity.FeedbackTypeAdapter) this.payload;
                AdvancedFeedbackActivity.TypeViewHolder holder = (AdvancedFeedbackActivity.TypeViewHolder) this.target;
                TagItem tagItem = (TagItem) this.extra;
                // The position is read at click time rather than bind time because the row may
                // have moved; NO_POSITION means the holder is not bound to an adapter item right
                // now, so the click is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    HashMap map = adapter.selectedTypes;
                    // Toggle the type: remove it if it was selected, otherwise add it
                    if (map.remove(tagItem.id) == null) {
                        map.put(tagItem.id, tagItem);
                    }
                    // Only the clicked row is rebound so it can show its new state, then the
                    // adapter's activity is asked to update its submit state.
                    adapter.notifyItemChanged(pos);
                    AdvancedFeedbackActivity.updateSubmitEnabled(adapter.activity);
                }
                return;
            default:
                HDMMSEnableDialogFragment.onOptionClicked((View) this.payload, (HDMMSEnableDialogFragment) this.target, (AppCompatTextView) this.extra, view);
        }
    }

}
