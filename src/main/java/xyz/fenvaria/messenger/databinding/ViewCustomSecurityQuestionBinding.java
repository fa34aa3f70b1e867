/*
 * Binds the view_custom_security_question layout, a RelativeLayout root with an icon and a text
 * view. The inflate overloads create the root and pass it to bind. bind checks icon then textView
 * and either builds the holder or throws, naming the first id that returned null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewCustomSecurityQuestionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView textView;

    private ViewCustomSecurityQuestionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icon, @NonNull TextView textView) {
        this.rootView = rootView;
        this.icon = icon;
        this.textView = textView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false here, parent only affects layout params. addView below attaches,
        // and a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.view_custom_security_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomSecurityQuestionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // Success returns inside the block, and a null from either lookup breaks out with id left
        // at that lookup's id. If both are missing, the message names icon, the first one checked.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) b_2.Z(id, rootView);
            if (icon == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) b_2.Z(id, rootView);
            if (textView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ViewCustomSecurityQuestionBinding((RelativeLayout) rootView, icon, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
