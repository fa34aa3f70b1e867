/*
 * Holds typed references to the views of the select-conversation fragment layout and builds them
 * from a LayoutInflater or from a root that is already inflated. Both inflate overloads lead to
 * bind, which checks the required child ids in a fixed order and wraps the banner placeholder
 * child in its own binding. Only after all checks pass does bind call the private constructor. A
 * missing child ends in a NullPointerException that names the resource, so bind never returns a
 * partly filled binding. All fields are final and set once, so callers share the same view
 * instances for as long as they keep the binding.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.databinding.ViewEditBannerPlaceholderBinding;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentSelectConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final ConversationFastScroller conversationListFastScroller;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView ivAchieve;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView noMessagesDescription;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final WhitableToolbar toolbar;

  @NonNull
  public final LinearLayout viewAdBottomRootContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSelectConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull ConversationFastScroller conversationListFastScroller,
      @NonNull RelativeLayout emptyView, @NonNull ImageView ivAchieve, @NonNull ImageView ivIcon,
      @NonNull TextView noMessagesDescription, @NonNull SwipeRecyclerView recyclerView,
      @NonNull RecyclerView tabRecyclerView, @NonNull WhitableToolbar toolbar,
      @NonNull LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.conversationListFastScroller = conversationListFastScroller;
    this.emptyView = emptyView;
    this.ivAchieve = ivAchieve;
    this.ivIcon = ivIcon;
    this.noMessagesDescription = noMessagesDescription;
    this.recyclerView = recyclerView;
    this.tabRecyclerView = tabRecyclerView;
    this.toolbar = toolbar;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent and leaves attachment to the addView call below; attachToParent set to true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectConversationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ads_bottom_card_container;
      // A null result counts as a missing view; id still holds this lookup's id when the break
      // jumps to the exception code.
      FrameLayout adsBottomCardContainer = b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // The wrap happens right after this null check, so the nested binding exists before the
      // remaining ids are checked.
      ViewEditBannerPlaceholderBinding binding_bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.conversation_list_fast_scroller;
      ConversationFastScroller conversationListFastScroller = b_2.Z(id, rootView);
      if (conversationListFastScroller == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_achieve;
      ImageView ivAchieve = b_2.Z(id, rootView);
      if (ivAchieve == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = b_2.Z(id, rootView);
      if (tabRecyclerView == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds but this one returns null, id equals
      // R.id.toolbar at the break and the exception names that resource; the last id is never
      // checked.
      id = R.id.toolbar;
      WhitableToolbar toolbar = b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise, even when every child was found.
      return new FragmentSelectConversationBinding((RelativeLayout) rootView, adsBottomCardContainer,
          binding_bottomBannerProPlaceView, conversationListFastScroller, emptyView, ivAchieve,
          ivIcon, noMessagesDescription, recyclerView, tabRecyclerView, toolbar,
          viewAdBottomRootContainer);
    }
    // Runs only after a break and turns the last assigned id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
