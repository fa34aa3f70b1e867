/*
 * Wraps the layout_conversation_top_bar_popup layout: a FrameLayout root containing one
 * RecyclerView. Both inflate overloads end in bind, which accepts an existing root too. With a
 * single required child, the binding is either complete or bind throws naming
 * rv_conversation_top_bar_popup.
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
 * 会话置顶弹层
 * */
public final class LayoutConversationTopBarPopupBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvConversationTopBarPopup;

  private LayoutConversationTopBarPopupBinding(FrameLayout rootView,
      RecyclerView rvConversationTopBarPopup) {
    this.rootView = rootView;
    this.rvConversationTopBarPopup = rvConversationTopBarPopup;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static LayoutConversationTopBarPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutConversationTopBarPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request.
    View root = inflater.inflate(R.layout.layout_conversation_top_bar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutConversationTopBarPopupBinding bind(View rootView) {
    int id;
    // With one lookup, a break can only mean rv_conversation_top_bar_popup is missing.
    missingId: {
      id = R.id.rv_conversation_top_bar_popup;
      RecyclerView rvConversationTopBarPopup = (RecyclerView) b_2.Z(id, rootView);
      if (rvConversationTopBarPopup == null) {
        break missingId;
      }

      // The RecyclerView is stored as is. Setting an adapter or layout manager is left to whoever
      // holds this binding.
      return new LayoutConversationTopBarPopupBinding((FrameLayout) rootView, rvConversationTopBarPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
