/*
 * Binds the views of the tab select-conversation fragment layout: title and search containers, a
 * search list, a fast scroller and two text views. inflate builds the layout and hands its root to
 * bind. bind checks eight child ids in order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id that was not found. The fields
 * are final, so one binding keeps the same views for its whole life.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentTabSelectConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchConversation;

  @NonNull
  public final ImageView ivSelectConversationClose;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final SwipeRecyclerView searchRecyclerView;

  @NonNull
  public final ConversationFastScroller tabFastScroller;

  @NonNull
  public final TextView tvConversation;

  @NonNull
  public final TextView tvSelectedDoneBtn;

  /**
   * Private, so a binding exists only when bind has already found all eight views.
   */
  private FragmentTabSelectConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearchConversation, @NonNull ImageView ivSelectConversationClose,
      @NonNull RelativeLayout rlSearchContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull SwipeRecyclerView searchRecyclerView, @NonNull ConversationFastScroller tabFastScroller,
      @NonNull TextView tvConversation, @NonNull TextView tvSelectedDoneBtn) {
    this.rootView = rootView;
    this.ivSearchConversation = ivSearchConversation;
    this.ivSelectConversationClose = ivSelectConversationClose;
    this.rlSearchContainer = rlSearchContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.searchRecyclerView = searchRecyclerView;
    this.tabFastScroller = tabFastScroller;
    this.tvConversation = tvConversation;
    this.tvSelectedDoneBtn = tvSelectedDoneBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSelectConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSelectConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that the parent only supplies layout params; addView below
    // does the attaching, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_select_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSelectConversationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ivSearchConversation;
      // A null result breaks out of the labeled block; id still holds R.id.ivSearchConversation
      // for the error message.
      ImageView ivSearchConversation = b_2.Z(id, rootView);
      if (ivSearchConversation == null) {
        break missingId;
      }

      id = R.id.ivSelectConversationClose;
      ImageView ivSelectConversationClose = b_2.Z(id, rootView);
      if (ivSelectConversationClose == null) {
        break missingId;
      }

      id = R.id.rlSearchContainer;
      RelativeLayout rlSearchContainer = b_2.Z(id, rootView);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rlTitleContainer;
      RelativeLayout rlTitleContainer = b_2.Z(id, rootView);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      SwipeRecyclerView searchRecyclerView = b_2.Z(id, rootView);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Example: if the first five lookups succeed and this one returns null, the exception names
      // tabFastScroller, and tvConversation and tvSelectedDoneBtn are never checked.
      id = R.id.tabFastScroller;
      ConversationFastScroller tabFastScroller = b_2.Z(id, rootView);
      if (tabFastScroller == null) {
        break missingId;
      }

      id = R.id.tvConversation;
      TextView tvConversation = b_2.Z(id, rootView);
      if (tvConversation == null) {
        break missingId;
      }

      id = R.id.tvSelectedDoneBtn;
      TextView tvSelectedDoneBtn = b_2.Z(id, rootView);
      if (tvSelectedDoneBtn == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed; the cast then requires the root to be a
      // RelativeLayout.
      return new FragmentTabSelectConversationBinding((RelativeLayout) rootView,
          ivSearchConversation, ivSelectConversationClose, rlSearchContainer, rlTitleContainer,
          searchRecyclerView, tabFastScroller, tvConversation, tvSelectedDoneBtn);
    }
    // Reached only after a break; getResourceName turns the failing id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
