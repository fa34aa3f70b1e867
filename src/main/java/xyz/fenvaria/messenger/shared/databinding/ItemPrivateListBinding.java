/*
 * Binds the item_private_list layout, a FrameLayout root with nine required children that include
 * a CheckBox and two EmojiableTextViews. Callers either inflate it, which calls bind on the new
 * tree, or call bind on an existing view. bind fetches each child, stops at the first null and
 * otherwise passes all of them to the private constructor. Compared with the item_private holder,
 * this one adds cbSelect and vPrivateListItemDotLine, types summary as EmojiableTextView and has
 * no tvUnblock.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemPrivateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final CircleImageView color;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView imageLetter;

  @NonNull
  public final EmojiableTextView name;

  /**
   * Typed as EmojiableTextView here, so the view under R.id.summary in this layout must be that
   * class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final EmojiableTextView summary;

  /**
   * Declared as plain View, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View vPrivateListItemDotLine;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check.
   */
  private ItemPrivateListBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull CircleImageView color, @NonNull ImageView groupIcon,
      @NonNull CircleImageView image, @NonNull FrameLayout imageHolder,
      @NonNull TextView imageLetter, @NonNull EmojiableTextView name,
      @NonNull EmojiableTextView summary, @NonNull View vPrivateListItemDotLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.color = color;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.name = name;
    this.summary = summary;
    this.vPrivateListItemDotLine = vPrivateListItemDotLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the parent, so the root element's layout_* attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build matching layout params; attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.item_private_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // Checks run in declaration order starting with cb_select. For example, a layout lacking both
    // cb_select and name fails on cb_select, and nothing after the first null is looked up.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.color;
      CircleImageView color = (CircleImageView) b_2.Z(id, rootView);
      if (color == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = (ImageView) b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = (TextView) b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiableTextView name = (EmojiableTextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.summary;
      EmojiableTextView summary = (EmojiableTextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.v_private_list_item_dot_line;
      // The result is stored uncast because the field type is View.
      View vPrivateListItemDotLine = b_2.Z(id, rootView);
      if (vPrivateListItemDotLine == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind was given a root of
      // another type.
      return new ItemPrivateListBinding((FrameLayout) rootView, cbSelect, color, groupIcon, image,
          imageHolder, imageLetter, name, summary, vPrivateListItemDotLine);
    }
    // The name comes from rootView's resources, so the id must exist in those resources for the
    // message to be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
