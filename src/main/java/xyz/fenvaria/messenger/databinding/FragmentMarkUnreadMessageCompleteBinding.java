/*
 * Ties the views of the fragment_mark_unread_message_complete layout to typed final fields.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * the Lottie animation view and the count text view by id, and only then calls the private
 * constructor. No instance can exist with a null field, because every path that finds a missing
 * view ends in a NullPointerException instead of construction.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentMarkUnreadMessageCompleteBinding {
    /**
     * bind casts the passed root to ConstraintLayout, so a layout whose root is another type fails
     * with ClassCastException before any binding exists.
     */
    private final ConstraintLayout rootView;

    public final LottieAnimationView lavMarkUnreadMessageCompleteAnimation;

    public final AppCompatTextView tvMarkUnreadMessageCompleteCount;

    private FragmentMarkUnreadMessageCompleteBinding(ConstraintLayout rootView,
                                                     LottieAnimationView lavMarkUnreadMessageCompleteAnimation,
                                                     AppCompatTextView tvMarkUnreadMessageCompleteCount) {
        this.rootView = rootView;
        this.lavMarkUnreadMessageCompleteAnimation = lavMarkUnreadMessageCompleteAnimation;
        this.tvMarkUnreadMessageCompleteCount = tvMarkUnreadMessageCompleteCount;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentMarkUnreadMessageCompleteBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragmentMarkUnreadMessageCompleteBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns this layout's own root rather than
        // the parent. When attachToParent is true, parent must be non-null, and the root is added
        // before bind runs.
        View root = inflater.inflate(R.layout.fragment_mark_unread_message_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMarkUnreadMessageCompleteBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing
        int id;
        missingId: {
            id = R.id.lav_mark_unread_message_complete_animation;
            // Whatever b_2.Z returns for the id is cast straight to the field type; null is the
            // only result treated as missing.
            LottieAnimationView lavMarkUnreadMessageCompleteAnimation = (LottieAnimationView) b_2.Z(id, rootView);
            if (lavMarkUnreadMessageCompleteAnimation == null) {
                break missingId;
            }

            id = R.id.tv_mark_unread_message_complete_count;
            AppCompatTextView tvMarkUnreadMessageCompleteCount = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvMarkUnreadMessageCompleteCount == null) {
                break missingId;
            }

            return new FragmentMarkUnreadMessageCompleteBinding((ConstraintLayout) rootView,
                    lavMarkUnreadMessageCompleteAnimation, tvMarkUnreadMessageCompleteCount);
        }
        // id still holds the last id tried, so the message names the first missing view by its
        // full resource name, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public View getRoot() {
        // Returns the same object as getRootLayout, typed as a plain View.
        return getRootLayout();
    }
}
