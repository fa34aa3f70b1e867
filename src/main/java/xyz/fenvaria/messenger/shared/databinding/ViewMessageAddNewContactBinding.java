/*
 * Provides typed access to the view_message_add_new_contact layout: a RelativeLayout root with
 * twelve checked children, among them image views, containers and text views used as buttons. Both
 * inflate overloads feed bind, which checks the twelve ids in a fixed order. On the first null
 * result bind throws, naming that id, so a returned holder has every field non-null. Resource ids
 * here mix snake_case and camelCase names, and each R.id reference must match the layout exactly.
 */
package xyz.fenvaria.messenger.shared.databinding;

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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Twelve public final references plus the private root; none of them is reassigned after
 * construction.
 */
public final class ViewMessageAddNewContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civTipBg;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final FrameLayout flTipCardContainer;

  @NonNull
  public final ImageView ivAddContactClose;

  @NonNull
  public final ImageView ivAddContactIcon;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final LinearLayout llTipContentContainer;

  @NonNull
  public final TextView tvAddContactBtn;

  @NonNull
  public final TextView tvAddContactContent;

  @NonNull
  public final TextView tvAddContactTitle;

  @NonNull
  public final TextView tvNumberInfoStatus;

  @NonNull
  public final TextView tvReportSpamBtn;

  /**
   * Five TextView and three ImageView parameters sit next to each other, so the call in bind must
   * keep the same order or same-typed views would be swapped without a compile error.
   */
  private ViewMessageAddNewContactBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civTipBg, @NonNull FrameLayout flAvatarContainer,
      @NonNull FrameLayout flTipCardContainer, @NonNull ImageView ivAddContactClose,
      @NonNull ImageView ivAddContactIcon, @NonNull ImageView ivTipImage,
      @NonNull LinearLayout llTipContentContainer, @NonNull TextView tvAddContactBtn,
      @NonNull TextView tvAddContactContent, @NonNull TextView tvAddContactTitle,
      @NonNull TextView tvNumberInfoStatus, @NonNull TextView tvReportSpamBtn) {
    this.rootView = rootView;
    this.civTipBg = civTipBg;
    this.flAvatarContainer = flAvatarContainer;
    this.flTipCardContainer = flTipCardContainer;
    this.ivAddContactClose = ivAddContactClose;
    this.ivAddContactIcon = ivAddContactIcon;
    this.ivTipImage = ivTipImage;
    this.llTipContentContainer = llTipContentContainer;
    this.tvAddContactBtn = tvAddContactBtn;
    this.tvAddContactContent = tvAddContactContent;
    this.tvAddContactTitle = tvAddContactTitle;
    this.tvNumberInfoStatus = tvNumberInfoStatus;
    this.tvReportSpamBtn = tvReportSpamBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageAddNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageAddNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a non-null parent only supplies layout parameters unless
    // attachToParent is true, in which case addView attaches it.
    View root = inflater.inflate(R.layout.view_message_add_new_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageAddNewContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if civ_tip_bg and fl_avatar_container are found but fl_tip_card_container comes
    // back null, the block exits with id holding fl_tip_card_container, and the nine later ids are
    // never looked up.
    missingId: {
      id = R.id.civ_tip_bg;
      CircleImageView civTipBg = (CircleImageView) b_2.Z(id, rootView);
      if (civTipBg == null) {
        break missingId;
      }

      id = R.id.fl_avatar_container;
      FrameLayout flAvatarContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = R.id.fl_tip_card_container;
      FrameLayout flTipCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flTipCardContainer == null) {
        break missingId;
      }

      // From here some ids use camelCase names; the R.id constant must match the layout's id
      // spelling, or the build fails to resolve it.
      id = R.id.ivAddContactClose;
      ImageView ivAddContactClose = (ImageView) b_2.Z(id, rootView);
      if (ivAddContactClose == null) {
        break missingId;
      }

      id = R.id.ivAddContactIcon;
      ImageView ivAddContactIcon = (ImageView) b_2.Z(id, rootView);
      if (ivAddContactIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip_image;
      ImageView ivTipImage = (ImageView) b_2.Z(id, rootView);
      if (ivTipImage == null) {
        break missingId;
      }

      id = R.id.llTipContentContainer;
      LinearLayout llTipContentContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llTipContentContainer == null) {
        break missingId;
      }

      id = R.id.tvAddContactBtn;
      TextView tvAddContactBtn = (TextView) b_2.Z(id, rootView);
      if (tvAddContactBtn == null) {
        break missingId;
      }

      id = R.id.tvAddContactContent;
      TextView tvAddContactContent = (TextView) b_2.Z(id, rootView);
      if (tvAddContactContent == null) {
        break missingId;
      }

      id = R.id.tvAddContactTitle;
      TextView tvAddContactTitle = (TextView) b_2.Z(id, rootView);
      if (tvAddContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_info_status;
      TextView tvNumberInfoStatus = (TextView) b_2.Z(id, rootView);
      if (tvNumberInfoStatus == null) {
        break missingId;
      }

      id = R.id.tvReportSpamBtn;
      TextView tvReportSpamBtn = (TextView) b_2.Z(id, rootView);
      if (tvReportSpamBtn == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the root is cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      return new ViewMessageAddNewContactBinding((RelativeLayout) rootView, civTipBg,
          flAvatarContainer, flTipCardContainer, ivAddContactClose, ivAddContactIcon, ivTipImage,
          llTipContentContainer, tvAddContactBtn, tvAddContactContent, tvAddContactTitle,
          tvNumberInfoStatus, tvReportSpamBtn);
    }
    // The exception is a NullPointerException whose message holds the resource name, such as one
    // ending in id/tvReportSpamBtn, for the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
