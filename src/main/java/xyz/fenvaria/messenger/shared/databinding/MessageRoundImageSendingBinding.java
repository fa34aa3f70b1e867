/*
 * Binds the views of the message_round_image_sending layout to public final fields. inflate
 * creates the layout and forwards its root to bind. Alternatively, bind can wrap an existing view.
 * bind requires eight child ids to yield non-null results and throws a NullPointerException naming
 * the first one that does not. The returned object keeps no other state.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageRoundImageSendingBinding {
    /**
     * Root of the bound layout, stored as the view passed to bind after casting it to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final CheckBox cbSelect;

    public final ImageView image;

    public final AppCompatImageView ivMessageItemFavourite;

    public final AppCompatImageView lock;

    public final ClickableLinearLayout messageHolder;

    public final TextView timestamp;

    public final TextView tvImageSendingItemStatus;

    public final TextView tvMessageTimestampTitle;

    private MessageRoundImageSendingBinding(
            LinearLayout rootView,
            CheckBox cbSelect,
            ImageView image,
            AppCompatImageView ivMessageItemFavourite,
            AppCompatImageView lock,
            ClickableLinearLayout messageHolder,
            TextView timestamp,
            TextView tvImageSendingItemStatus,
            TextView tvMessageTimestampTitle
    ) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.image = image;
        this.ivMessageItemFavourite = ivMessageItemFavourite;
        this.lock = lock;
        this.messageHolder = messageHolder;
        this.timestamp = timestamp;
        this.tvImageSendingItemStatus = tvImageSendingItemStatus;
        this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    }

    /**
     * Each of the eight checks is nested inside the one before it, with id set just ahead of its
     * lookup. Example: if lock yields null, message_holder and the later ids are never tried, and
     * the error names lock.
     */
    public static MessageRoundImageSendingBinding bind(View view) {
        int id;
        id = R.id.cb_select;
        // The cast precedes the null check, so a wrong widget class throws ClassCastException
        // instead of the missing-view error.
        CheckBox cbSelect= (CheckBox) b_2.Z(id,view);
        if (cbSelect != null) {
            id = R.id.image;
            ImageView image= (ImageView) b_2.Z(id,view);
            if (image != null) {
                id = R.id.iv_message_item_favourite;
                AppCompatImageView ivMessageItemFavourite=(AppCompatImageView) b_2.Z(id,view);
                if (ivMessageItemFavourite != null) {
                    id = R.id.lock;
                    AppCompatImageView lock=(AppCompatImageView) b_2.Z(id,view);
                    if (lock != null) {
                        id = R.id.message_holder;
                        ClickableLinearLayout messageHolder=(ClickableLinearLayout) b_2.Z(id,view);
                        if (messageHolder != null) {
                            id = R.id.timestamp;
                            TextView timestamp=(TextView) b_2.Z(id,view);
                            if (timestamp != null) {
                                id = R.id.tv_image_sending_item_status;
                                TextView tvImageSendingItemStatus=(TextView) b_2.Z(id,view);
                                if (tvImageSendingItemStatus != null) {
                                    id = R.id.tv_message_timestamp_title;
                                    TextView tvMessageTimestampTitle=(TextView) b_2.Z(id,view);
                                    if (tvMessageTimestampTitle != null) {
                                        // Reached only when all eight children are non-null; the
                                        // root itself is cast here.
                                        return new MessageRoundImageSendingBinding((LinearLayout) view,cbSelect,image,ivMessageItemFavourite,lock,messageHolder,timestamp,tvImageSendingItemStatus,tvMessageTimestampTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the failing lookup, and its resource name is appended to the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static MessageRoundImageSendingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at parent.addView.
     */
    public static MessageRoundImageSendingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // expects.
        View view = inflater.inflate(R.layout.message_round_image_sending, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after the optional addView, so a bind failure still leaves the view
        // attached.
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
