/*
 * Gives typed access to five views of the fragment_private_hide layout, whose root must be a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind, which looks up
 * each id in turn. bind constructs the binding only after every lookup returns non-null; otherwise
 * it throws, naming the first missing id. The fields are final, so the binding stays tied to the
 * tree it was made from.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentPrivateHideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llPrivateHideTopBar;

  @NonNull
  public final RelativeLayout rlSettingContainer;

  @NonNull
  public final Switch toggleButton;

  @NonNull
  public final TextView tvPrivateHideTitle;

  /**
   * Private, so instances come only from bind, which checks each view for null before this runs.
   */
  private FragmentPrivateHideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llPrivateHideTopBar,
      @NonNull RelativeLayout rlSettingContainer, @NonNull Switch toggleButton,
      @NonNull TextView tvPrivateHideTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPrivateHideTopBar = llPrivateHideTopBar;
    this.rlSettingContainer = rlSettingContainer;
    this.toggleButton = toggleButton;
    this.tvPrivateHideTitle = tvPrivateHideTitle;
  }

  /**
   * Returns the LinearLayout bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentPrivateHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params for the root while
    // the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.fragment_private_hide, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateHideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id changes before each lookup. For example, if toggle_button comes back null, the block ends
    // with id equal to R.id.toggle_button, and tv_private_hide_title is never looked up.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = DpConverter.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_private_hide_top_bar;
      LinearLayout llPrivateHideTopBar = DpConverter.findView(id, rootView);
      if (llPrivateHideTopBar == null) {
        break missingId;
      }

      id = R.id.rl_setting_container;
      RelativeLayout rlSettingContainer = DpConverter.findView(id, rootView);
      if (rlSettingContainer == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      Switch toggleButton = DpConverter.findView(id, rootView);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tv_private_hide_title;
      TextView tvPrivateHideTitle = DpConverter.findView(id, rootView);
      if (tvPrivateHideTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentPrivateHideBinding((LinearLayout) rootView, ivBack, llPrivateHideTopBar,
          rlSettingContainer, toggleButton, tvPrivateHideTitle);
    }
    // getResourceName gives the package:type/name form of the id that was not found, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
