/*
 * Binds the conversation-picker layout used when forwarding, whose root is a RelativeLayout, to
 * nine typed view fields. These include a ConversationFastScroller and a SwipeRecyclerView under
 * the same ids that FragmentConversationListBinding uses. inflate creates
 * R.layout.fragment_forward_select_conversation and calls bind. bind resolves the ids in a fixed
 * order and constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentForwardSelectConversationBinding {
  /**
   * Private and reached through getRoot; its type is enforced by the cast in bind.
   */
  private final RelativeLayout rootView;

  public final ConversationFastScroller conversationListFastScroller;

  public final RelativeLayout emptyView;

  public final ImageView ivForwardSelectConversationClose;

  public final ImageView ivIcon;

  public final TextView noMessagesDescription;

  public final SwipeRecyclerView recyclerView;

  public final RelativeLayout rlForwardSelectConversationToolbar;

  public final RecyclerView tabRecyclerView;

  public final TextView tvForwardSelectConversationTitle;

  /**
   * Called only from bind, after each of the nine views has been checked for null.
   */
  private FragmentForwardSelectConversationBinding(RelativeLayout rootView,
      ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView,
      ImageView ivForwardSelectConversationClose, ImageView ivIcon, TextView noMessagesDescription,
      SwipeRecyclerView recyclerView, RelativeLayout rlForwardSelectConversationToolbar,
      RecyclerView tabRecyclerView, TextView tvForwardSelectConversationTitle) {
    this.rootView = rootView;
    this.conversationListFastScroller = conversationListFastScroller;
    this.emptyView = emptyView;
    this.ivForwardSelectConversationClose = ivForwardSelectConversationClose;
    this.ivIcon = ivIcon;
    this.noMessagesDescription = noMessagesDescription;
    this.recyclerView = recyclerView;
    this.rlForwardSelectConversationToolbar = rlForwardSelectConversationToolbar;
    this.tabRecyclerView = tabRecyclerView;
    this.tvForwardSelectConversationTitle = tvForwardSelectConversationTitle;
  }

  /**
   * Returns the root view that bind was given, not a copy.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent leaves the root unattached and without container-derived layout params.
   */
  public static FragmentForwardSelectConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentForwardSelectConversationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root; attaching happens through
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward_select_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids conversation_list_fast_scroller and recycler_view match those in
   * FragmentConversationListBinding, but the lookup is confined to this rootView. The root must be
   * a RelativeLayout for the final cast to succeed.
   */
  public static FragmentForwardSelectConversationBinding bind(View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // id sits outside the labeled block so that it still names the failing lookup after a break
    // ends the block's scope.
    missingId: {
      id = R.id.conversation_list_fast_scroller;
      ConversationFastScroller conversationListFastScroller = (ConversationFastScroller) b_2.Z(id, rootView);
      if (conversationListFastScroller == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_forward_select_conversation_close;
      ImageView ivForwardSelectConversationClose = (ImageView) b_2.Z(id, rootView);
      if (ivForwardSelectConversationClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_forward_select_conversation_toolbar;
      RelativeLayout rlForwardSelectConversationToolbar = (RelativeLayout) b_2.Z(id, rootView);
      if (rlForwardSelectConversationToolbar == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = (RecyclerView) b_2.Z(id, rootView);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_forward_select_conversation_title;
      TextView tvForwardSelectConversationTitle = (TextView) b_2.Z(id, rootView);
      if (tvForwardSelectConversationTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null values.
      return new FragmentForwardSelectConversationBinding((RelativeLayout) rootView,
          conversationListFastScroller, emptyView, ivForwardSelectConversationClose, ivIcon,
          noMessagesDescription, recyclerView, rlForwardSelectConversationToolbar, tabRecyclerView,
          tvForwardSelectConversationTitle);
    }
    // The message carries the package:id/entry name; for example, a missing tab_recycler_view
    // yields a message ending in ":id/tab_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
