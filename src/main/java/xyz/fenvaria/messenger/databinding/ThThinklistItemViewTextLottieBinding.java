/*
 * Binds the views of the th_thinklist_item_view_text_lottie layout to typed final fields. inflate
 * builds the hierarchy from that layout, optionally adds it to a parent, and passes the root to
 * bind. bind can also be called directly on a root built elsewhere. bind fetches nine required
 * views through b_2.Z by ID in a fixed order and calls the private constructor only when none of
 * them is null; otherwise it throws a NullPointerException naming the first missing ID.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ThThinklistItemViewTextLottieBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class. A root of another type that
   * still holds all nine views fails with ClassCastException at construction.
   */
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once in the constructor. bind constructs only after every lookup
   * is non-null, so none of these fields is ever null.
   */
  public final ImageView ivListItemIcon;

  public final ImageView thImageBadgeView;

  public final LinearLayout thLlListItemText;

  public final LottieAnimationView thLottieTitleView;

  public final LottieAnimationView thLottieView;

  public final ThinkToggleButton thToggleButton;

  public final TextView thTvListItemComment;

  public final TextView thTvListItemText;

  public final ImageView vRedDot;

  private ThThinklistItemViewTextLottieBinding(RelativeLayout rootView, ImageView ivListItemIcon,
      ImageView thImageBadgeView, LinearLayout thLlListItemText,
      LottieAnimationView thLottieTitleView, LottieAnimationView thLottieView,
      ThinkToggleButton thToggleButton, TextView thTvListItemComment, TextView thTvListItemText,
      ImageView vRedDot) {
    this.rootView = rootView;
    this.ivListItemIcon = ivListItemIcon;
    this.thImageBadgeView = thImageBadgeView;
    this.thLlListItemText = thLlListItemText;
    this.thLottieTitleView = thLottieTitleView;
    this.thLottieView = thLottieView;
    this.thToggleButton = thToggleButton;
    this.thTvListItemComment = thTvListItemComment;
    this.thTvListItemText = thTvListItemText;
    this.vRedDot = vRedDot;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build the root's layout params from,
   * and nothing is attached.
   */
  public static ThThinklistItemViewTextLottieBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThThinklistItemViewTextLottieBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent rather
    // than the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.th_thinklist_item_view_text_lottie, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThThinklistItemViewTextLottieBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.iv_list_item_icon;
      ImageView ivListItemIcon = (ImageView) b_2.Z(id, rootView);
      if (ivListItemIcon == null) {
        break missingId;
      }

      id = R.id.th_image_badge_view;
      ImageView thImageBadgeView = (ImageView) b_2.Z(id, rootView);
      if (thImageBadgeView == null) {
        break missingId;
      }

      id = R.id.th_ll_list_item_text;
      LinearLayout thLlListItemText = (LinearLayout) b_2.Z(id, rootView);
      if (thLlListItemText == null) {
        break missingId;
      }

      id = R.id.th_lottie_title_view;
      LottieAnimationView thLottieTitleView = (LottieAnimationView) b_2.Z(id, rootView);
      if (thLottieTitleView == null) {
        break missingId;
      }

      id = R.id.th_lottie_view;
      LottieAnimationView thLottieView = (LottieAnimationView) b_2.Z(id, rootView);
      if (thLottieView == null) {
        break missingId;
      }

      id = R.id.th_toggle_button;
      ThinkToggleButton thToggleButton = (ThinkToggleButton) b_2.Z(id, rootView);
      if (thToggleButton == null) {
        break missingId;
      }

      id = R.id.th_tv_list_item_comment;
      TextView thTvListItemComment = (TextView) b_2.Z(id, rootView);
      if (thTvListItemComment == null) {
        break missingId;
      }

      id = R.id.th_tv_list_item_text;
      TextView thTvListItemText = (TextView) b_2.Z(id, rootView);
      if (thTvListItemText == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      ImageView vRedDot = (ImageView) b_2.Z(id, rootView);
      if (vRedDot == null) {
        break missingId;
      }

      return new ThThinklistItemViewTextLottieBinding((RelativeLayout) rootView, ivListItemIcon,
          thImageBadgeView, thLlListItemText, thLottieTitleView, thLottieView, thToggleButton,
          thTvListItemComment, thTvListItemText, vRedDot);
    }
    // Reached only through a break. For example, if th_lottie_view is absent, the four earlier
    // lookups succeed and id equals R.id.th_lottie_view, so the message names that entry.
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
