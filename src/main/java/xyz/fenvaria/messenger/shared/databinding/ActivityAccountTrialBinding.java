/*
 * Binds the activity_account_trial layout to typed fields. inflate builds the layout and hands its
 * root to bind, which passes each required id to b_2.Z in a fixed order and casts each result. It
 * builds the binding only when none of the results is null, and otherwise throws naming the first
 * id that failed.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityAccountTrialBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Holds the same object as rootView, since bind passes the root FrameLayout for both.
     */
    public final FrameLayout background;
    public final ImageView iconComputer;
    public final ImageView iconNotify;
    public final ImageView iconPhone;
    public final ImageView iconTablet;
    public final ImageView iconWatch;
    public final LinearLayout initialLayout;
    public final LinearLayout tryIt;

    private ActivityAccountTrialBinding(FrameLayout rootView, FrameLayout background, ImageView iconComputer, ImageView iconNotify, ImageView iconPhone, ImageView iconTablet, ImageView iconWatch, LinearLayout initialLayout, LinearLayout tryIt) {
        this.rootView = rootView;
        this.background = background;
        this.iconComputer = iconComputer;
        this.iconNotify = iconNotify;
        this.iconPhone = iconPhone;
        this.iconTablet = iconTablet;
        this.iconWatch = iconWatch;
        this.initialLayout = initialLayout;
        this.tryIt = tryIt;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAccountTrialBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is left detached.
        return inflate(inflater, null, false);
    }

    public static ActivityAccountTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is what bind needs; attaching happens on the next line instead. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountTrialBinding bind(View rootView) {
        // id holds the last id tried, so the exception message names the view whose lookup gave
        // null.
        int id;
        // A root that is not a FrameLayout makes this cast throw ClassCastException before any
        // lookup.
        FrameLayout frameLayout = (FrameLayout) rootView;
        id = R.id.icon_computer;
        ImageView imageView = (ImageView) b_2.Z(id, rootView);
        if (imageView != null) {
            id = R.id.icon_notify;
            ImageView imageView2 = (ImageView) b_2.Z(id, rootView);
            if (imageView2 != null) {
                id = R.id.icon_phone;
                ImageView imageView3 = (ImageView) b_2.Z(id, rootView);
                if (imageView3 != null) {
                    id = R.id.icon_tablet;
                    ImageView imageView4 = (ImageView) b_2.Z(id, rootView);
                    if (imageView4 != null) {
                        id = R.id.icon_watch;
                        ImageView imageView5 = (ImageView) b_2.Z(id, rootView);
                        if (imageView5 != null) {
                            id = R.id.initial_layout;
                            LinearLayout linearLayout = (LinearLayout) b_2.Z(id, rootView);
                            if (linearLayout != null) {
                                id = R.id.try_it;
                                LinearLayout linearLayout2 = (LinearLayout) b_2.Z(id, rootView);
                                if (linearLayout2 != null) {
                                    return new ActivityAccountTrialBinding(frameLayout, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup gives null; for example, a null for R.id.icon_phone stops
        // the chain there and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
