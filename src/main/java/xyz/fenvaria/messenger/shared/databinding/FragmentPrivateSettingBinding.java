/*
 * Gives typed access to four ThinkList views of the fragment_private_setting layout, whose root
 * must be a LinearLayout. The inflate overloads create the tree and pass its root to bind. bind
 * looks up the four ids in a fixed order and builds the binding only when all are present. The
 * first missing id ends the lookups and is reported in the exception it throws.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentPrivateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThinkList tlPrivateEntrance;

  @NonNull
  public final ThinkList tlPrivateSettingContact;

  @NonNull
  public final ThinkList tlPrivateSettingNotification;

  @NonNull
  public final ThinkList tlPrivateSettingSecurity;

  /**
   * Private, so bind is the only source of instances; it stores the four references unchecked,
   * relying on bind's null checks.
   */
  private FragmentPrivateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ThinkList tlPrivateEntrance, @NonNull ThinkList tlPrivateSettingContact,
      @NonNull ThinkList tlPrivateSettingNotification,
      @NonNull ThinkList tlPrivateSettingSecurity) {
    this.rootView = rootView;
    this.tlPrivateEntrance = tlPrivateEntrance;
    this.tlPrivateSettingContact = tlPrivateSettingContact;
    this.tlPrivateSettingNotification = tlPrivateSettingNotification;
    this.tlPrivateSettingSecurity = tlPrivateSettingSecurity;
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
   * Uses a null parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentPrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the returned view is still the layout's own root.
    View root = inflater.inflate(R.layout.fragment_private_setting, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup; if, for example, tl_private_setting_notification is
    // null, the block exits with that id, and the security lookup never runs.
    missingId: {
      id = R.id.tl_private_entrance;
      ThinkList tlPrivateEntrance = DpConverter.findView(id, rootView);
      if (tlPrivateEntrance == null) {
        break missingId;
      }

      id = R.id.tl_private_setting_contact;
      ThinkList tlPrivateSettingContact = DpConverter.findView(id, rootView);
      if (tlPrivateSettingContact == null) {
        break missingId;
      }

      id = R.id.tl_private_setting_notification;
      ThinkList tlPrivateSettingNotification = DpConverter.findView(id, rootView);
      if (tlPrivateSettingNotification == null) {
        break missingId;
      }

      id = R.id.tl_private_setting_security;
      ThinkList tlPrivateSettingSecurity = DpConverter.findView(id, rootView);
      if (tlPrivateSettingSecurity == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentPrivateSettingBinding((LinearLayout) rootView, tlPrivateEntrance,
          tlPrivateSettingContact, tlPrivateSettingNotification, tlPrivateSettingSecurity);
    }
    // Runs only after a break; the resource name turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
