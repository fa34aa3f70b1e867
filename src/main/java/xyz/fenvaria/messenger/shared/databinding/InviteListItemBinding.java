/*
 * Binds invite_list_item, a LinearLayout row with a checkbox, a group icon, a circular image, a
 * letter text and name and summary texts, into typed final fields. inflate creates a row and
 * passes it to bind, or an existing row view is bound directly. bind fetches the six children in
 * order and builds the binding only once all are present.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class InviteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView imageLetter;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView summary;

  private InviteListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull TextView imageLetter, @NonNull TextView name, @NonNull TextView summary) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageLetter = imageLetter;
    this.name = name;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout_width and layout_height are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the row comes back unattached but carrying LayoutParams from
    // parent, for a container that adds the row itself.
    View root = inflater.inflate(R.layout.invite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteListItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order and stop at the first null, so id names the earliest
    // missing child, for example R.id.image_letter if the checkbox, group icon and image are found
    // but the letter view is not.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) b_2.Z(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = (ImageView) b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast requires the layout's view with this ID to be a CircleImageView from the
      // de.hdodenhof library; any other class throws ClassCastException.
      CircleImageView image = (CircleImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = (TextView) b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      // The LinearLayout root cast is the last check, so it runs only after all six children are
      // found.
      return new InviteListItemBinding((LinearLayout) rootView, checkbox, groupIcon, image,
          imageLetter, name, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
