/*
 * Binds the fragment_chat_setting layout, whose LinearLayout root must contain one ThinkList with
 * ID tl_chat_setting_general. inflate builds the layout and passes its root to bind, which either
 * wraps both views in a binding or throws a NullPointerException naming that ID.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentChatSettingBinding {
  private final LinearLayout rootView;

  public final ThinkList tlChatSettingGeneral;

  private FragmentChatSettingBinding(LinearLayout rootView, ThinkList tlChatSettingGeneral) {
    this.rootView = rootView;
    this.tlChatSettingGeneral = tlChatSettingGeneral;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChatSettingBinding bind(View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    // With only one lookup, the error path below can only ever report tl_chat_setting_general.
    missingId: {
      id = R.id.tl_chat_setting_general;
      ThinkList tlChatSettingGeneral = (ThinkList) b_2.Z(id, rootView);
      if (tlChatSettingGeneral == null) {
        break missingId;
      }

      return new FragmentChatSettingBinding((LinearLayout) rootView, tlChatSettingGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentChatSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChatSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with parent null and attachToParent false, so addView
    // is skipped and root is returned unattached inside the binding.
    View root = inflater.inflate(R.layout.fragment_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
