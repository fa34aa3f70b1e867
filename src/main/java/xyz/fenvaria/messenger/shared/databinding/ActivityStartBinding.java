/*
 * Binds the activity_start layout into seven typed child views under a RelativeLayout root.
 * inflate creates the tree without attaching, adds it to the parent on request and passes the root
 * to bind. bind checks each id in declaration order and either builds the binding or throws a
 * NullPointerException naming the first id it cannot find.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llContentContainer;

  /**
   * Typed RelativeLayout; bind casts to that class, so the layout must declare a RelativeLayout or
   * a subclass under ll_get_start_container.
   */
  @NonNull
  public final RelativeLayout llGetStartContainer;

  /**
   * A plain TextView rather than an AppCompat type, so any TextView subclass under this id passes
   * the cast in bind.
   */
  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvStartBtn;

  /**
   * Private so that instances come only from bind, which passes only non-null views.
   */
  private ActivityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llContentContainer,
      @NonNull RelativeLayout llGetStartContainer, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvStartBtn) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivTitle = ivTitle;
    this.llBottomContainer = llBottomContainer;
    this.llContentContainer = llContentContainer;
    this.llGetStartContainer = llGetStartContainer;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvStartBtn = tvStartBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), leaving the root detached and without parent layout
   * params.
   */
  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A failed null check breaks to the throw after this block, carrying the id of that view; e.g.
    // if only tv_privacy_policy is absent, its name is reported.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_get_start_container;
      RelativeLayout llGetStartContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (llGetStartContainer == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) b_2.Z(id, rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Last of the seven lookups; passing this check means every child was found.
      id = R.id.tv_start_btn;
      TextView tvStartBtn = (TextView) b_2.Z(id, rootView);
      if (tvStartBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children resolved.
      return new ActivityStartBinding((RelativeLayout) rootView, ivIcon, ivTitle, llBottomContainer,
          llContentContainer, llGetStartContainer, tvPrivacyPolicy, tvStartBtn);
    }
    // Turns the failing id into its qualified resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
