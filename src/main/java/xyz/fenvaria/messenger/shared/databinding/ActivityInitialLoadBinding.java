/*
 * Binds the activity_initial_load layout, a LinearLayout root holding a Lottie animation view and
 * a progress bar, into typed fields. bind looks up the two children by id and either builds the
 * binding or throws, naming the first one missing.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityInitialLoadBinding {
    /**
     * Refers to the root view itself, not a child: bind passes the same LinearLayout for both
     * rootView and emptyView.
     */
    public final LinearLayout emptyView;
    public final LottieAnimationView ivFunIcon;
    public final ProgressBar loadingProgress;
    private final LinearLayout rootView;

    private ActivityInitialLoadBinding(LinearLayout rootView, LinearLayout emptyView, LottieAnimationView ivFunIcon, ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivFunIcon = ivFunIcon;
        this.loadingProgress = loadingProgress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityInitialLoadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityInitialLoadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_initial_load, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInitialLoadBinding bind(@NonNull View view) {
        int id;
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing child could be reported.
        LinearLayout linearLayout = (LinearLayout) view;
        id = R.id.iv_fun_icon;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) DpConverter.findViewById(id, view);
        if (lottieAnimationView != null) {
            id = R.id.loading_progress;
            ProgressBar progressBar = (ProgressBar) DpConverter.findViewById(id, view);
            if (progressBar != null) {
                // linearLayout is passed twice, making emptyView and getRoot return the same
                // object.
                return new ActivityInitialLoadBinding(linearLayout, linearLayout, lottieAnimationView, progressBar);
            }
        }
        // id holds iv_fun_icon if the first lookup failed, or loading_progress if only the second
        // did.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
