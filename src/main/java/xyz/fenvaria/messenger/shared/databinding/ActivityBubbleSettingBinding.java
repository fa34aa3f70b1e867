/*
 * Binds the activity_bubble_setting layout, which has a RelativeLayout root, to typed fields.
 * inflate builds the tree and calls bind, which resolves twelve ids in order and stops at the
 * first that yields null, throwing a NullPointerException that names it. Otherwise bind passes
 * every view to the private constructor, and getRoot hands back the root it was given.
 */
package xyz.fenvaria.messenger.shared.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityBubbleSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettingIcon;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llPreviewContainer;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final RecyclerView rvBubbleTabType;

  /**
   * Typed as a plain TextView, and bind casts to this type, so the layout element may be a
   * TextView or any subclass of it, AppCompatTextView included.
   */
  @NonNull
  public final TextView tvBubbleApply;

  @NonNull
  public final AppCompatTextView tvBubbleSettingsReset;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  /**
   * Kept as View, like viewLine, so any view class in the layout satisfies bind for these two ids
   * and no cast can fail for them.
   */
  @NonNull
  public final View viewDivingLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 vpBubbleView;

  /**
   * Private, so instances exist only after bind has found all twelve views; the fields are final
   * and never reassigned.
   */
  private ActivityBubbleSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSettingIcon, @NonNull LinearLayout llBtnContainer,
      @NonNull LinearLayout llPreviewContainer, @NonNull LinearLayout llTopContainer,
      @NonNull FrameLayout preview, @NonNull RecyclerView rvBubbleTabType,
      @NonNull TextView tvBubbleApply, @NonNull AppCompatTextView tvBubbleSettingsReset,
      @NonNull AppCompatTextView tvSettingTitle, @NonNull View viewDivingLine,
      @NonNull View viewLine, @NonNull ViewPager2 vpBubbleView) {
    this.rootView = rootView;
    this.ivSettingIcon = ivSettingIcon;
    this.llBtnContainer = llBtnContainer;
    this.llPreviewContainer = llPreviewContainer;
    this.llTopContainer = llTopContainer;
    this.preview = preview;
    this.rvBubbleTabType = rvBubbleTabType;
    this.tvBubbleApply = tvBubbleApply;
    this.tvBubbleSettingsReset = tvBubbleSettingsReset;
    this.tvSettingTitle = tvSettingTitle;
    this.viewDivingLine = viewDivingLine;
    this.viewLine = viewLine;
    this.vpBubbleView = vpBubbleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no LayoutParams from a container at
   * inflation time.
   */
  @NonNull
  public static ActivityBubbleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBubbleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_bubble_setting, parent, false);
    // Attaching is manual; a true attachToParent with a null parent throws NullPointerException
    // here before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from iv_setting_icon to vp_bubble_view in order. For example, if preview is
   * absent, the four lookups before it succeed, id still holds R.id.preview at the break, the
   * message names preview, and the seven later ids are never looked up.
   */
  @NonNull
  public static ActivityBubbleSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_setting_icon;
      AppCompatImageView ivSettingIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_preview_container;
      LinearLayout llPreviewContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llPreviewContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = (FrameLayout) b_2.Z(id, rootView);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv_bubble_tab_type;
      RecyclerView rvBubbleTabType = (RecyclerView) b_2.Z(id, rootView);
      if (rvBubbleTabType == null) {
        break missingId;
      }

      id = R.id.tv_bubble_apply;
      TextView tvBubbleApply = (TextView) b_2.Z(id, rootView);
      if (tvBubbleApply == null) {
        break missingId;
      }

      id = R.id.tv_bubble_settings_reset;
      AppCompatTextView tvBubbleSettingsReset = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvBubbleSettingsReset == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      AppCompatTextView tvSettingTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.view_diving_line;
      View viewDivingLine = b_2.Z(id, rootView);
      if (viewDivingLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = b_2.Z(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_bubble_view;
      ViewPager2 vpBubbleView = (ViewPager2) b_2.Z(id, rootView);
      if (vpBubbleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, so a root of another type fails
      // with ClassCastException after all twelve lookups.
      return new ActivityBubbleSettingBinding((RelativeLayout) rootView, ivSettingIcon,
          llBtnContainer, llPreviewContainer, llTopContainer, preview, rvBubbleTabType,
          tvBubbleApply, tvBubbleSettingsReset, tvSettingTitle, viewDivingLine, viewLine,
          vpBubbleView);
    }
    // Resolves the id saved at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
