/*
 * Binds the two views of the fragment_private_contact_list layout, whose root must be a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind, which looks up
 * both ids and constructs the binding only if both are found. Otherwise it throws, naming the
 * first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentPrivateContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvContactContainer;

  /**
   * Private, so only bind creates instances, after checking both views for null.
   */
  private FragmentPrivateContactListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvContactContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvContactContainer = rvContactContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the layout's root while
    // letting parent supply its layout params.
    View root = inflater.inflate(R.layout.fragment_private_contact_list, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // R.id.iv_back is also used by FragmentPrivateHideBinding; each bind passes its own rootView
    // to the lookup. If ivBack is null, the later lookup is skipped, and id still holds
    // R.id.iv_back for the message.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = DpConverter.findView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_contact_container;
      RecyclerView rvContactContainer = DpConverter.findView(id, rootView);
      if (rvContactContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPrivateContactListBinding((LinearLayout) rootView, ivBack,
          rvContactContainer);
    }
    // Runs only after a break; the resource name of id identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
