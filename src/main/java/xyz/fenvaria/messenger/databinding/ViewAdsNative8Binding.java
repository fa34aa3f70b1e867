/*
 * Wraps the view_ads_native_8 layout in a holder whose final fields keep its root and eight views
 * found by id, so callers reach them without repeated lookups. Both inflate overloads create the
 * layout and pass it to bind. bind resolves the ids in a fixed order. It then either builds the
 * holder through the private constructor or throws, naming the first id that failed. Once built,
 * the holder never changes, and its views live in whatever hierarchy the root is placed in.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdsFlashButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewAdsNative8Binding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, not a child: bind casts the root once and passes it for both
     * constructor parameters.
     */
    @NonNull
    public final RelativeLayout adRootView;

    @NonNull
    public final LinearLayout appNameComment;

    @NonNull
    public final AdsFlashButton btnCta;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout vOptions;

    private ViewAdsNative8Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adRootView,
            @NonNull LinearLayout appNameComment, @NonNull AdsFlashButton btnCta,
            @NonNull FrameLayout flIcon, @NonNull ImageView ivIcon, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvBody, @NonNull TextView tvTitle, @NonNull FrameLayout vOptions) {
        this.rootView = rootView;
        this.adRootView = adRootView;
        this.appNameComment = appNameComment;
        this.btnCta = btnCta;
        this.flIcon = flIcon;
        this.ivIcon = ivIcon;
        this.rlTop = rlTop;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
        this.vOptions = vOptions;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container
     * and the caller must add getRoot() itself.
     */
    @NonNull
    public static ViewAdsNative8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAdsNative8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot false lets the inflater build layout params
        // from parent without adding the view, and the view returned is the layout's own root. If
        // attachToParent is true and parent is null, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.view_ads_native_8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAdsNative8Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // The labeled block holds only the success path. Every null result breaks out to the throw
        // below, so the code after the block runs only when a lookup failed, with id holding that
        // lookup's id.
        missingId: {
            // Throws ClassCastException if the root is not a RelativeLayout, and this happens
            // before any child lookup.
            RelativeLayout adRootView = (RelativeLayout) rootView;

            id = R.id.app_name_comment;
            // Each value from b_2.Z is cast to the field's type. A null stops the sequence, so
            // later ids are never looked up and only the first failing one is reported.
            LinearLayout appNameComment = (LinearLayout) b_2.Z(id, rootView);
            if (appNameComment == null) {
                break missingId;
            }

            id = R.id.btn_cta;
            AdsFlashButton btnCta = (AdsFlashButton) b_2.Z(id, rootView);
            if (btnCta == null) {
                break missingId;
            }

            id = R.id.fl_icon;
            FrameLayout flIcon = (FrameLayout) b_2.Z(id, rootView);
            if (flIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = (RelativeLayout) b_2.Z(id, rootView);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_body;
            TextView tvBody = (TextView) b_2.Z(id, rootView);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) b_2.Z(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_options;
            FrameLayout vOptions = (FrameLayout) b_2.Z(id, rootView);
            if (vOptions == null) {
                break missingId;
            }

            return new ViewAdsNative8Binding((RelativeLayout) rootView, adRootView, appNameComment,
                    btnCta, flIcon, ivIcon, rlTop, tvBody, tvTitle, vOptions);
        }
        // getResourceName gives the full name in package:type/entry form, for example ending in
        // id/btn_cta when the btn_cta lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
