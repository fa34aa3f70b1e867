/*
 * Binds the views of the th_thinklist_item_view_text_operation layout to typed final fields for a
 * list row with icons, text, a value, a remark and an arrow. inflate creates the layout's root,
 * adds it to the parent when asked, and then relies on bind. bind checks nine required views in a
 * fixed order and builds the binding only if all are present. The first absent view ends the
 * checks with a NullPointerException carrying its resource name.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ThThinklistItemViewTextOperationBinding {
  /**
   * bind casts the root to LinearLayout. Changing the layout's root element to another type breaks
   * binding even when all child views exist.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrow;

  public final ImageView ivListItemBigIcon;

  public final ImageView ivListItemIcon;

  public final ImageView ivRemark;

  public final TextView thTvListItemComment;

  public final TextView thTvListItemText;

  public final TextView thTvListItemValue;

  /**
   * The cast is to AppCompatTextView, not TextView. A view with this ID that is not an
   * AppCompatTextView makes bind throw ClassCastException rather than the missing-view exception.
   */
  public final AppCompatTextView tvRemark;

  public final ImageView vRedDot;

  private ThThinklistItemViewTextOperationBinding(LinearLayout rootView, ImageView ivArrow,
      ImageView ivListItemBigIcon, ImageView ivListItemIcon, ImageView ivRemark,
      TextView thTvListItemComment, TextView thTvListItemText, TextView thTvListItemValue,
      AppCompatTextView tvRemark, ImageView vRedDot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivListItemBigIcon = ivListItemBigIcon;
    this.ivListItemIcon = ivListItemIcon;
    this.ivRemark = ivRemark;
    this.thTvListItemComment = thTvListItemComment;
    this.thTvListItemText = thTvListItemText;
    this.thTvListItemValue = thTvListItemValue;
    this.tvRemark = tvRemark;
    this.vRedDot = vRedDot;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThThinklistItemViewTextOperationBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static ThThinklistItemViewTextOperationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is always the layout's own root. The parent,
    // when given, only shapes the root's layout params before the optional addView.
    View root = inflater.inflate(R.layout.th_thinklist_item_view_text_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThThinklistItemViewTextOperationBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. If iv_arrow and v_red_dot are both
      // absent, only iv_arrow is named.
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) b_2.Z(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_list_item_big_icon;
      ImageView ivListItemBigIcon = (ImageView) b_2.Z(id, rootView);
      if (ivListItemBigIcon == null) {
        break missingId;
      }

      id = R.id.iv_list_item_icon;
      ImageView ivListItemIcon = (ImageView) b_2.Z(id, rootView);
      if (ivListItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ImageView ivRemark = (ImageView) b_2.Z(id, rootView);
      if (ivRemark == null) {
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

      id = R.id.th_tv_list_item_value;
      TextView thTvListItemValue = (TextView) b_2.Z(id, rootView);
      if (thTvListItemValue == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      ImageView vRedDot = (ImageView) b_2.Z(id, rootView);
      if (vRedDot == null) {
        break missingId;
      }

      return new ThThinklistItemViewTextOperationBinding((LinearLayout) rootView, ivArrow,
          ivListItemBigIcon, ivListItemIcon, ivRemark, thTvListItemComment, thTvListItemText,
          thTvListItemValue, tvRemark, vRedDot);
    }
    // id still holds the ID whose lookup returned null, because each check assigns id before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
