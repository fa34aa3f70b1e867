/*
 * Binds the item_background_template_default layout to a ConstraintLayout root and five children:
 * three AppCompatImageView fields for the background and the two bubbles, and two
 * AppCompatTextView fields for the received and sent text. The inflate overloads create the views
 * and defer to bind. bind stops at the first child whose check yields null and throws with that
 * child's resource name; otherwise it fills every field. The field set and check order are the
 * same as in ItemBackgroundTemplateAdapterBinding, but the views come from a different layout
 * resource.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemBackgroundTemplateDefaultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTemplateBackground;

  @NonNull
  public final AppCompatImageView ivTemplateReceiveBg;

  @NonNull
  public final AppCompatImageView ivTemplateSendBg;

  @NonNull
  public final AppCompatTextView tvTemplateReceived;

  @NonNull
  public final AppCompatTextView tvTemplateSend;

  private ItemBackgroundTemplateDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTemplateBackground,
      @NonNull AppCompatImageView ivTemplateReceiveBg,
      @NonNull AppCompatImageView ivTemplateSendBg, @NonNull AppCompatTextView tvTemplateReceived,
      @NonNull AppCompatTextView tvTemplateSend) {
    this.rootView = rootView;
    this.ivTemplateBackground = ivTemplateBackground;
    this.ivTemplateReceiveBg = ivTemplateReceiveBg;
    this.ivTemplateSendBg = ivTemplateSendBg;
    this.tvTemplateReceived = tvTemplateReceived;
    this.tvTemplateSend = tvTemplateSend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundTemplateDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundTemplateDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated item is created unattached and is added to the parent only when attachToParent
    // is true. This keeps the root handed to bind the same view in both cases.
    View root = inflater.inflate(R.layout.item_background_template_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundTemplateDefaultBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // Each step overwrites id before fetching, so id records progress through the five checks. If
    // the second check fails, id equals R.id.iv_template_receive_bg and the last three ids are
    // never looked at.
    missingId: {
      id = R.id.iv_template_background;
      AppCompatImageView ivTemplateBackground = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivTemplateBackground == null) {
        break missingId;
      }

      id = R.id.iv_template_receive_bg;
      AppCompatImageView ivTemplateReceiveBg = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivTemplateReceiveBg == null) {
        break missingId;
      }

      id = R.id.iv_template_send_bg;
      AppCompatImageView ivTemplateSendBg = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivTemplateSendBg == null) {
        break missingId;
      }

      id = R.id.tv_template_received;
      AppCompatTextView tvTemplateReceived = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvTemplateReceived == null) {
        break missingId;
      }

      id = R.id.tv_template_send;
      AppCompatTextView tvTemplateSend = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvTemplateSend == null) {
        break missingId;
      }

      // This point is reached only when all five children were found. Casting rootView fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBackgroundTemplateDefaultBinding((ConstraintLayout) rootView,
          ivTemplateBackground, ivTemplateReceiveBg, ivTemplateSendBg, tvTemplateReceived,
          tvTemplateSend);
    }
    // getResourceName converts the failing integer id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
