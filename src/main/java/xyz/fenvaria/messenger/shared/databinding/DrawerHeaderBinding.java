/*
 * Binds the drawer_header layout, whose RelativeLayout root holds thirteen referenced views: five
 * text views, four image views of three kinds, three LinearLayouts and a further RelativeLayout.
 * The inflate overloads create the tree and hand it to bind, which walks the thirteen IDs in a
 * fixed order and casts each result to its declared type. The holder is built only if every lookup
 * is non-null. The first absent ID stops the walk and is reported by resource name in a
 * NullPointerException.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DrawerHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawerHeaderMyName;

  @NonNull
  public final TextView drawerHeaderMyPhoneNumber;

  /**
   * Typed as the circleimageview library's CircleImageView, so the view under this ID must be that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CircleImageView drawerHeaderRevealImage;

  @NonNull
  public final TextView drawerHeaderRevealName;

  @NonNull
  public final TextView drawerHeaderRevealPhoneNumber;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout headerReveal;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llMessageContainer;

  /**
   * Declared as AppCompatImageView rather than ImageView, so bind's cast needs the layout view to
   * be at least that type.
   */
  @NonNull
  public final AppCompatImageView snooze;

  @NonNull
  public final LinearLayout snoozeContainer;

  @NonNull
  public final TextView tvNotice;

  /**
   * Only bind calls this private constructor, and only after every argument has been checked for
   * null.
   */
  private DrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawerHeaderMyName, @NonNull TextView drawerHeaderMyPhoneNumber,
      @NonNull CircleImageView drawerHeaderRevealImage,
      @NonNull TextView drawerHeaderRevealName,
      @NonNull TextView drawerHeaderRevealPhoneNumber,
      @NonNull RelativeLayout header, @NonNull LinearLayout headerReveal, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llMessageContainer,
      @NonNull AppCompatImageView snooze, @NonNull LinearLayout snoozeContainer,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.drawerHeaderMyName = drawerHeaderMyName;
    this.drawerHeaderMyPhoneNumber = drawerHeaderMyPhoneNumber;
    this.drawerHeaderRevealImage = drawerHeaderRevealImage;
    this.drawerHeaderRevealName = drawerHeaderRevealName;
    this.drawerHeaderRevealPhoneNumber = drawerHeaderRevealPhoneNumber;
    this.header = header;
    this.headerReveal = headerReveal;
    this.ivIcon = ivIcon;
    this.ivTitle = ivTitle;
    this.llMessageContainer = llMessageContainer;
    this.snooze = snooze;
    this.snoozeContainer = snoozeContainer;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters. Attaching is a separate step so that bind
    // always receives the RelativeLayout root.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // All thirteen lookups share this block, and each assigns id first. If header_reveal were
    // absent, the first six lookups would succeed, the break would fire with id equal to
    // R.id.header_reveal, and the last six would be skipped.
    missingId: {
      id = R.id.drawer_header_my_name;
      TextView drawerHeaderMyName = (TextView) b_2.Z(id, rootView);
      if (drawerHeaderMyName == null) {
        break missingId;
      }

      id = R.id.drawer_header_my_phone_number;
      TextView drawerHeaderMyPhoneNumber = (TextView) b_2.Z(id, rootView);
      if (drawerHeaderMyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.drawer_header_reveal_image;
      CircleImageView drawerHeaderRevealImage = (CircleImageView) b_2.Z(id, rootView);
      if (drawerHeaderRevealImage == null) {
        break missingId;
      }

      id = R.id.drawer_header_reveal_name;
      TextView drawerHeaderRevealName = (TextView) b_2.Z(id, rootView);
      if (drawerHeaderRevealName == null) {
        break missingId;
      }

      id = R.id.drawer_header_reveal_phone_number;
      TextView drawerHeaderRevealPhoneNumber = (TextView) b_2.Z(id, rootView);
      if (drawerHeaderRevealPhoneNumber == null) {
        break missingId;
      }

      id = R.id.header;
      // A view of a different type under this ID throws ClassCastException here instead of taking
      // the missing-ID path.
      RelativeLayout header = (RelativeLayout) b_2.Z(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_reveal;
      LinearLayout headerReveal = (LinearLayout) b_2.Z(id, rootView);
      if (headerReveal == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) b_2.Z(id, rootView);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.snooze;
      AppCompatImageView snooze = (AppCompatImageView) b_2.Z(id, rootView);
      if (snooze == null) {
        break missingId;
      }

      id = R.id.snooze_container;
      LinearLayout snoozeContainer = (LinearLayout) b_2.Z(id, rootView);
      if (snoozeContainer == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) b_2.Z(id, rootView);
      if (tvNotice == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout. The argument order must match the
      // constructor's parameter list exactly, because several parameters share a type and a swap
      // would compile without error.
      return new DrawerHeaderBinding((RelativeLayout) rootView, drawerHeaderMyName,
          drawerHeaderMyPhoneNumber, drawerHeaderRevealImage, drawerHeaderRevealName,
          drawerHeaderRevealPhoneNumber, header, headerReveal, ivIcon, ivTitle, llMessageContainer,
          snooze, snoozeContainer, tvNotice);
    }
    // id holds the ID whose lookup broke out, and the message includes its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
