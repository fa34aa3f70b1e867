/*
 * Gives typed field access to the views of the message_round_image_received layout. inflate builds
 * the layout and hands its root to bind, and bind can also be called on a view that already
 * contains the layout. bind checks ten child ids in order and either returns an instance with
 * every field set or throws at the first id that yields null. No nested binding is built for this
 * layout.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageRoundImageReceivedBinding {
    /**
     * The same view that bind received, cast to LinearLayout and exposed only through getRoot.
     */
    private final LinearLayout rootView;

    public final CheckBox cbSelect;

    public final TextView contact;

    public final ImageView image;

    public final CircleImageView ivMessageItemAvatarColor;

    public final CircleImageView ivMessageItemAvatarImage;

    public final LinearLayout llMessageContactContainer;

    public final ClickableLinearLayout messageHolder;

    public final TextView timestamp;

    public final AppCompatTextView tvMessageItemAvatarLetter;

    public final TextView tvMessageTimestampTitle;

    private MessageRoundImageReceivedBinding(
            LinearLayout rootView,
            CheckBox cbSelect,
            TextView contact,
            ImageView image,
            CircleImageView ivMessageItemAvatarColor,
            CircleImageView ivMessageItemAvatarImage,
            LinearLayout llMessageContactContainer,
            ClickableLinearLayout messageHolder,
            TextView timestamp,
            AppCompatTextView tvMessageItemAvatarLetter,
            TextView tvMessageTimestampTitle
    ) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.contact = contact;
        this.image = image;
        this.ivMessageItemAvatarColor = ivMessageItemAvatarColor;
        this.ivMessageItemAvatarImage = ivMessageItemAvatarImage;
        this.llMessageContactContainer = llMessageContactContainer;
        this.messageHolder = messageHolder;
        this.timestamp = timestamp;
        this.tvMessageItemAvatarLetter = tvMessageItemAvatarLetter;
        this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    }

    /**
     * The ten lookups are nested, and id is updated before each one. A failed check therefore
     * leaves id at the missing view. Example: if the first eight resolve but
     * tv_message_item_avatar_letter is null, that resource name ends up in the exception.
     */
    public static MessageRoundImageReceivedBinding bind(View view) {
        int id;
        id = R.id.cb_select;
        // A child of the wrong class fails at this cast with ClassCastException before the null
        // test is reached.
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
                            id = R.id.ll_message_contact_container;
                            LinearLayout llMessageContactContainer=(LinearLayout) b_2.Z(id,view);
                            if (llMessageContactContainer != null) {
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
                                                // The root cast happens last, so a non-LinearLayout
                                                // root is only detected after all ten children have
                                                // been found.
                                                return new MessageRoundImageReceivedBinding((LinearLayout) view,cbSelect,contact,image,ivMessageItemAvatarColor,ivMessageItemAvatarImage,llMessageContactContainer,messageHolder,timestamp,tvMessageItemAvatarLetter,tvMessageTimestampTitle);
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

        // Only reached on a null lookup; the message carries the resource name of the id tried
        // last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The returned root has no parent and no layout parameters from one; the caller attaches it.
     */
    public static MessageRoundImageReceivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    public static MessageRoundImageReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so the inflater returns the
        // layout's own root rather than parent.
        View view = inflater.inflate(R.layout.message_round_image_received, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The binding is built from the inflated root whether or not it was added to parent.
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
