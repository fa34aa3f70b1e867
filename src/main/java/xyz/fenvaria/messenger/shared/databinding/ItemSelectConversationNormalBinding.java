/*
 * Wraps an inflated conversation-row layout in a holder of typed, non-null references to ten of
 * its child views. Callers get a holder in one of two ways: they call one of the two inflate
 * methods, both of which end in bind, or they pass an existing view straight to bind. bind passes
 * each R.id, in a fixed order, together with the root to b_2.Z, casts the result to the declared
 * widget class and constructs the holder only when every result is non-null. The first null result
 * ends the checks and becomes a NullPointerException that names that id's resource.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemSelectConversationNormalBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it typed as RelativeLayout, which is why bind casts its
   * argument to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView cvSelectConversationColor;

  @NonNull
  public final CircleImageView cvSelectConversationImage;

  @NonNull
  public final FrameLayout flSelectConversationImageHolder;

  @NonNull
  public final ImageView ivSelectConversationGroupIcon;

  @NonNull
  public final ImageView ivSelectConversationItemCb;

  @NonNull
  public final TextView tvConversationItemName;

  @NonNull
  public final TextView tvConversationItemPhoto;

  @NonNull
  public final TextView tvConversationItemTime;

  @NonNull
  public final TextView tvSelectConversationImageLetter;

  @NonNull
  public final View vConversationItemSolidLine;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument
   * before calling it.
   */
  private ItemSelectConversationNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView cvSelectConversationColor,
      @NonNull CircleImageView cvSelectConversationImage,
      @NonNull FrameLayout flSelectConversationImageHolder,
      @NonNull ImageView ivSelectConversationGroupIcon,
      @NonNull ImageView ivSelectConversationItemCb, @NonNull TextView tvConversationItemName,
      @NonNull TextView tvConversationItemPhoto, @NonNull TextView tvConversationItemTime,
      @NonNull TextView tvSelectConversationImageLetter, @NonNull View vConversationItemSolidLine) {
    this.rootView = rootView;
    this.cvSelectConversationColor = cvSelectConversationColor;
    this.cvSelectConversationImage = cvSelectConversationImage;
    this.flSelectConversationImageHolder = flSelectConversationImageHolder;
    this.ivSelectConversationGroupIcon = ivSelectConversationGroupIcon;
    this.ivSelectConversationItemCb = ivSelectConversationItemCb;
    this.tvConversationItemName = tvConversationItemName;
    this.tvConversationItemPhoto = tvConversationItemPhoto;
    this.tvConversationItemTime = tvConversationItemTime;
    this.tvSelectConversationImageLetter = tvSelectConversationImageLetter;
    this.vConversationItemSolidLine = vConversationItemSolidLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectConversationNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectConversationNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater.inflate even when attaching, so parent only supplies layout
    // params here. With true, LayoutInflater would return parent instead of the inflated root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.item_select_conversation_normal, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectConversationNormalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id being
    // checked when the block was left, letting the code below name the missing view.
    int id;
    // Breaking out of this block is the only way to reach the throw; passing every check returns
    // from inside it.
    missingId: {
      id = R.id.cvSelectConversationColor;
      // The cast runs before the null check, so a view of the wrong class at this id fails with
      // ClassCastException rather than the missing-view error.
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
      FrameLayout flSelectConversationImageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (flSelectConversationImageHolder == null) {
        break missingId;
      }

      id = R.id.ivSelectConversationGroupIcon;
      ImageView ivSelectConversationGroupIcon = (ImageView) b_2.Z(id, rootView);
      if (ivSelectConversationGroupIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectConversationItemCb;
      ImageView ivSelectConversationItemCb = (ImageView) b_2.Z(id, rootView);
      if (ivSelectConversationItemCb == null) {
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

      id = R.id.tvConversationItemTime;
      TextView tvConversationItemTime = (TextView) b_2.Z(id, rootView);
      if (tvConversationItemTime == null) {
        break missingId;
      }

      id = R.id.tvSelectConversationImageLetter;
      TextView tvSelectConversationImageLetter = (TextView) b_2.Z(id, rootView);
      if (tvSelectConversationImageLetter == null) {
        break missingId;
      }

      id = R.id.vConversationItemSolidLine;
      // Kept as a plain View, so no cast is done and any view class is accepted for this id.
      View vConversationItemSolidLine = b_2.Z(id, rootView);
      if (vConversationItemSolidLine == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; any other root
      // class throws ClassCastException here.
      return new ItemSelectConversationNormalBinding((RelativeLayout) rootView,
          cvSelectConversationColor, cvSelectConversationImage, flSelectConversationImageHolder,
          ivSelectConversationGroupIcon, ivSelectConversationItemCb, tvConversationItemName,
          tvConversationItemPhoto, tvConversationItemTime, tvSelectConversationImageLetter,
          vConversationItemSolidLine);
    }
    // Example: if only tvConversationItemTime were absent, the eight earlier checks pass and id is
    // left at R.id.tvConversationItemTime. That resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
