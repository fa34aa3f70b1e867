/*
 * Gives typed access to the item_think_list_thumbnail layout. Its LinearLayout root holds a
 * FrameLayout preview container, two AppCompatImageViews and two text views for comment and title.
 * The inflate overloads create the root and hand it to bind, the only caller of the private
 * constructor. bind resolves the five children in a fixed order and builds the holder only when
 * none is null. The first absent child ends the search, and its resource name goes into a
 * NullPointerException.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemThinkListThumbnailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flThinkListThumbnailItemPreviewContainer;

  @NonNull
  public final AppCompatImageView ivThinkListThumbnailItemNext;

  @NonNull
  public final AppCompatImageView ivThinkListThumbnailItemPreview;

  /**
   * Declared as a plain TextView while the title is an AppCompatTextView, so the widget types in
   * the layout must match these casts.
   */
  @NonNull
  public final TextView thTvListItemComment;

  @NonNull
  public final AppCompatTextView tvThinkListThumbnailItemTitle;

  private ItemThinkListThumbnailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flThinkListThumbnailItemPreviewContainer,
      @NonNull AppCompatImageView ivThinkListThumbnailItemNext,
      @NonNull AppCompatImageView ivThinkListThumbnailItemPreview,
      @NonNull TextView thTvListItemComment,
      @NonNull AppCompatTextView tvThinkListThumbnailItemTitle) {
    this.rootView = rootView;
    this.flThinkListThumbnailItemPreviewContainer = flThinkListThumbnailItemPreviewContainer;
    this.ivThinkListThumbnailItemNext = ivThinkListThumbnailItemNext;
    this.ivThinkListThumbnailItemPreview = ivThinkListThumbnailItemPreview;
    this.thTvListItemComment = thTvListItemComment;
    this.tvThinkListThumbnailItemTitle = tvThinkListThumbnailItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThinkListThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThinkListThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; real attachment happens through addView so that
    // bind still receives the LinearLayout root.
    View root = inflater.inflate(R.layout.item_think_list_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThinkListThumbnailBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; on a break it identifies the view that was missing.
    int id;
    missingId: {
      // Order is container, next, preview, comment, title. If the comment and title views are both
      // absent, the break fires at the comment lookup and the message names only
      // th_tv_list_item_comment.
      id = R.id.fl_think_list_thumbnail_item_preview_container;
      FrameLayout flThinkListThumbnailItemPreviewContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flThinkListThumbnailItemPreviewContainer == null) {
        break missingId;
      }

      id = R.id.iv_think_list_thumbnail_item_next;
      AppCompatImageView ivThinkListThumbnailItemNext = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivThinkListThumbnailItemNext == null) {
        break missingId;
      }

      id = R.id.iv_think_list_thumbnail_item_preview;
      AppCompatImageView ivThinkListThumbnailItemPreview = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivThinkListThumbnailItemPreview == null) {
        break missingId;
      }

      id = R.id.th_tv_list_item_comment;
      TextView thTvListItemComment = (TextView) b_2.Z(id, rootView);
      if (thTvListItemComment == null) {
        break missingId;
      }

      id = R.id.tv_think_list_thumbnail_item_title;
      AppCompatTextView tvThinkListThumbnailItemTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvThinkListThumbnailItemTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type is reported by ClassCastException
      // only when all five children exist.
      return new ItemThinkListThumbnailBinding((LinearLayout) rootView,
          flThinkListThumbnailItemPreviewContainer, ivThinkListThumbnailItemNext,
          ivThinkListThumbnailItemPreview, thTvListItemComment, tvThinkListThumbnailItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
