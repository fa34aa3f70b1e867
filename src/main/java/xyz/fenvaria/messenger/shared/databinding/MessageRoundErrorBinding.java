/*
 * Holds typed references to the views of the message_round_error layout, so callers reach them as
 * fields instead of looking each one up. An instance comes from inflate, which inflates the layout
 * and passes the new root to bind, or from calling bind on a view that already holds the layout.
 * bind checks twelve child ids in a fixed order and throws at the first one that yields null. The
 * view_mms_container child is stored as its own ViewMmsStyleBinding rather than as a plain view.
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
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageRoundErrorBinding {
    /**
     * The view given to bind, cast to LinearLayout; it is private and reached only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final CheckBox cbSelect;

    public final ImageView image;

    public final AppCompatImageView ivMessageItemEncrypted;

    public final AppCompatImageView ivMessageItemFavourite;

    public final ImageView ivMessageResendBtn;

    public final AppCompatImageView lock;

    public final EmojiableTextView message;

    public final ClickableLinearLayout messageHolder;

    public final TextView timestamp;

    public final TextView tvMessageTimestampTitle;

    public final TextView tvMsgErrorItemStatus;

    /**
     * Holds the ViewMmsStyleBinding built from the view_mms_container child during bind, not the
     * child view itself.
     */
    public final ViewMmsStyleBinding viewMmsContainer;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * each field is final and set once here.
     */
    private MessageRoundErrorBinding(
            LinearLayout rootView,
            CheckBox cbSelect,
            ImageView image,
            AppCompatImageView ivMessageItemEncrypted,
            AppCompatImageView ivMessageItemFavourite,
            ImageView ivMessageResendBtn,
            AppCompatImageView lock,
            EmojiableTextView message,
            ClickableLinearLayout messageHolder,
            TextView timestamp,
            TextView tvMessageTimestampTitle,
            TextView tvMsgErrorItemStatus,
            ViewMmsStyleBinding viewMmsContainer
    ) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.image = image;
        this.ivMessageItemEncrypted = ivMessageItemEncrypted;
        this.ivMessageItemFavourite = ivMessageItemFavourite;
        this.ivMessageResendBtn = ivMessageResendBtn;
        this.lock = lock;
        this.message = message;
        this.messageHolder = messageHolder;
        this.timestamp = timestamp;
        this.tvMessageTimestampTitle = tvMessageTimestampTitle;
        this.tvMsgErrorItemStatus = tvMsgErrorItemStatus;
        this.viewMmsContainer = viewMmsContainer;
    }

    /**
     * Each lookup sits inside the previous null check, so the return is reached only when all
     * twelve results are non-null. id is reassigned before each lookup, so when a check fails,
     * control drops out of the nesting with id still naming the missing view. Example: if
     * cb_select and image resolve but iv_message_item_encrypted is null, the exception names
     * iv_message_item_encrypted.
     */
    public static MessageRoundErrorBinding bind(View view) {
        int id;
        id = R.id.cb_select;
        // The cast runs before the null test, so a view of the wrong class under this id throws
        // ClassCastException here rather than producing the missing-view message.
        CheckBox cbSelect= (CheckBox) b_2.Z(id,view);
            if (cbSelect != null) {
                id = R.id.image;
                ImageView image=(ImageView) b_2.Z(id,view);
                if (image != null) {
                    id = R.id.iv_message_item_encrypted;
                    AppCompatImageView ivMessageItemEncrypted=(AppCompatImageView) b_2.Z(id,view);
                    if (ivMessageItemEncrypted != null) {
                        id = R.id.iv_message_item_favourite;
                        AppCompatImageView ivMessageItemFavourite=(AppCompatImageView) b_2.Z(id,view);
                        if (ivMessageItemFavourite != null) {
                            id = R.id.iv_message_resend_btn;
                            ImageView ivMessageResendBtn=(ImageView) b_2.Z(id,view);
                            if (ivMessageResendBtn != null) {
                                id = R.id.lock;
                                AppCompatImageView lock=(AppCompatImageView) b_2.Z(id,view);
                                if (lock != null) {
                                    id = R.id.message;
                                    EmojiableTextView message=(EmojiableTextView) b_2.Z(id,view);
                                    if (message != null) {
                                        id = R.id.message_holder;
                                        ClickableLinearLayout messageHolder=(ClickableLinearLayout) b_2.Z(id,view);
                                        if (messageHolder != null) {
                                            id = R.id.timestamp;
                                            TextView timestamp=(TextView) b_2.Z(id,view);
                                            if (timestamp != null) {
                                                id = R.id.tv_message_timestamp_title;
                                                TextView tvMessageTimestampTitle=(TextView) b_2.Z(id,view);
                                                if (tvMessageTimestampTitle != null) {
                                                    id = R.id.tv_msg_error_item_status;
                                                    TextView tvMsgErrorItemStatus=(TextView) b_2.Z(id,view);
                                                    if (tvMsgErrorItemStatus != null) {
                                                        id = R.id.view_mms_container;
                                                        View viewMmsContainer=b_2.Z(id,view);
                                                        if (viewMmsContainer != null) {
                                                            // The nested binding is built before the constructor
                                                            // call, and nothing here catches an exception that
                                                            // ViewMmsStyleBinding.bind throws.
                                                            ViewMmsStyleBinding binding=ViewMmsStyleBinding.bind(viewMmsContainer);
                                                            // The root is cast to LinearLayout only after every
                                                            // child check passes; a root of another class fails
                                                            // here with ClassCastException.
                                                            return new MessageRoundErrorBinding((LinearLayout) view,cbSelect,image,ivMessageItemEncrypted,ivMessageItemFavourite,ivMessageResendBtn,lock,message,messageHolder,timestamp,tvMessageTimestampTitle,tvMsgErrorItemStatus,binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        // Reached only after a null result; getResourceName turns the last id tried into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses no parent and does not attach, so the caller must place getRoot() into a hierarchy
     * itself.
     */
    public static MessageRoundErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the view is added by hand, so parent must then be non-null or
     * addView throws NullPointerException.
     */
    public static MessageRoundErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use it for the root's layout
        // parameters without adding the view.
        View view = inflater.inflate(R.layout.message_round_error, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing child still throws even though the root is
        // already attached to parent.
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
