/*
 * Holds typed references to the LinearLayout root of the bottom_sheet_share layout and to its
 * three LinearLayout children: copy_text, forward_to_contact and share_external. inflate builds
 * the view tree and hands it to bind. bind tests each required id in a fixed order and either
 * returns a filled binding or throws.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class BottomSheetShareBinding {
  private final LinearLayout rootView;

  public final LinearLayout copyText;

  public final LinearLayout forwardToContact;

  public final LinearLayout shareExternal;

  private BottomSheetShareBinding(LinearLayout rootView, LinearLayout copyText,
      LinearLayout forwardToContact, LinearLayout shareExternal) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.forwardToContact = forwardToContact;
    this.shareExternal = shareExternal;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is
   * returned detached.
   */
  public static BottomSheetShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed here whatever attachToParent says, so parent only supplies layout params
    // during inflation. Attaching is left to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetShareBinding bind(View rootView) {
    int id;
    // id is set before each null check, so on break it still holds the id that failed. For
    // example, with copy_text present but forward_to_contact missing, the message names
    // forward_to_contact and share_external is never tested.
    missingId: {
      id = R.id.copy_text;
      LinearLayout copyText = (LinearLayout) b_2.Z(id, rootView);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.forward_to_contact;
      LinearLayout forwardToContact = (LinearLayout) b_2.Z(id, rootView);
      if (forwardToContact == null) {
        break missingId;
      }

      id = R.id.share_external;
      LinearLayout shareExternal = (LinearLayout) b_2.Z(id, rootView);
      if (shareExternal == null) {
        break missingId;
      }

      return new BottomSheetShareBinding((LinearLayout) rootView, copyText, forwardToContact,
          shareExternal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
