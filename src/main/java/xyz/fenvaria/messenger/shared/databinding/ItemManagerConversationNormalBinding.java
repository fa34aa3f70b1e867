/*
 * Wraps one inflated item_manager_conversation_normal layout: a RelativeLayout root and nine
 * required children. These are two circle image views, a frame holder, two image views, three text
 * views and a plain View. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the nine children one at a time in declaration order. The constructor runs only after
 * all nine are found, so each public field is non-null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemManagerConversationNormalBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView cvSelectConversationColor;

  @NonNull
  public final CircleImageView cvSelectConversationImage;

  @NonNull
  public final FrameLayout flSelectConversationImageHolder;

  @NonNull
  public final ImageView ivConversationItemDelete;

  @NonNull
  public final ImageView ivSelectConversationGroupIcon;

  @NonNull
  public final TextView tvConversationItemName;

  @NonNull
  public final TextView tvConversationItemPhoto;

  @NonNull
  public final TextView tvSelectConversationImageLetter;

  @NonNull
  public final View vConversationItemSolidLine;

  private ItemManagerConversationNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView cvSelectConversationColor,
      @NonNull CircleImageView cvSelectConversationImage,
      @NonNull FrameLayout flSelectConversationImageHolder,
      @NonNull ImageView ivConversationItemDelete, @NonNull ImageView ivSelectConversationGroupIcon,
      @NonNull TextView tvConversationItemName, @NonNull TextView tvConversationItemPhoto,
      @NonNull TextView tvSelectConversationImageLetter, @NonNull View vConversationItemSolidLine) {
    this.rootView = rootView;
    this.cvSelectConversationColor = cvSelectConversationColor;
    this.cvSelectConversationImage = cvSelectConversationImage;
    this.flSelectConversationImageHolder = flSelectConversationImageHolder;
    this.ivConversationItemDelete = ivConversationItemDelete;
    this.ivSelectConversationGroupIcon = ivSelectConversationGroupIcon;
    this.tvConversationItemName = tvConversationItemName;
    this.tvConversationItemPhoto = tvConversationItemPhoto;
    this.tvSelectConversationImageLetter = tvSelectConversationImageLetter;
    this.vConversationItemSolidLine = vConversationItemSolidLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerConversationNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerConversationNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Adding the root happens only through addView below, and only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manager_conversation_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerConversationNormalBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // The lookups run in this order, and the first null ends the block. For example, if
      // ivConversationItemDelete and tvConversationItemName are both absent, id is still
      // ivConversationItemDelete when the break happens, so only that one is reported.
      id = R.id.cvSelectConversationColor;
      CircleImageView cvSelectConversationColor = (CircleImageView) b_2.Z(id, rootView);
      if (cvSelectConversationColor == null) {
        break missingId;
      }

      id = R.id.cvSelectConversationImage;
      CircleImageView cvSelectConversationImage = (CircleImageView) b_2.Z(id, rootView);
      if (cvSelectConversationImage == null) {
        break missingId;
      }

      id = R.id.flSelectConversationImageHolder;
      // The cast expects a FrameLayout. A view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      FrameLayout flSelectConversationImageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (flSelectConversationImageHolder == null) {
        break missingId;
      }

      id = R.id.ivConversationItemDelete;
      ImageView ivConversationItemDelete = (ImageView) b_2.Z(id, rootView);
      if (ivConversationItemDelete == null) {
        break missingId;
      }

      id = R.id.ivSelectConversationGroupIcon;
      ImageView ivSelectConversationGroupIcon = (ImageView) b_2.Z(id, rootView);
      if (ivSelectConversationGroupIcon == null) {
        break missingId;
      }

      id = R.id.tvConversationItemName;
      TextView tvConversationItemName = (TextView) b_2.Z(id, rootView);
      if (tvConversationItemName == null) {
        break missingId;
      }

      id = R.id.tvConversationItemPhoto;
      TextView tvConversationItemPhoto = (TextView) b_2.Z(id, rootView);
      if (tvConversationItemPhoto == null) {
        break missingId;
      }

      id = R.id.tvSelectConversationImageLetter;
      TextView tvSelectConversationImageLetter = (TextView) b_2.Z(id, rootView);
      if (tvSelectConversationImageLetter == null) {
        break missingId;
      }

      id = R.id.vConversationItemSolidLine;
      // This is the only child kept as a plain View, so no cast is needed.
      View vConversationItemSolidLine = b_2.Z(id, rootView);
      if (vConversationItemSolidLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Most parameters share a
      // type, so a swap would compile but bind the wrong views.
      return new ItemManagerConversationNormalBinding((RelativeLayout) rootView,
          cvSelectConversationColor, cvSelectConversationImage, flSelectConversationImageHolder,
          ivConversationItemDelete, ivSelectConversationGroupIcon, tvConversationItemName,
          tvConversationItemPhoto, tvSelectConversationImageLetter, vConversationItemSolidLine);
    }
    // This is reached only through a break, and id then holds the missing child's resource id. The
    // name lookup turns it into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
