/*
 * Binds a RelativeLayout-rooted media grid layout, fragment_media_grid, holding a bottom card
 * FrameLayout, a nested placeholder binding, a media container, a DragSelectRecyclerView and a
 * bottom root container. inflate creates the tree and passes its root to bind, which resolves five
 * ids in order. bottom_banner_pro_place_view is fetched as an untyped View and handed to
 * ViewEditBannerPlaceholderBinding.bind. The resulting binding, not the view itself, is what the
 * field stores. Any null lookup stops binding with a NullPointerException naming that id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentMediaGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  /**
   * Unlike the other fields, this one holds a binding object built from the placeholder view
   * rather than a View subclass.
   */
  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final LinearLayout llMediaContainer;

  @NonNull
  public final DragSelectRecyclerView recyclerView;

  @NonNull
  public final LinearLayout viewAdBottomRootContainer;

  private FragmentMediaGridBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull LinearLayout llMediaContainer, @NonNull DragSelectRecyclerView recyclerView,
      @NonNull LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.llMediaContainer = llMediaContainer;
    this.recyclerView = recyclerView;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      // No cast is applied, because this view is only passed on to the nested bind, which is
      // handed a plain View.
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // The nested bind runs before ll_media_container and the later ids are checked, so any
      // exception it throws comes out before those lookups happen.
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceViewBinding = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.ll_media_container;
      LinearLayout llMediaContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMediaContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DragSelectRecyclerView recyclerView = (DragSelectRecyclerView) b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw placeholder view, matching the field's type;
      // the root cast requires a RelativeLayout.
      return new FragmentMediaGridBinding((RelativeLayout) rootView, adsBottomCardContainer,
          bottomBannerProPlaceViewBinding, llMediaContainer, recyclerView,
          viewAdBottomRootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
