/*
 * Binds the activity_conversations_background_settings layout, whose root is a RelativeLayout, to
 * typed fields for its frames, images, containers, RecyclerView and texts. The preview area is an
 * included layout, so it is exposed as a nested ViewConversationBackgroundPreviewBinding rather
 * than as a plain View. The inflate overloads inflate the layout and call bind. bind checks the
 * ten direct views and the include's root in a fixed order, and creates the nested binding as soon
 * as that root is found. The constructor runs only after every lookup has succeeded, so every
 * field of a returned instance is set.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityConversationsBackgroundSettingsBinding {
  /**
   * The root view of this binding. Preferably use this only when inflating or querying views in
   * the hierarchy.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flConversationBackgroundSettingsImage;

  /**
   * A binding object rather than a View: callers reach the preview's children through its own
   * fields, and its root through that binding.
   */
  @NonNull
  public final ViewConversationBackgroundPreviewBinding iConversationBgSettingPreview;

  @NonNull
  public final AppCompatImageView ivConversationBackgroundSettingsBack;

  @NonNull
  public final AppCompatImageView ivConversationBackgroundSettingsImage;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llConversationBackgroundSettingsImage;

  @NonNull
  public final LinearLayout llConversationBackgroundToolbar;

  @NonNull
  public final RecyclerView rvMessageBackgroundSettingsBg;

  @NonNull
  public final AppCompatTextView tvConversationBackgroundSettingsReset;

  @NonNull
  public final AppCompatTextView tvConversationBackgroundSettingsTitle;

  @NonNull
  public final TextView tvConversationBgApply;

  /**
   * Reachable only from bind. It stores the nested preview binding that bind has already built,
   * next to the ten views, in the same order bind looked them up.
   */
  private ActivityConversationsBackgroundSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flConversationBackgroundSettingsImage,
      @NonNull ViewConversationBackgroundPreviewBinding iConversationBgSettingPreview,
      @NonNull AppCompatImageView ivConversationBackgroundSettingsBack,
      @NonNull AppCompatImageView ivConversationBackgroundSettingsImage,
      @NonNull LinearLayout llBtnContainer,
      @NonNull LinearLayout llConversationBackgroundSettingsImage,
      @NonNull LinearLayout llConversationBackgroundToolbar,
      @NonNull RecyclerView rvMessageBackgroundSettingsBg,
      @NonNull AppCompatTextView tvConversationBackgroundSettingsReset,
      AppCompatTextView tvConversationBackgroundSettingsTitle, TextView tvConversationBgApply) {
    this.rootView = rootView;
    this.flConversationBackgroundSettingsImage = flConversationBackgroundSettingsImage;
    this.iConversationBgSettingPreview = iConversationBgSettingPreview;
    this.ivConversationBackgroundSettingsBack = ivConversationBackgroundSettingsBack;
    this.ivConversationBackgroundSettingsImage = ivConversationBackgroundSettingsImage;
    this.llBtnContainer = llBtnContainer;
    this.llConversationBackgroundSettingsImage = llConversationBackgroundSettingsImage;
    this.llConversationBackgroundToolbar = llConversationBackgroundToolbar;
    this.rvMessageBackgroundSettingsBg = rvMessageBackgroundSettingsBg;
    this.tvConversationBackgroundSettingsReset = tvConversationBackgroundSettingsReset;
    this.tvConversationBackgroundSettingsTitle = tvConversationBackgroundSettingsTitle;
    this.tvConversationBgApply = tvConversationBgApply;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsBackgroundSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationsBackgroundSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the RelativeLayout root itself, which bind
    // casts. The parent, if any, only supplies layout params. When attachToParent is true the root
    // is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_conversations_background_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsBackgroundSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps out of this labeled block with id still holding the id that came back
    // null. No later id is tried, so only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.fl_conversation_background_settings_image;
      FrameLayout flConversationBackgroundSettingsImage = (FrameLayout) b_2.Z(id, rootView);
      if (flConversationBackgroundSettingsImage == null) {
        break missingId;
      }

      id = R.id.i_conversation_bg_setting_preview;
      // Kept as a plain View with no cast, because it is the root of the included preview layout
      // and is handed to that layout's own binding.
      View iConversationBgSettingPreview = b_2.Z(id, rootView);
      if (iConversationBgSettingPreview == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked. Anything its bind throws
      // therefore surfaces before a missing view later in this list would be reported.
      ViewConversationBackgroundPreviewBinding binditConversationBgSettingPreview = ViewConversationBackgroundPreviewBinding.bind(iConversationBgSettingPreview);

      id = R.id.iv_conversation_background_settings_back;
      AppCompatImageView ivConversationBackgroundSettingsBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationBackgroundSettingsBack == null) {
        break missingId;
      }

      id = R.id.iv_conversation_background_settings_image;
      AppCompatImageView ivConversationBackgroundSettingsImage = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationBackgroundSettingsImage == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_conversation_background_settings_image;
      LinearLayout llConversationBackgroundSettingsImage = (LinearLayout) b_2.Z(id, rootView);
      if (llConversationBackgroundSettingsImage == null) {
        break missingId;
      }

      id = R.id.ll_conversation_background_toolbar;
      LinearLayout llConversationBackgroundToolbar = (LinearLayout) b_2.Z(id, rootView);
      if (llConversationBackgroundToolbar == null) {
        break missingId;
      }

      id = R.id.rv_message_background_settings_bg;
      RecyclerView rvMessageBackgroundSettingsBg = (RecyclerView) b_2.Z(id, rootView);
      if (rvMessageBackgroundSettingsBg == null) {
        break missingId;
      }

      id = R.id.tv_conversation_background_settings_reset;
      AppCompatTextView tvConversationBackgroundSettingsReset = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvConversationBackgroundSettingsReset == null) {
        break missingId;
      }

      id = R.id.tv_conversation_background_settings_title;
      AppCompatTextView tvConversationBackgroundSettingsTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvConversationBackgroundSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_conversation_bg_apply;
      TextView tvConversationBgApply = (TextView) b_2.Z(id, rootView);
      if (tvConversationBgApply == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout is unchecked, so a layout whose root has a different
      // type fails here with ClassCastException.
      return new ActivityConversationsBackgroundSettingsBinding((RelativeLayout) rootView, flConversationBackgroundSettingsImage, binditConversationBgSettingPreview, ivConversationBackgroundSettingsBack, ivConversationBackgroundSettingsImage, llBtnContainer, llConversationBackgroundSettingsImage, llConversationBackgroundToolbar, rvMessageBackgroundSettingsBg, tvConversationBackgroundSettingsReset, tvConversationBackgroundSettingsTitle, tvConversationBgApply);
    }
    // The message carries the resource name of the id held when the block was left, e.g. the reset
    // text's name if it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
