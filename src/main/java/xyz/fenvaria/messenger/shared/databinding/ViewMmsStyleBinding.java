/*
 * Binds the view_mms_style layout to typed fields. The inflate overloads build the view tree from
 * that layout resource and pass its root to bind; bind can also be called on a root inflated
 * elsewhere. bind passes eight child ids in turn, with the root, to b_2.Z and keeps every non-null
 * result in final fields of a new instance, next to the root. A null result for any id ends in an
 * exception, so callers never receive a partly filled binding.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewMmsStyleBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose LinearLayout return type relies on the cast
   * made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civMmsAvatarColor;

  @NonNull
  public final FrameLayout flContactAvatarContainer;

  @NonNull
  public final ImageView ivMmsAudio;

  @NonNull
  public final ImageView ivMmsGroupIcon;

  @NonNull
  public final CircleImageView ivMmsImage;

  @NonNull
  public final TextView tvMmsImageLetter;

  @NonNull
  public final TextView tvMmsSummary;

  @NonNull
  public final TextView tvMmsTitle;

  /**
   * Private, so instances come only from bind or the inflate overloads that end in it, and no
   * field is reassigned afterwards.
   */
  private ViewMmsStyleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civMmsAvatarColor, @NonNull FrameLayout flContactAvatarContainer,
      @NonNull ImageView ivMmsAudio, @NonNull ImageView ivMmsGroupIcon,
      @NonNull CircleImageView ivMmsImage, @NonNull TextView tvMmsImageLetter,
      @NonNull TextView tvMmsSummary, @NonNull TextView tvMmsTitle) {
    this.rootView = rootView;
    this.civMmsAvatarColor = civMmsAvatarColor;
    this.flContactAvatarContainer = flContactAvatarContainer;
    this.ivMmsAudio = ivMmsAudio;
    this.ivMmsGroupIcon = ivMmsGroupIcon;
    this.ivMmsImage = ivMmsImage;
    this.tvMmsImageLetter = tvMmsImageLetter;
    this.tvMmsSummary = tvMmsSummary;
    this.tvMmsTitle = tvMmsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMmsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMmsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params for the root, while
    // attaching is left to the addView below and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_mms_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMmsStyleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every null result breaks out past the constructor to the throw, with id still holding the
    // failing id. For example, if the first two lookups succeed and the third returns null, id
    // stays R.id.iv_mms_audio and the last five lookups never run.
    missingId: {
      id = R.id.civ_mms_avatar_color;
      CircleImageView civMmsAvatarColor = b_2.Z(id, rootView);
      if (civMmsAvatarColor == null) {
        break missingId;
      }

      id = R.id.fl_contact_avatar_container;
      FrameLayout flContactAvatarContainer = b_2.Z(id, rootView);
      if (flContactAvatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_mms_audio;
      ImageView ivMmsAudio = b_2.Z(id, rootView);
      if (ivMmsAudio == null) {
        break missingId;
      }

      id = R.id.iv_mms_group_icon;
      ImageView ivMmsGroupIcon = b_2.Z(id, rootView);
      if (ivMmsGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_mms_image;
      CircleImageView ivMmsImage = b_2.Z(id, rootView);
      if (ivMmsImage == null) {
        break missingId;
      }

      id = R.id.tv_mms_image_letter;
      TextView tvMmsImageLetter = b_2.Z(id, rootView);
      if (tvMmsImageLetter == null) {
        break missingId;
      }

      id = R.id.tv_mms_summary;
      TextView tvMmsSummary = b_2.Z(id, rootView);
      if (tvMmsSummary == null) {
        break missingId;
      }

      id = R.id.tv_mms_title;
      TextView tvMmsTitle = b_2.Z(id, rootView);
      if (tvMmsTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ViewMmsStyleBinding((LinearLayout) rootView, civMmsAvatarColor,
          flContactAvatarContainer, ivMmsAudio, ivMmsGroupIcon, ivMmsImage, tvMmsImageLetter,
          tvMmsSummary, tvMmsTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
