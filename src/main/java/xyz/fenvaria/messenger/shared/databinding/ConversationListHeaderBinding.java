/*
 * Binds conversation_list_header, whose root is a RelativeLayout, to its header TextView, its
 * header_background and header_card frames, a header_container, a section_done ImageButton and two
 * ad containers, plus a nested ViewEditBannerPlaceholderBinding. bind walks the ids in a fixed
 * order. The bottom_banner_pro_place_view is tested for null and then passed to
 * ViewEditBannerPlaceholderBinding.bind, and that result, not the raw view, is stored. Any null
 * result stops the walk, and the last id tried is named in a NullPointerException.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ConversationListHeaderBinding {
  private final RelativeLayout rootView;

  public final FrameLayout adsBottomCardContainer;

  /**
   * Holds the result of ViewEditBannerPlaceholderBinding.bind applied to the
   * bottom_banner_pro_place_view view, rather than the view itself.
   */
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  public final TextView header;

  public final FrameLayout headerBackground;

  public final FrameLayout headerCard;

  public final LinearLayout headerContainer;

  public final ImageButton sectionDone;

  public final LinearLayout viewAdBottomRootContainer;

  private ConversationListHeaderBinding(RelativeLayout rootView,
      FrameLayout adsBottomCardContainer,
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceView, TextView header,
      FrameLayout headerBackground, FrameLayout headerCard,
      LinearLayout headerContainer, ImageButton sectionDone,
      LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.header = header;
    this.headerBackground = headerBackground;
    this.headerCard = headerCard;
    this.headerContainer = headerContainer;
    this.sectionDone = sectionDone;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static ConversationListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationListHeaderBinding bind(View rootView) {
    int id;
    // The label missingId and the String missingId below share a name without clashing, because
    // Java keeps statement labels in their own namespace.
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      // Kept as a plain View with no cast, since it is handed only to the nested bind below.
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // The nested bind runs before header and the later ids are tested, so anything it throws
      // surfaces ahead of a missing-id error for those views.
      ViewEditBannerPlaceholderBinding binding__bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.header;
      TextView header = (TextView) b_2.Z(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_background;
      FrameLayout headerBackground = (FrameLayout) b_2.Z(id, rootView);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_card;
      FrameLayout headerCard = (FrameLayout) b_2.Z(id, rootView);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = (LinearLayout) b_2.Z(id, rootView);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.section_done;
      ImageButton sectionDone = (ImageButton) b_2.Z(id, rootView);
      if (sectionDone == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after every check, so a wrong root type
      // yields ClassCastException instead of the missing-id message.
      return new ConversationListHeaderBinding((RelativeLayout) rootView, adsBottomCardContainer,
          binding__bottomBannerProPlaceView, header, headerBackground, headerCard, headerContainer,
          sectionDone, viewAdBottomRootContainer);
    }
    // id here is whichever id was assigned last before the break. For example, if header_card is
    // missing, the message names header_card and header_container onward go untested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
