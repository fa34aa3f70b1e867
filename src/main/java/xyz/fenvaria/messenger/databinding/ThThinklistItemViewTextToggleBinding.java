/*
 * Binds the th_thinklist_item_view_text_toggle layout, a row with an icon, a text block, a toggle
 * button and a red dot, to six typed fields. inflate creates the root and may attach it, then bind
 * fetches each view in turn. The binding is constructed only when all six are non-null; the first
 * null one produces a NullPointerException with its resource name.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ThThinklistItemViewTextToggleBinding {
  /**
   * Must be a RelativeLayout, since bind casts the root to it when constructing.
   */
  private final RelativeLayout rootView;

  public final ImageView ivListItemIcon;

  public final LinearLayout thLlListItemText;

  /**
   * The lookup result is cast to ThinkToggleButton, so the layout must place that exact class, or
   * a subclass, under th_toggle_button.
   */
  public final ThinkToggleButton thToggleButton;

  public final TextView thTvListItemComment;

  public final TextView thTvListItemText;

  public final ImageView vRedDot;

  private ThThinklistItemViewTextToggleBinding(RelativeLayout rootView, ImageView ivListItemIcon,
      LinearLayout thLlListItemText, ThinkToggleButton thToggleButton,
      TextView thTvListItemComment, TextView thTvListItemText, ImageView vRedDot) {
    this.rootView = rootView;
    this.ivListItemIcon = ivListItemIcon;
    this.thLlListItemText = thLlListItemText;
    this.thToggleButton = thToggleButton;
    this.thTvListItemComment = thTvListItemComment;
    this.thTvListItemText = thTvListItemText;
    this.vRedDot = vRedDot;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ThThinklistItemViewTextToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThThinklistItemViewTextToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true, the root is added afterwards
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.th_thinklist_item_view_text_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThThinklistItemViewTextToggleBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Checks run in field order. A layout missing both iv_list_item_icon and th_toggle_button
      // reports only iv_list_item_icon.
      id = R.id.iv_list_item_icon;
      ImageView ivListItemIcon = (ImageView) b_2.Z(id, rootView);
      if (ivListItemIcon == null) {
        break missingId;
      }

      id = R.id.th_ll_list_item_text;
      LinearLayout thLlListItemText = (LinearLayout) b_2.Z(id, rootView);
      if (thLlListItemText == null) {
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

      return new ThThinklistItemViewTextToggleBinding((RelativeLayout) rootView, ivListItemIcon,
          thLlListItemText, thToggleButton, thTvListItemComment, thTvListItemText, vRedDot);
    }
    // Any of the six IDs can reach here; the message always names the first null result in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
