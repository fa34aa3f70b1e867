/*
 * Maps the views of the message_round_image_sent layout to typed fields. Both inflate overloads
 * end in bind, which can also wrap an existing view. bind checks five child ids in order and
 * throws at the first that yields null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageRoundImageSentBinding {
    /**
     * The view passed to bind, cast to LinearLayout; returned by getRoot.
     */
    private final LinearLayout rootView;

    public final CheckBox cbSelect;

    public final ImageView image;

    public final ClickableLinearLayout messageHolder;

    public final TextView timestamp;

    public final TextView tvMessageTimestampTitle;

    private MessageRoundImageSentBinding(
            LinearLayout rootView,
            CheckBox cbSelect,
            ImageView image,
            ClickableLinearLayout messageHolder,
            TextView timestamp,
            TextView tvMessageTimestampTitle
    ) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.image = image;
        this.messageHolder = messageHolder;
        this.timestamp = timestamp;
        this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    }

    /**
     * The five lookups are nested, with id set before each. Example: if message_holder yields
     * null, timestamp is never tried and the error names message_holder.
     */
    public static MessageRoundImageSentBinding bind(View view) {
        int id;
        id = R.id.cb_select;
        // A child of the wrong class throws ClassCastException at this cast.
        CheckBox cbSelect= (CheckBox) b_2.Z(id,view);
        if (cbSelect != null) {
            id = R.id.image;
            ImageView image=(ImageView) b_2.Z(id,view);
            if (image != null) {
                id = R.id.message_holder;
                ClickableLinearLayout messageHolder=(ClickableLinearLayout) b_2.Z(id,view);
                if (messageHolder != null) {
                    id = R.id.timestamp;
                    TextView timestamp=(TextView) b_2.Z(id,view);
                    if (timestamp != null) {
                        id = R.id.tv_message_timestamp_title;
                        TextView tvMessageTimestampTitle=(TextView) b_2.Z(id,view);
                        if (tvMessageTimestampTitle != null) {
                            // The root is cast only after all five checks pass.
                            return new MessageRoundImageSentBinding((LinearLayout) view,cbSelect,image,messageHolder,timestamp,tvMessageTimestampTitle);
                        }
                    }
                }
            }
        }

        // Builds the message from the resource name of the id that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MessageRoundImageSentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static MessageRoundImageSentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_round_image_sent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Runs after the optional addView, so a failed bind leaves the view attached.
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
