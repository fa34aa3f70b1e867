/*
 * Binds the item_background_template_adapter layout: a ConstraintLayout root with a background
 * image, a received-bubble image, a sent-bubble image, a received text and a sent text. inflate
 * builds the tree, and bind checks the five children in a fixed order, from the background image
 * to the sent text, before building the binding. Any child with a null result causes a
 * NullPointerException naming its id, and no partial binding is ever returned. The child ids are
 * the same ones ItemBackgroundTemplateDefaultBinding uses, but this class reads them from its own
 * layout resource.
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

public final class ItemBackgroundTemplateAdapterBinding {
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

  private ItemBackgroundTemplateAdapterBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBackgroundTemplateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundTemplateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching happens separately below, so the value
    // returned from inflate is always the item root that bind expects.
    View root = inflater.inflate(R.layout.item_background_template_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundTemplateAdapterBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // The check order decides which id is reported. For example, if both iv_template_send_bg and
    // tv_template_send were absent, only iv_template_send_bg would be named, because the checks
    // stop at the first null and never reach tv_template_send.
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

      // Each local was cast to its declared type when it was fetched, so by this point all five
      // children have both a non-null value and a matching type. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBackgroundTemplateAdapterBinding((ConstraintLayout) rootView,
          ivTemplateBackground, ivTemplateReceiveBg, ivTemplateSendBg, tvTemplateReceived,
          tvTemplateSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
