/*
 * Holds typed references to the views of the activity_conversation_bg_image_selector layout, whose
 * root is a LinearLayout holding a back image, a top bar, a RecyclerView, and confirm and title
 * texts. Both inflate overloads inflate that layout and pass its root to bind. bind resolves each
 * id in a fixed order and builds the binding only once all five views are found. Fields are final,
 * so a binding stays tied to the hierarchy it was built from, and a new hierarchy needs a new bind
 * call.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityConversationBgImageSelectorBinding {
  /**
   * The root view of this binding. Preferably use this only when inflating or querying views in
   * the hierarchy.
   */
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivConversationBgImageSelectorBack;

  @NonNull
  public final LinearLayout llConversationBgImageSelectorTopBar;

  @NonNull
  public final RecyclerView rvConversationBgImageSelector;

  @NonNull
  public final AppCompatTextView tvConversationBgImageSelectorConfirm;

  @NonNull
  public final AppCompatTextView tvConversationBgImageSelectorTitle;

  /**
   * Private so that instances come only from bind, which has already rejected any null view before
   * calling this.
   */
  private ActivityConversationBgImageSelectorBinding(@NonNull LinearLayout rootView,
      AppCompatImageView ivConversationBgImageSelectorBack,
      @NonNull LinearLayout llConversationBgImageSelectorTopBar,
      @NonNull RecyclerView rvConversationBgImageSelector,
      @NonNull AppCompatTextView tvConversationBgImageSelectorConfirm,
      AppCompatTextView tvConversationBgImageSelectorTitle) {
    this.rootView = rootView;
    this.ivConversationBgImageSelectorBack = ivConversationBgImageSelectorBack;
    this.llConversationBgImageSelectorTopBar = llConversationBgImageSelectorTopBar;
    this.rvConversationBgImageSelector = rvConversationBgImageSelector;
    this.tvConversationBgImageSelectorConfirm = tvConversationBgImageSelectorConfirm;
    this.tvConversationBgImageSelectorTitle = tvConversationBgImageSelectorTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBgImageSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBgImageSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when a parent is given. The parent still supplies layout
    // params, and the returned View is the layout's own root rather than the parent, which is what
    // bind needs. Attaching happens by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation_bg_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBgImageSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id still holding the view that came back null, and
    // later ids are not checked. For example, a null top bar leaves id at
    // R.id.ll_conversation_bg_image_selector_top_bar.
    missingId: {
      id = R.id.iv_conversation_bg_image_selector_back;
      AppCompatImageView ivConversationBgImageSelectorBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationBgImageSelectorBack == null) {
        break missingId;
      }

      id = R.id.ll_conversation_bg_image_selector_top_bar;
      LinearLayout llConversationBgImageSelectorTopBar = (LinearLayout) b_2.Z(id, rootView);
      if (llConversationBgImageSelectorTopBar == null) {
        break missingId;
      }

      id = R.id.rv_conversation_bg_image_selector;
      RecyclerView rvConversationBgImageSelector = (RecyclerView) b_2.Z(id, rootView);
      if (rvConversationBgImageSelector == null) {
        break missingId;
      }

      id = R.id.tv_conversation_bg_image_selector_confirm;
      AppCompatTextView tvConversationBgImageSelectorConfirm = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvConversationBgImageSelectorConfirm == null) {
        break missingId;
      }

      id = R.id.tv_conversation_bg_image_selector_title;
      AppCompatTextView tvConversationBgImageSelectorTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvConversationBgImageSelectorTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException rather than the NullPointerException below.
      return new ActivityConversationBgImageSelectorBinding((LinearLayout) rootView, ivConversationBgImageSelectorBack, llConversationBgImageSelectorTopBar, rvConversationBgImageSelector, tvConversationBgImageSelectorConfirm, tvConversationBgImageSelectorTitle);
    }
    // Turns the integer id into its resource name, so the message names the first missing view in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
