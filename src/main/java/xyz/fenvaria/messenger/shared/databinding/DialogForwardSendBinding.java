/*
 * Inflates and binds the forward-send confirmation dialog layout, exposing twelve child views
 * under a LinearLayout root: two CircleImageViews, a FrameLayout, a RelativeLayout, two ImageViews
 * and six TextViews. Both inflate overloads inflate the layout without attaching, attach it
 * manually when asked, and pass the root to bind. bind looks up the twelve ids one after another
 * inside a labeled block and leaves at the first null, so a binding is built only when every child
 * resolved. On failure the id variable still names the child that failed, and its resource name
 * goes into a NullPointerException.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogForwardSendBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civForwardSendColor;

  @NonNull
  public final CircleImageView civForwardSendImage;

  @NonNull
  public final FrameLayout flForwardSendImageContainer;

  @NonNull
  public final ImageView ivForwardSendGroupIcon;

  @NonNull
  public final RelativeLayout rlForwardSendContactContainer;

  @NonNull
  public final TextView tvForwardSendCancelBtn;

  @NonNull
  public final TextView tvForwardSendContent;

  @NonNull
  public final ImageView tvForwardSendImage;

  @NonNull
  public final TextView tvForwardSendImageLetter;

  @NonNull
  public final TextView tvForwardSendSendBtn;

  @NonNull
  public final TextView tvForwardSendTitle;

  @NonNull
  public final TextView tvSendForwardTitle;

  private DialogForwardSendBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civForwardSendColor, @NonNull CircleImageView civForwardSendImage,
      @NonNull FrameLayout flForwardSendImageContainer, @NonNull ImageView ivForwardSendGroupIcon,
      @NonNull RelativeLayout rlForwardSendContactContainer,
      @NonNull TextView tvForwardSendCancelBtn, @NonNull TextView tvForwardSendContent,
      @NonNull ImageView tvForwardSendImage, @NonNull TextView tvForwardSendImageLetter,
      @NonNull TextView tvForwardSendSendBtn, @NonNull TextView tvForwardSendTitle,
      @NonNull TextView tvSendForwardTitle) {
    this.rootView = rootView;
    this.civForwardSendColor = civForwardSendColor;
    this.civForwardSendImage = civForwardSendImage;
    this.flForwardSendImageContainer = flForwardSendImageContainer;
    this.ivForwardSendGroupIcon = ivForwardSendGroupIcon;
    this.rlForwardSendContactContainer = rlForwardSendContactContainer;
    this.tvForwardSendCancelBtn = tvForwardSendCancelBtn;
    this.tvForwardSendContent = tvForwardSendContent;
    this.tvForwardSendImage = tvForwardSendImage;
    this.tvForwardSendImageLetter = tvForwardSendImageLetter;
    this.tvForwardSendSendBtn = tvForwardSendSendBtn;
    this.tvForwardSendTitle = tvForwardSendTitle;
    this.tvSendForwardTitle = tvSendForwardTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogForwardSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_forward_send, parent, false);
    // addView is called on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardSendBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Lookups follow field order; if, for example, iv_forward_send_group_icon is missing, id
      // holds R.id.iv_forward_send_group_icon, the eight later lookups never run, and only that id
      // is reported.
      id = R.id.civ_forward_send_color;
      CircleImageView civForwardSendColor = b_2.Z(id, rootView);
      if (civForwardSendColor == null) {
        break missingId;
      }

      id = R.id.civ_forward_send_image;
      CircleImageView civForwardSendImage = b_2.Z(id, rootView);
      if (civForwardSendImage == null) {
        break missingId;
      }

      id = R.id.fl_forward_send_image_container;
      FrameLayout flForwardSendImageContainer = b_2.Z(id, rootView);
      if (flForwardSendImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_forward_send_group_icon;
      ImageView ivForwardSendGroupIcon = b_2.Z(id, rootView);
      if (ivForwardSendGroupIcon == null) {
        break missingId;
      }

      id = R.id.rl_forward_send_contact_container;
      RelativeLayout rlForwardSendContactContainer = b_2.Z(id, rootView);
      if (rlForwardSendContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_forward_send_cancel_btn;
      TextView tvForwardSendCancelBtn = b_2.Z(id, rootView);
      if (tvForwardSendCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_forward_send_content;
      TextView tvForwardSendContent = b_2.Z(id, rootView);
      if (tvForwardSendContent == null) {
        break missingId;
      }

      id = R.id.tv_forward_send_image;
      // The declared type here is ImageView, matching the field, so the view under
      // tv_forward_send_image is expected to be an image view.
      ImageView tvForwardSendImage = b_2.Z(id, rootView);
      if (tvForwardSendImage == null) {
        break missingId;
      }

      id = R.id.tv_forward_send_image_letter;
      TextView tvForwardSendImageLetter = b_2.Z(id, rootView);
      if (tvForwardSendImageLetter == null) {
        break missingId;
      }

      id = R.id.tv_forward_send_send_btn;
      TextView tvForwardSendSendBtn = b_2.Z(id, rootView);
      if (tvForwardSendSendBtn == null) {
        break missingId;
      }

      id = R.id.tv_forward_send_title;
      TextView tvForwardSendTitle = b_2.Z(id, rootView);
      if (tvForwardSendTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_forward_title;
      TextView tvSendForwardTitle = b_2.Z(id, rootView);
      if (tvSendForwardTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type (six TextViews,
      // two CircleImageViews, two ImageViews), so a misordered argument would still compile but
      // bind the wrong view.
      return new DialogForwardSendBinding((LinearLayout) rootView, civForwardSendColor,
          civForwardSendImage, flForwardSendImageContainer, ivForwardSendGroupIcon,
          rlForwardSendContactContainer, tvForwardSendCancelBtn, tvForwardSendContent,
          tvForwardSendImage, tvForwardSendImageLetter, tvForwardSendSendBtn, tvForwardSendTitle,
          tvSendForwardTitle);
    }
    // id still holds the value assigned just before the failing lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
