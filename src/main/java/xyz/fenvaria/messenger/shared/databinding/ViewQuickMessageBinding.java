/*
 * Binds the view_quick_message layout, whose root is a RelativeLayout, to eleven public final
 * fields. Both inflate overloads inflate that resource and end in bind, which also accepts a root
 * inflated elsewhere. bind passes each child id with the root to b_2.Z in a fixed order and builds
 * the instance only when all eleven results are non-null. Otherwise it throws a
 * NullPointerException that names the first id whose result was null. After construction the
 * fields never change, so a binding always refers to the views of the root it was built from.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewQuickMessageBinding implements ViewBinding {
  /**
   * The root as given to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView color;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView imageLetter;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView quickIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvContent;

  /**
   * Reachable only through bind, which calls it only after every child result has been checked for
   * null, so every field is non-null.
   */
  private ViewQuickMessageBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView color,
      @NonNull ImageView groupIcon, @NonNull AppCompatImageView icon,
      @NonNull CircleImageView image, @NonNull FrameLayout imageHolder,
      @NonNull TextView imageLetter, @NonNull TextView name,
      @NonNull AppCompatImageView quickIcon, @NonNull TextView time,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.color = color;
    this.groupIcon = groupIcon;
    this.icon = icon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.name = name;
    this.quickIcon = quickIcon;
    this.time = time;
    this.titleContainer = titleContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent, and its layout_
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with false lets the root get layout params suited to that
    // parent, while the explicit addView below decides attachment. If attachToParent is false, the
    // parent only shapes the params.
    View root = inflater.inflate(R.layout.view_quick_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any null result jumps to the code after this block. For example, if the lookups up to
    // quick_icon succeed and time returns null, id holds R.id.time and the title_container and
    // tv_content lookups are skipped.
    missingId: {
      id = R.id.color;
      CircleImageView color = b_2.Z(id, rootView);
      if (color == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = b_2.Z(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.quick_icon;
      AppCompatImageView quickIcon = b_2.Z(id, rootView);
      if (quickIcon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = b_2.Z(id, rootView);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = b_2.Z(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = b_2.Z(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type passes every lookup and then
      // fails this cast with ClassCastException.
      return new ViewQuickMessageBinding((RelativeLayout) rootView, color, groupIcon, icon, image,
          imageHolder, imageLetter, name, quickIcon, time, titleContainer, tvContent);
    }
    // Converting the stored id with getResourceName puts the readable resource name into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
