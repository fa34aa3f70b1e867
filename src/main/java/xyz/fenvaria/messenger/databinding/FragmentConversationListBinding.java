/*
 * Holds typed references to the views of the conversation-list fragment layout, whose root is a
 * LinearLayout. Either inflate method creates R.layout.fragment_conversation_list and hands the
 * root to bind. bind looks up each required id in a fixed order, wraps the three included layouts
 * in their own binding classes, and builds the instance through the private constructor. Every
 * field is final and set once, so an instance stays tied to one inflated view tree. A missing id
 * ends bind with a NullPointerException naming that id, so no partially filled binding is ever
 * returned.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.databinding.ViewSetDefaultCardBinding;
import xyz.fenvaria.messenger.shared.databinding.ViewSetExactPermissionTopBinding;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentConversationListBinding {
  /**
   * Private and exposed only through getRoot; typed as LinearLayout because bind casts the root to
   * that type before construction.
   */
  private final LinearLayout rootView;

  public final ConversationFastScroller conversationListFastScroller;

  public final RelativeLayout emptyView;

  /**
   * This and the next two fields hold bindings for included layouts rather than raw views, so
   * their inner views are reached through the nested binding's own fields.
   */
  public final ViewSetDefaultCardBinding iConversationListDefaultPermission;

  public final ViewSetExactPermissionTopBinding iSetExactAlarmTopView;

  public final LayoutTopProBarBinding iTopProBar;

  public final AppCompatImageView ivConversationListAutoReplyModeIcon;

  public final ImageView ivIcon;

  public final LinearLayout llConversationListAutoReplyMode;

  public final TextView noMessagesDescription;

  public final LinearLayout recyclerContainer;

  public final SwipeRecyclerView recyclerView;

  public final RecyclerView rvFunList;

  public final RecyclerView tabRecyclerView;

  public final AppCompatTextView tvConversationAutoReplyModeHint;

  public final AppCompatTextView tvConversationListAutoReplyMode;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each argument is stored unchanged in the field of the same name.
   */
  private FragmentConversationListBinding(LinearLayout rootView,
      ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView,
      ViewSetDefaultCardBinding iConversationListDefaultPermission,
      ViewSetExactPermissionTopBinding iSetExactAlarmTopView, LayoutTopProBarBinding iTopProBar,
      AppCompatImageView ivConversationListAutoReplyModeIcon, ImageView ivIcon,
      LinearLayout llConversationListAutoReplyMode, TextView noMessagesDescription,
      LinearLayout recyclerContainer, SwipeRecyclerView recyclerView, RecyclerView rvFunList,
      RecyclerView tabRecyclerView, AppCompatTextView tvConversationAutoReplyModeHint,
      AppCompatTextView tvConversationListAutoReplyMode) {
    this.rootView = rootView;
    this.conversationListFastScroller = conversationListFastScroller;
    this.emptyView = emptyView;
    this.iConversationListDefaultPermission = iConversationListDefaultPermission;
    this.iSetExactAlarmTopView = iSetExactAlarmTopView;
    this.iTopProBar = iTopProBar;
    this.ivConversationListAutoReplyModeIcon = ivConversationListAutoReplyModeIcon;
    this.ivIcon = ivIcon;
    this.llConversationListAutoReplyMode = llConversationListAutoReplyMode;
    this.noMessagesDescription = noMessagesDescription;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
    this.rvFunList = rvFunList;
    this.tabRecyclerView = tabRecyclerView;
    this.tvConversationAutoReplyModeHint = tvConversationAutoReplyModeHint;
    this.tvConversationListAutoReplyMode = tvConversationListAutoReplyMode;
  }

  /**
   * Returns the exact view that was passed to bind, which is the inflated layout root that a
   * caller attaches or returns from its fragment.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes have no parent to be resolved against,
   * and the returned root is not attached anywhere.
   */
  public static FragmentConversationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConversationListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the inflater returns the layout root itself, which is then added explicitly. If
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the cast at construction throws
   * ClassCastException. Because the ids are checked in a fixed order, only the first missing one
   * is reported when several are absent.
   */
  public static FragmentConversationListBinding bind(View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // id is declared outside the labeled block because the locals inside it go out of scope at the
    // break, and only the last id tried is needed afterwards.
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

      id = R.id.i_conversation_list_default_permission;
      View iConversationListDefaultPermission = b_2.Z(id, rootView);
      if (iConversationListDefaultPermission == null) {
        break missingId;
      }
      // The included view is wrapped immediately, so ViewSetDefaultCardBinding.bind runs before
      // any later id in this method is looked up.
      ViewSetDefaultCardBinding bindingIConversationListDefaultPermission = ViewSetDefaultCardBinding.bind(iConversationListDefaultPermission);

      id = R.id.i_set_exact_alarm_top_view;
      View iSetExactAlarmTopView = b_2.Z(id, rootView);
      if (iSetExactAlarmTopView == null) {
        break missingId;
      }
      ViewSetExactPermissionTopBinding bindingISetExactAlarmTopView = ViewSetExactPermissionTopBinding.bind(iSetExactAlarmTopView);

      id = R.id.i_top_pro_bar;
      View iTopProBar = b_2.Z(id, rootView);
      if (iTopProBar == null) {
        break missingId;
      }
      // The last nested binding; all lookups from here on are plain views cast to their declared
      // types.
      LayoutTopProBarBinding bindingITopProBar = LayoutTopProBarBinding.bind(iTopProBar);

      id = R.id.iv_conversation_list_auto_reply_mode_icon;
      AppCompatImageView ivConversationListAutoReplyModeIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationListAutoReplyModeIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_conversation_list_auto_reply_mode;
      LinearLayout llConversationListAutoReplyMode = (LinearLayout) b_2.Z(id, rootView);
      if (llConversationListAutoReplyMode == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      LinearLayout recyclerContainer = (LinearLayout) b_2.Z(id, rootView);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_fun_list;
      RecyclerView rvFunList = (RecyclerView) b_2.Z(id, rootView);
      if (rvFunList == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = (RecyclerView) b_2.Z(id, rootView);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_conversation_auto_reply_mode_hint;
      AppCompatTextView tvConversationAutoReplyModeHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvConversationAutoReplyModeHint == null) {
        break missingId;
      }

      id = R.id.tv_conversation_list_auto_reply_mode;
      AppCompatTextView tvConversationListAutoReplyMode = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvConversationListAutoReplyMode == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null values. The root is cast to
      // LinearLayout here and is not checked by the null tests.
      return new FragmentConversationListBinding((LinearLayout) rootView,
          conversationListFastScroller, emptyView, bindingIConversationListDefaultPermission,
          bindingISetExactAlarmTopView, bindingITopProBar, ivConversationListAutoReplyModeIcon,
          ivIcon, llConversationListAutoReplyMode, noMessagesDescription, recyclerContainer,
          recyclerView, rvFunList, tabRecyclerView, tvConversationAutoReplyModeHint,
          tvConversationListAutoReplyMode);
    }
    // getResourceName returns the package:type/entry form, so a missing R.id.rv_fun_list produces
    // a message ending in ":id/rv_fun_list". The local may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
