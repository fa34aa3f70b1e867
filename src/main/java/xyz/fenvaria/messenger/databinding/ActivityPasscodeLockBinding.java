/*
 * Binds the passcode lock screen: a RelativeLayout root with a FrameLayout, a LinearLayout, and an
 * included placeholder held as a ViewEditBannerPlaceholderBinding. It also holds a Button, an
 * ImageButton, a DialPadView, a plain View, an EditText, a RelativeLayout, a TitleBar and two text
 * views. inflate loads the layout and passes the root to bind. bind fetches the twelve IDs in
 * order, turns the placeholder into its nested binding right after finding it, and throws naming
 * the first ID that yields null. Only a fully resolved root reaches the private constructor.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.databinding.ViewEditBannerPlaceholderBinding;

public final class ActivityPasscodeLockBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final Button btnForgot;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final DialPadView dialpad;

  /**
   * Typed only as View; bind applies no cast to it, so any view class under R.id.line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final EditText passwordEntry;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final LinearLayout viewAdBottomRootContainer;

  private ActivityPasscodeLockBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView, @NonNull Button btnForgot,
      @NonNull ImageButton btnRemove, @NonNull DialPadView dialpad, @NonNull View line,
      @NonNull EditText passwordEntry, @NonNull RelativeLayout rlEntry, @NonNull TitleBar toolbar,
      @NonNull TextView tvErrorTip, @NonNull TextView tvHeader,
      @NonNull LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.btnForgot = btnForgot;
    this.btnRemove = btnRemove;
    this.dialpad = dialpad;
    this.line = line;
    this.passwordEntry = passwordEntry;
    this.rlEntry = rlEntry;
    this.toolbar = toolbar;
    this.tvErrorTip = tvErrorTip;
    this.tvHeader = tvHeader;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasscodeLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasscodeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the returned View equal to the layout root while
    // giving it parent-derived layout params.
    View root = inflater.inflate(R.layout.activity_passcode_lock, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasscodeLockBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in a fixed order; each null breaks to the throw below, with id still set
    // to the failed ID.
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // Wrapped immediately, before btn_forgot is looked up; the field receives the nested
      // binding, not this View.
      ViewEditBannerPlaceholderBinding binding_bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.btn_forgot;
      Button btnForgot = (Button) b_2.Z(id, rootView);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageButton btnRemove = (ImageButton) b_2.Z(id, rootView);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.dialpad;
      DialPadView dialpad = (DialPadView) b_2.Z(id, rootView);
      if (dialpad == null) {
        break missingId;
      }

      id = R.id.line;
      View line = b_2.Z(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = R.id.passwordEntry;
      // Any EditText or subclass under this ID passes the cast; another view class throws
      // ClassCastException here.
      EditText passwordEntry = (EditText) b_2.Z(id, rootView);
      if (passwordEntry == null) {
        break missingId;
      }

      id = R.id.rl_entry;
      RelativeLayout rlEntry = (RelativeLayout) b_2.Z(id, rootView);
      if (rlEntry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // TitleBar and DialPadView come from com.welvelix.common.ui.view; the layout must declare
      // exactly these classes under the IDs, or the casts throw.
      TitleBar toolbar = (TitleBar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = (TextView) b_2.Z(id, rootView);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) b_2.Z(id, rootView);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // Reached only with all twelve lookups non-null; the root is cast to RelativeLayout here,
      // after every child check.
      return new ActivityPasscodeLockBinding((RelativeLayout) rootView, adsBottomCardContainer,
          binding_bottomBannerProPlaceView, btnForgot, btnRemove, dialpad, line, passwordEntry,
          rlEntry, toolbar, tvErrorTip, tvHeader, viewAdBottomRootContainer);
    }
    // Example: if tv_header is absent, the ten earlier lookups succeed, id equals R.id.tv_header,
    // and view_ad_bottom_root_container is never checked; getResourceName supplies the full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
