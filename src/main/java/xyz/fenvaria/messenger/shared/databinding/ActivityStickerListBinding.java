/*
 * Gives typed access to the five required views of the activity_sticker_list layout, with a
 * LinearLayout as the root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind checks each id in turn, builds the binding only when all five views are found, and
 * otherwise throws with the resource name of the first missing one.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityStickerListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerListBack;

  @NonNull
  public final LinearLayout llStickerListTopBar;

  @NonNull
  public final TabLayout tlStickerListModule;

  @NonNull
  public final AppCompatTextView tvStickerListTitle;

  @NonNull
  public final ViewPager2 vpStickerListModule;

  private ActivityStickerListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivStickerListBack,
      @NonNull LinearLayout llStickerListTopBar, @NonNull TabLayout tlStickerListModule,
      @NonNull AppCompatTextView tvStickerListTitle, @NonNull ViewPager2 vpStickerListModule) {
    this.rootView = rootView;
    this.ivStickerListBack = ivStickerListBack;
    this.llStickerListTopBar = llStickerListTopBar;
    this.tlStickerListModule = tlStickerListModule;
    this.tvStickerListTitle = tvStickerListTitle;
    this.vpStickerListModule = vpStickerListModule;
  }

  /**
   * Returns the view that was passed to bind, already cast to LinearLayout there.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the root is added to parent
    // only when asked. A true flag with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if the tab layout and the pager were both missing, the loop stops at
    // tl_sticker_list_module and that is the name reported.
    missingId: {
      id = R.id.iv_sticker_list_back;
      AppCompatImageView ivStickerListBack = (AppCompatImageView) DpConverter.findViewById(R.id.iv_sticker_list_back, rootView);
      if (ivStickerListBack == null) {
        break missingId;
      }

      id = R.id.ll_sticker_list_top_bar;
      LinearLayout llStickerListTopBar = (LinearLayout) DpConverter.findViewById(R.id.ll_sticker_list_top_bar, rootView);
      if (llStickerListTopBar == null) {
        break missingId;
      }

      id = R.id.tl_sticker_list_module;
      // The result is cast before the null check, so a view of the wrong type under this id throws
      // ClassCastException rather than being reported as missing.
      TabLayout tlStickerListModule = (TabLayout) DpConverter.findViewById(R.id.tl_sticker_list_module, rootView);
      if (tlStickerListModule == null) {
        break missingId;
      }

      id = R.id.tv_sticker_list_title;
      AppCompatTextView tvStickerListTitle = (AppCompatTextView) DpConverter.findViewById(R.id.tv_sticker_list_title, rootView);
      if (tvStickerListTitle == null) {
        break missingId;
      }

      id = R.id.vp_sticker_list_module;
      ViewPager2 vpStickerListModule = (ViewPager2) DpConverter.findViewById(R.id.vp_sticker_list_module, rootView);
      if (vpStickerListModule == null) {
        break missingId;
      }

      return new ActivityStickerListBinding((LinearLayout) rootView, ivStickerListBack,
          llStickerListTopBar, tlStickerListModule, tvStickerListTitle, vpStickerListModule);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
