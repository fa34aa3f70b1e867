/*
 * Binds the dialog_delete_conversation layout: an icon, two LinearLayout containers named
 * llAdContainer and llNativeContainer, and cancel, content and delete text views under a
 * LinearLayout root. bind checks all six children in a fixed order before constructing the holder,
 * and throws a NullPointerException naming the first one absent. inflate builds the tree and
 * always ends in bind.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogDeleteConversationBinding {
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final LinearLayout llAdContainer;

  public final LinearLayout llNativeContainer;

  public final TextView tvCancel;

  public final TextView tvContent;

  public final TextView tvDelete;

  /**
   * Private and reached only from bind, so all six view arguments are non-null and the root is the
   * inflated layout's top view.
   */
  private DialogDeleteConversationBinding(LinearLayout rootView, ImageView ivIcon,
      LinearLayout llAdContainer, LinearLayout llNativeContainer, TextView tvCancel,
      TextView tvContent, TextView tvDelete) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAdContainer = llAdContainer;
    this.llNativeContainer = llNativeContainer;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogDeleteConversationBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The checks run in this order: iv_icon, ll_ad_container, ll_native_container, tv_cancel,
    // tv_content, tv_delete. A layout lacking both containers is reported by ll_ad_container
    // alone.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      LinearLayout llAdContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_native_container;
      LinearLayout llNativeContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llNativeContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) b_2.Z(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) b_2.Z(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      return new DialogDeleteConversationBinding((LinearLayout) rootView, ivIcon, llAdContainer,
          llNativeContainer, tvCancel, tvContent, tvDelete);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name; for a missing
    // tv_delete it yields a name ending in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogDeleteConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false, as the one-argument overload does with its null parent, skips addView entirely.
   * Passing true requires a non-null parent.
   */
  public static DialogDeleteConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
