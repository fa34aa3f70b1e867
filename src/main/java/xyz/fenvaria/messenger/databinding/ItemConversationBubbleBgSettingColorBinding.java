/*
 * Binds the item_conversation_bubble_bg_setting_color layout, a FrameLayout root with five
 * required children: a CardView container, a selection image, a status View, a color View and a
 * frame View. The inflate overloads create the layout and hand its root to bind. bind checks the
 * five ids in field order, and the first null result from b_2.Z ends in a NullPointerException
 * naming that id. The status and color ids are the same R.id constants that
 * ItemConversationBgSettingsColorBinding.bind reads, so both classes depend on those names. When
 * every child is present, the private constructor stores them, and getRoot exposes the
 * FrameLayout.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemConversationBubbleBgSettingColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvColorContainer;

  @NonNull
  public final AppCompatImageView ivBubbleSelectImage;

  @NonNull
  public final View vConversationBgSettingsColorItemStatus;

  @NonNull
  public final View vConversationBgSettingsItemColor;

  @NonNull
  public final View viewFrame;

  private ItemConversationBubbleBgSettingColorBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvColorContainer, @NonNull AppCompatImageView ivBubbleSelectImage,
      @NonNull View vConversationBgSettingsColorItemStatus,
      @NonNull View vConversationBgSettingsItemColor, @NonNull View viewFrame) {
    this.rootView = rootView;
    this.cvColorContainer = cvColorContainer;
    this.ivBubbleSelectImage = ivBubbleSelectImage;
    this.vConversationBgSettingsColorItemStatus = vConversationBgSettingsColorItemStatus;
    this.vConversationBgSettingsItemColor = vConversationBgSettingsItemColor;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBubbleBgSettingColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBubbleBgSettingColorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the FrameLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.item_conversation_bubble_bg_setting_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBubbleBgSettingColorBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in this order: cv_color_container, iv_bubble_select_image, status,
    // color, view_frame. If, say, only view_frame is absent, the first four succeed, id is left at
    // view_frame, and that is the name reported.
    missingId: {
      id = R.id.cv_color_container;
      CardView cvColorContainer = (CardView) b_2.Z(id, rootView);
      if (cvColorContainer == null) {
        break missingId;
      }

      id = R.id.iv_bubble_select_image;
      AppCompatImageView ivBubbleSelectImage = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivBubbleSelectImage == null) {
        break missingId;
      }

      id = R.id.v_conversation_bg_settings_color_item_status;
      // This child and the next are kept as plain View, so their results are stored without a
      // cast.
      View vConversationBgSettingsColorItemStatus = b_2.Z(id, rootView);
      if (vConversationBgSettingsColorItemStatus == null) {
        break missingId;
      }

      id = R.id.v_conversation_bg_settings_item_color;
      View vConversationBgSettingsItemColor = b_2.Z(id, rootView);
      if (vConversationBgSettingsItemColor == null) {
        break missingId;
      }

      id = R.id.view_frame;
      View viewFrame = b_2.Z(id, rootView);
      if (viewFrame == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all five
      // checks have passed.
      return new ItemConversationBubbleBgSettingColorBinding((FrameLayout) rootView, cvColorContainer,
          ivBubbleSelectImage, vConversationBgSettingsColorItemStatus,
          vConversationBgSettingsItemColor, viewFrame);
    }
    // Reached only by a break, so id is the one id among the five whose result was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
