/*
 * Binds five views of fragment_star_detail under a LinearLayout root: three TextViews, an
 * ImageView and an AppCompatImageView. The inflate methods end in bind, which reads the ids in a
 * set order, throws on the first absent view, and otherwise builds the binding with all of them.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentStarDetailBinding implements ViewBinding {
  /**
   * The same View that was given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivStarImage;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView text;

  /**
   * Typed and cast as AppCompatImageView, so the view at tv_back must be that class or a subclass
   * of it.
   */
  @NonNull
  public final AppCompatImageView tvBack;

  /**
   * Three parameters share the TextView type, so swapping date, number and text in the call from
   * bind would compile without error.
   */
  private FragmentStarDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView ivStarImage, @NonNull TextView number, @NonNull TextView text,
      @NonNull AppCompatImageView tvBack) {
    this.rootView = rootView;
    this.date = date;
    this.ivStarImage = ivStarImage;
    this.number = number;
    this.text = text;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; the root is added by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_star_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first break leaves this block with id set to the missing view, which the code after the
    // block reports.
    missingId: {
      // id is reassigned before each lookup, so a failure reports exactly the view that was
      // absent.
      id = R.id.date;
      TextView date = (TextView) b_2.Z(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_star_image;
      ImageView ivStarImage = (ImageView) b_2.Z(id, rootView);
      if (ivStarImage == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) b_2.Z(id, rootView);
      if (number == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) b_2.Z(id, rootView);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatImageView tvBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only after all five checks pass; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentStarDetailBinding((LinearLayout) rootView, date, ivStarImage, number, text,
          tvBack);
    }
    // Converts the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
