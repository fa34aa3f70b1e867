/*
 * Binds the activity_auto_reply_message layout to typed fields for a back icon, a top bar, a
 * RecyclerView and two text views. inflate builds the view tree and passes its root to bind. bind
 * checks five ids through b_2.Z in order and throws naming the first id that yields null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityAutoReplyMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView ivAutoReplyMessageBack;
    public final LinearLayout llAutoReplyMessageTopBar;
    public final RecyclerView rvAutoReplyMessage;
    public final AppCompatTextView tvAutoReplyMessageEdit;
    public final AppCompatTextView tvAutoReplyMessageTitle;

    private ActivityAutoReplyMessageBinding(LinearLayout rootView, AppCompatImageView ivAutoReplyMessageBack, LinearLayout llAutoReplyMessageTopBar, RecyclerView rvAutoReplyMessage, AppCompatTextView tvAutoReplyMessageEdit, AppCompatTextView tvAutoReplyMessageTitle) {
        this.rootView = rootView;
        this.ivAutoReplyMessageBack = ivAutoReplyMessageBack;
        this.llAutoReplyMessageTopBar = llAutoReplyMessageTopBar;
        this.rvAutoReplyMessage = rvAutoReplyMessage;
        this.tvAutoReplyMessageEdit = tvAutoReplyMessageEdit;
        this.tvAutoReplyMessageTitle = tvAutoReplyMessageTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAutoReplyMessageBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    public static ActivityAutoReplyMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is not given to parent here; it is added on the next line only when
        // attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_auto_reply_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAutoReplyMessageBinding bind(View rootView) {
        // id is set before each lookup so that, on failure, it still names the id that returned
        // null.
        int id;
        id = R.id.iv_auto_reply_message_back;
        // The first null result skips every later lookup and goes straight to the throw below.
        AppCompatImageView appCompatImageView = (AppCompatImageView) b_2.Z(id, rootView);
        if (appCompatImageView != null) {
            id = R.id.ll_auto_reply_message_top_bar;
            LinearLayout linearLayout = (LinearLayout) b_2.Z(id, rootView);
            if (linearLayout != null) {
                id = R.id.rv_auto_reply_message;
                RecyclerView recyclerView = (RecyclerView) b_2.Z(id, rootView);
                if (recyclerView != null) {
                    id = R.id.tv_auto_reply_message_edit;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) b_2.Z(id, rootView);
                    if (appCompatTextView != null) {
                        id = R.id.tv_auto_reply_message_title;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) b_2.Z(id, rootView);
                        if (appCompatTextView2 != null) {
                            // The root is cast to LinearLayout only after all five lookups
                            // succeed, so a root of another type passes the checks and then throws
                            // ClassCastException here.
                            return new ActivityAutoReplyMessageBinding((LinearLayout) rootView, appCompatImageView, linearLayout, recyclerView, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        // For example, if R.id.rv_auto_reply_message gives null, the first two views were found,
        // id holds that list id, and getResourceName turns it into the readable name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
