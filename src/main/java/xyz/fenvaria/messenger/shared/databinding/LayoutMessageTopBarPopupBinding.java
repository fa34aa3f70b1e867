/*
 * Wraps the layout_message_top_bar_popup layout: a FrameLayout root and one RecyclerView. The
 * inflate overloads build the view tree and pass its root to bind, which returns the binding or
 * throws when the single required child is missing. It follows the same shape as the conversation
 * popup binding, but uses a different layout and id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * 消息置顶弹层
 * */
public final class LayoutMessageTopBarPopupBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvMessageTopBarPopup;

  private LayoutMessageTopBarPopupBinding(FrameLayout rootView,
      RecyclerView rvMessageTopBarPopup) {
    this.rootView = rootView;
    this.rvMessageTopBarPopup = rvMessageTopBarPopup;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static LayoutMessageTopBarPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMessageTopBarPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the optional addView is the only
    // attachment. This also keeps the root returned to bind as the FrameLayout itself.
    View root = inflater.inflate(R.layout.layout_message_top_bar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMessageTopBarPopupBinding bind(View rootView) {
    int id;
    missingId: {
      // If this lookup gives null, the error names rv_message_top_bar_popup, since it is the only
      // id tried.
      id = R.id.rv_message_top_bar_popup;
      RecyclerView rvMessageTopBarPopup = (RecyclerView) b_2.Z(id, rootView);
      if (rvMessageTopBarPopup == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutMessageTopBarPopupBinding((FrameLayout) rootView, rvMessageTopBarPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
