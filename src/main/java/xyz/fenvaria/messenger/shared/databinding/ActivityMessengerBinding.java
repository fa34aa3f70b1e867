/*
 * Gives typed fields for the views of the activity_messenger layout, so callers reach each child
 * without repeated lookups by id. inflate builds the view tree from that layout and passes its
 * root to bind. bind takes the required ids in a fixed order, casts each value to its field's
 * type, and throws a NullPointerException naming the first id whose value is null. Four children
 * are held as their own binding objects rather than as plain views. The root has to be an
 * ExclusionRectDrawerLayout, and both getRoot and the drawerLayout field return that same object.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.ExclusionRectDrawerLayout;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;

public final class ActivityMessengerBinding {
  public final FrameLayout adsBottomCardContainer;

  public final AppBarLayout appBarLayout;

  /**
   * Held as a binding, not a View: bind passes the view it obtains for this id to
   * ViewEditBannerPlaceholderBinding.bind, so the placeholder's own children are reached through
   * this object.
   */
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  public final FragmentContainerView container;

  public final CoordinatorLayout content;

  public final FrameLayout conversationListContainer;

  public final FrameLayout conversationSearchList;

  public final MaterialSearchView conversationSearchView;

  /**
   * Not a child: bind casts the root view itself to fill this field, so it is the same object
   * getRoot returns.
   */
  public final ExclusionRectDrawerLayout drawerLayout;

  public final FloatingActionButton fab;

  public final AppCompatImageView ivConversationTopBarMore;

  public final AppCompatImageView ivConversationTopBarNavigation;

  public final AppCompatImageView ivConversationTopBarPro;

  public final AppCompatImageView ivConversationTopBarSearch;

  public final LinearLayout llConversationTopBar;

  public final LinearLayout llConversationTopBarSearch;

  public final FrameLayout messageListContainer;

  /**
   * Typed as plain View because bind stores the value for this id without any cast; statusBar is
   * stored the same way.
   */
  public final View navBarDivider;

  public final NavigationView navigationView;

  public final RecyclerView rvMessengerBottomModule;

  public final MaterialSearchView searchView;

  public final FrameLayout snackbarContainer;

  public final View statusBar;

  public final WhitableToolbar toolbar;

  public final LinearLayout viewAdBottomRootContainer;

  /**
   * Like bottomBannerProPlaceView, this field and the two after it are binding objects built from
   * the view at their id, so the children inside them are reached through these objects.
   */
  public final ViewRequestFloatingBinding viewRequestFloating;

  public final ViewSetDefaultCardBinding viewSetDefaultMessage;

  public final ViewSyncDataBinding viewSyncData;

  /**
   * The layout root, exposed through getRoot; it comes from the same cast as drawerLayout.
   */
  private final ExclusionRectDrawerLayout rootView;

  /**
   * Private, so instances come only from bind, or from inflate through bind. It assigns its
   * arguments without checks, and bind calls it only after every id has yielded a non-null value.
   */
  private ActivityMessengerBinding(ExclusionRectDrawerLayout rootView,
      FrameLayout adsBottomCardContainer, AppBarLayout appBarLayout,
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceView, FragmentContainerView container,
      CoordinatorLayout content, FrameLayout conversationListContainer,
      FrameLayout conversationSearchList, MaterialSearchView conversationSearchView,
      ExclusionRectDrawerLayout drawerLayout, FloatingActionButton fab,
      AppCompatImageView ivConversationTopBarMore,
      AppCompatImageView ivConversationTopBarNavigation,
      AppCompatImageView ivConversationTopBarPro,
      AppCompatImageView ivConversationTopBarSearch, LinearLayout llConversationTopBar,
      LinearLayout llConversationTopBarSearch, FrameLayout messageListContainer, View navBarDivider,
      NavigationView navigationView, RecyclerView rvMessengerBottomModule,
      MaterialSearchView searchView, FrameLayout snackbarContainer, View statusBar,
      WhitableToolbar toolbar, LinearLayout viewAdBottomRootContainer,
      ViewRequestFloatingBinding viewRequestFloating,
      ViewSetDefaultCardBinding viewSetDefaultMessage, ViewSyncDataBinding viewSyncData) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.appBarLayout = appBarLayout;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.container = container;
    this.content = content;
    this.conversationListContainer = conversationListContainer;
    this.conversationSearchList = conversationSearchList;
    this.conversationSearchView = conversationSearchView;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.ivConversationTopBarMore = ivConversationTopBarMore;
    this.ivConversationTopBarNavigation = ivConversationTopBarNavigation;
    this.ivConversationTopBarPro = ivConversationTopBarPro;
    this.ivConversationTopBarSearch = ivConversationTopBarSearch;
    this.llConversationTopBar = llConversationTopBar;
    this.llConversationTopBarSearch = llConversationTopBarSearch;
    this.messageListContainer = messageListContainer;
    this.navBarDivider = navBarDivider;
    this.navigationView = navigationView;
    this.rvMessengerBottomModule = rvMessengerBottomModule;
    this.searchView = searchView;
    this.snackbarContainer = snackbarContainer;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
    this.viewRequestFloating = viewRequestFloating;
    this.viewSetDefaultMessage = viewSetDefaultMessage;
    this.viewSyncData = viewSyncData;
  }

  /**
   * Every id is required. For each one the value is cast to its field's type and tested; a null
   * makes the break leave the labeled block while id still holds that id, which skips the return
   * and lands on the throw. Tests run top to bottom, so with several ids absent the message names
   * the earliest: with both fab and toolbar null it names fab. A value of the wrong type fails
   * instead with ClassCastException at its cast, since casting null never throws.
   */
  public static ActivityMessengerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.Z(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // Built only after the null test above, so the nested bind never receives null; an exception
      // it throws is not caught here and leaves this method unchanged.
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceViewBinding = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.container;
      FragmentContainerView container = (FragmentContainerView) b_2.Z(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = (CoordinatorLayout) b_2.Z(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.conversation_list_container;
      FrameLayout conversationListContainer = (FrameLayout) b_2.Z(id, rootView);
      if (conversationListContainer == null) {
        break missingId;
      }

      id = R.id.conversation_search_list;
      FrameLayout conversationSearchList = (FrameLayout) b_2.Z(id, rootView);
      if (conversationSearchList == null) {
        break missingId;
      }

      id = R.id.conversation_search_view;
      MaterialSearchView conversationSearchView = (MaterialSearchView) b_2.Z(id, rootView);
      if (conversationSearchView == null) {
        break missingId;
      }

      // There is no lookup or null test here because the drawer is the root. If rootView is not an
      // ExclusionRectDrawerLayout, this cast throws ClassCastException before any of the ids below
      // are tried.
      ExclusionRectDrawerLayout drawerLayout = (ExclusionRectDrawerLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) b_2.Z(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_conversation_top_bar_more;
      AppCompatImageView ivConversationTopBarMore = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationTopBarMore == null) {
        break missingId;
      }

      id = R.id.iv_conversation_top_bar_navigation;
      AppCompatImageView ivConversationTopBarNavigation = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationTopBarNavigation == null) {
        break missingId;
      }

      id = R.id.iv_conversation_top_bar_pro;
      AppCompatImageView ivConversationTopBarPro = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationTopBarPro == null) {
        break missingId;
      }

      id = R.id.iv_conversation_top_bar_search;
      AppCompatImageView ivConversationTopBarSearch = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationTopBarSearch == null) {
        break missingId;
      }

      id = R.id.ll_conversation_top_bar;
      LinearLayout llConversationTopBar = (LinearLayout) b_2.Z(id, rootView);
      if (llConversationTopBar == null) {
        break missingId;
      }

      id = R.id.ll_conversation_top_bar_search;
      LinearLayout llConversationTopBarSearch = (LinearLayout) b_2.Z(id, rootView);
      if (llConversationTopBarSearch == null) {
        break missingId;
      }

      id = R.id.message_list_container;
      FrameLayout messageListContainer = (FrameLayout) b_2.Z(id, rootView);
      if (messageListContainer == null) {
        break missingId;
      }

      id = R.id.nav_bar_divider;
      View navBarDivider = b_2.Z(id, rootView);
      if (navBarDivider == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = (NavigationView) b_2.Z(id, rootView);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rv_messenger_bottom_module;
      RecyclerView rvMessengerBottomModule = (RecyclerView) b_2.Z(id, rootView);
      if (rvMessengerBottomModule == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = (MaterialSearchView) b_2.Z(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      FrameLayout snackbarContainer = (FrameLayout) b_2.Z(id, rootView);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = b_2.Z(id, rootView);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WhitableToolbar toolbar = (WhitableToolbar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      id = R.id.view_request_floating;
      View viewRequestFloating = b_2.Z(id, rootView);
      if (viewRequestFloating == null) {
        break missingId;
      }
      ViewRequestFloatingBinding viewRequestFloatingBinding = ViewRequestFloatingBinding.bind(viewRequestFloating);

      id = R.id.view_set_default_message;
      View viewSetDefaultMessage = b_2.Z(id, rootView);
      if (viewSetDefaultMessage == null) {
        break missingId;
      }
      ViewSetDefaultCardBinding viewSetDefaultMessageBinding = ViewSetDefaultCardBinding.bind(viewSetDefaultMessage);

      id = R.id.view_sync_data;
      View viewSyncData = b_2.Z(id, rootView);
      if (viewSyncData == null) {
        break missingId;
      }
      ViewSyncDataBinding viewSyncDataBinding = ViewSyncDataBinding.bind(viewSyncData);

      // Reached only when every id above produced a non-null value; rootView is cast again for the
      // root field, giving the same object as drawerLayout.
      return new ActivityMessengerBinding((ExclusionRectDrawerLayout) rootView,
          adsBottomCardContainer, appBarLayout, bottomBannerProPlaceViewBinding, container, content,
          conversationListContainer, conversationSearchList, conversationSearchView, drawerLayout,
          fab, ivConversationTopBarMore, ivConversationTopBarNavigation, ivConversationTopBarPro,
          ivConversationTopBarSearch, llConversationTopBar, llConversationTopBarSearch,
          messageListContainer, navBarDivider, navigationView, rvMessengerBottomModule, searchView,
          snackbarContainer, statusBar, toolbar, viewAdBottomRootContainer, viewRequestFloatingBinding,
          viewSetDefaultMessageBinding, viewSyncDataBinding);
    }
    // Only reached through a break, so id is the one whose value was null. getResourceName gives
    // it in the form package:type/entry, so a null fab yields a name ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the layout_ attributes on the
   * layout's root are not turned into LayoutParams, so whoever adds the root later supplies them.
   */
  public static ActivityMessengerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   * With it false, a non-null parent still lets the inflater build the root's LayoutParams.
   */
  public static ActivityMessengerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed so inflate returns the layout's own root instead of parent, and that root is
    // the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already in parent.
    return bind(root);
  }

  /**
   * Same object as the public drawerLayout field.
   */
  public ExclusionRectDrawerLayout getRoot() {
    return rootView;
  }
}
