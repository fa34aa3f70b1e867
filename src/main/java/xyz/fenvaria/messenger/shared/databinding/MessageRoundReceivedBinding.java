/*
 * Provides typed access to the views of the message_round_received layout, the largest binding
 * here. inflate creates the layout and passes its root to bind, and bind can also be applied to a
 * view that already holds it. bind tests fifteen child ids in a fixed order, ending with
 * view_mms_container, which it wraps in a ViewMmsStyleBinding. It either returns an instance with
 * every field set or throws a NullPointerException naming the first child that yielded null.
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
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageRoundReceivedBinding {
    /**
     * The view passed to bind after a cast to LinearLayout; private and exposed only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final CheckBox cbSelect;

    public final TextView contact;

    public final ImageView image;

    public final CircleImageView ivMessageItemAvatarColor;

    public final CircleImageView ivMessageItemAvatarImage;

    public final AppCompatImageView ivMessageItemFavourite;

    public final AppCompatImageView ivMessageReminderFlag;

    public final LinearLayout llMessageContactContainer;

    public final AppCompatImageView lock;

    public final EmojiableTextView message;

    public final ClickableLinearLayout messageHolder;

    public final TextView timestamp;

    public final AppCompatTextView tvMessageItemAvatarLetter;

    public final TextView tvMessageTimestampTitle;

    /**
     * A ViewMmsStyleBinding built from the view_mms_container child, stored instead of the child
     * view.
     */
    public final ViewMmsStyleBinding viewMmsContainer;

    /**
     * Private, so every instance passes through bind's fifteen null checks first; each field is
     * final and assigned once.
     */
    private MessageRoundReceivedBinding(
            LinearLayout rootView,
            CheckBox cbSelect,
            TextView contact,
            ImageView image,
            CircleImageView ivMessageItemAvatarColor,
            CircleImageView ivMessageItemAvatarImage,
            AppCompatImageView ivMessageItemFavourite,
            AppCompatImageView ivMessageReminderFlag,
            LinearLayout llMessageContactContainer,
            AppCompatImageView lock,
            EmojiableTextView message,
            ClickableLinearLayout messageHolder,
            TextView timestamp,
            AppCompatTextView tvMessageItemAvatarLetter,
            TextView tvMessageTimestampTitle,
            ViewMmsStyleBinding viewMmsContainer
    ) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.contact = contact;
        this.image = image;
        this.ivMessageItemAvatarColor = ivMessageItemAvatarColor;
        this.ivMessageItemAvatarImage = ivMessageItemAvatarImage;
        this.ivMessageItemFavourite = ivMessageItemFavourite;
        this.ivMessageReminderFlag = ivMessageReminderFlag;
        this.llMessageContactContainer = llMessageContactContainer;
        this.lock = lock;
        this.message = message;
        this.messageHolder = messageHolder;
        this.timestamp = timestamp;
        this.tvMessageItemAvatarLetter = tvMessageItemAvatarLetter;
        this.tvMessageTimestampTitle = tvMessageTimestampTitle;
        this.viewMmsContainer = viewMmsContainer;
    }

    /**
     * The checks are nested fifteen deep, and id is reassigned before each lookup. Control reaches
     * the constructor only if every result is non-null. Otherwise it falls through to the throw
     * with id at the failing view. Example: if the first six resolve but iv_message_reminder_flag
     * is null, ll_message_contact_container and the later ids are never tried, and the error names
     * iv_message_reminder_flag.
     */
    public static MessageRoundReceivedBinding bind(View view) {
        int id;
        id = R.id.cb_select;
        // The cast comes before the null test, so a wrong widget class under this id throws
        // ClassCastException rather than the missing-view error.
        CheckBox cbSelect= (CheckBox) b_2.Z(id,view);
        if (cbSelect != null) {
            id = R.id.contact;
            TextView contact=(TextView) b_2.Z(id,view);
            if (contact != null) {
                id = R.id.image;
                ImageView image=(ImageView) b_2.Z(id,view);
                if (image != null) {
                    id = R.id.iv_message_item_avatar_color;
                    CircleImageView ivMessageItemAvatarColor=(CircleImageView) b_2.Z(id,view);
                    if (ivMessageItemAvatarColor != null) {
                        id = R.id.iv_message_item_avatar_image;
                        CircleImageView ivMessageItemAvatarImage=(CircleImageView) b_2.Z(id,view);
                        if (ivMessageItemAvatarImage != null) {
                            id = R.id.iv_message_item_favourite;
                            AppCompatImageView ivMessageItemFavourite=(AppCompatImageView) b_2.Z(id,view);
                            if (ivMessageItemFavourite != null) {
                                id = R.id.iv_message_reminder_flag;
                                AppCompatImageView ivMessageReminderFlag=(AppCompatImageView) b_2.Z(id,view);
                                if (ivMessageReminderFlag != null) {
                                    id = R.id.ll_message_contact_container;
                                    LinearLayout llMessageContactContainer=(LinearLayout) b_2.Z(id,view);
                                    if (llMessageContactContainer != null) {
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
                                                        id = R.id.tv_message_item_avatar_letter;
                                                        AppCompatTextView tvMessageItemAvatarLetter=(AppCompatTextView) b_2.Z(id,view);
                                                        if (tvMessageItemAvatarLetter != null) {
                                                            id = R.id.tv_message_timestamp_title;
                                                            TextView tvMessageTimestampTitle=(TextView) b_2.Z(id,view);
                                                            if (tvMessageTimestampTitle != null) {
                                                                id = R.id.view_mms_container;
                                                                // Kept as a plain View because it is only passed on
                                                                // to ViewMmsStyleBinding.bind.
                                                                View viewMmsContainer=b_2.Z(id,view);
                                                                if (viewMmsContainer != null) {
                                                                    // Runs only after the other fourteen checks pass;
                                                                    // nothing here catches an exception that
                                                                    // ViewMmsStyleBinding.bind throws.
                                                                    ViewMmsStyleBinding binding=ViewMmsStyleBinding.bind(viewMmsContainer);
                                                                    // The root is cast to LinearLayout at this point, so
                                                                    // a root of another class fails only after all
                                                                    // children were found.
                                                                    return new MessageRoundReceivedBinding((LinearLayout) view,cbSelect,contact,image,ivMessageItemAvatarColor,ivMessageItemAvatarImage,ivMessageItemFavourite,ivMessageReminderFlag,llMessageContactContainer,lock,message,messageHolder,timestamp,tvMessageItemAvatarLetter,tvMessageTimestampTitle,binding);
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
                }
            }
        }

        // Reached only after a null result; getResourceName converts the last id tried into its
        // full name.
        String resourceName = view.getResources().getResourceName(id);
        // A NullPointerException is thrown even though no null was dereferenced, so callers see
        // the missing view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns an unattached root with no parent; the caller adds it to a hierarchy.
     */
    public static MessageRoundReceivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null or parent.addView throws
     * NullPointerException.
     */
    public static MessageRoundReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns this layout's root and uses parent
        // only for layout parameters.
        View view = inflater.inflate(R.layout.message_round_received, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The binding is made from the inflated root after any addView, so a bind failure leaves
        // the view attached.
        return bind(view);
    }

    /**
     * Returns the LinearLayout stored by the constructor, either the view inflate created or the
     * one passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
