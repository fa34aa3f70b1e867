/*
 * Wraps the views of the dialog_permission_allow layout in one object so callers reach them as
 * typed fields instead of repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind finds an image view and three text views under that root, checks each
 * one, and only then builds the instance through the private constructor. The root must be a
 * RelativeLayout, and every field is set once and never changes, so a binding stays tied to the
 * one view tree it was built from.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class DialogPermissionAllowBinding {
    /**
     * Private, so callers get the root only through getRoot; it is the same object passed to bind,
     * not a copy.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final TextView tvAllow;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogPermissionAllowBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull TextView tvAllow,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAllow = tvAllow;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionAllowBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree with no parent, so the root's own layout attributes are not turned into
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionAllowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here and attachment happens by hand below; passing parent
        // still lets the root take layout params from it. With attachToParent true, the parent
        // must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_permission_allow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionAllowBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup jumps past the return with id still holding the ID just tried, so the
        // message names the first missing view in lookup order. For example, if iv_icon is found
        // but tv_allow is not, it reports tv_allow.
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_allow;
            TextView tvAllow = (TextView) DpConverter.findChildViewById(id, rootView);
            if (tvAllow == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) DpConverter.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with a ClassCastException, after all
            // four children were found.
            return new DialogPermissionAllowBinding((RelativeLayout) rootView, ivIcon, tvAllow,
                    tvContent, tvTitle);
        }
        // getResourceName turns the int ID into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
