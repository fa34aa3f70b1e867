/*
 * Gives typed access to the views of the activity_set_default_message layout, whose root is a
 * RelativeLayout. Callers inflate it with either inflate overload or bind an existing root. bind
 * resolves eight required child ids and fails fast on the first missing one. The private
 * constructor then keeps the views in final fields.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Data binding accessor for `activity_set_default_message.xml`
 */
public final class ActivitySetDefaultMessageBinding {
  /**
   * Root of the bound hierarchy; getRoot returns this same instance.
   */
  private final RelativeLayout rootView;

  public final LinearLayout bottomContainer;

  public final TextView btn;

  public final AppCompatImageView ivDefault;

  public final TextView tvContent;

  public final TextView tvDescription;

  public final TextView tvDescriptionTop;

  public final TextView tvTitle;

  public final TextView tvWelcome;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private ActivitySetDefaultMessageBinding(RelativeLayout rootView, LinearLayout bottomContainer,
      TextView btn, AppCompatImageView ivDefault, TextView tvContent, TextView tvDescription,
      TextView tvDescriptionTop, TextView tvTitle, TextView tvWelcome) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.ivDefault = ivDefault;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvDescriptionTop = tvDescriptionTop;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDefaultMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDefaultMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, and the parent, if any, only supplies
    // layout params. A true attachToParent then adds the root by hand and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_set_default_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each required id in order; a null result from b_2.Z breaks out of the block with id
   * holding that id, and a wrong type throws ClassCastException at its cast.
   */
  @NonNull
  public static ActivitySetDefaultMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = (LinearLayout) b_2.Z(id, rootView);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = (TextView) b_2.Z(id, rootView);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_default;
      AppCompatImageView ivDefault = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) b_2.Z(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) b_2.Z(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_top;
      TextView tvDescriptionTop = (TextView) b_2.Z(id, rootView);
      if (tvDescriptionTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) b_2.Z(id, rootView);
      if (tvWelcome == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast only after every child lookup has
      // passed.
      return new ActivitySetDefaultMessageBinding((RelativeLayout) rootView, bottomContainer, btn,
          ivDefault, tvContent, tvDescription, tvDescriptionTop, tvTitle, tvWelcome);
    }
    // Runs only after a break. Example: if bottom_container and btn are found but iv_default
    // yields null, id equals R.id.iv_default and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
