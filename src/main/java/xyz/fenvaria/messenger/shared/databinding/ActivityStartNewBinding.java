/*
 * Holds typed references to the views of the activity_start_new layout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up three required children by id in a fixed
 * order. It returns an immutable binding that wraps the root and those children, or throws an
 * exception naming the first id it could not find.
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

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityStartNewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llGetStartContainer;

  @NonNull
  public final TextView tvStartBtn;

  private ActivityStartNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llGetStartContainer,
      @NonNull TextView tvStartBtn) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llGetStartContainer = llGetStartContainer;
    this.tvStartBtn = tvStartBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params for the
    // root. Attaching is done by hand on the next line, so calling with attachToParent true and a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_start_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this labeled block lets the code after
    // it name the view that was missing. Lookups run top to bottom, so only the first miss is
    // reported.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) DpConverter.findViewById(R.id.iv_icon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_get_start_container;
      LinearLayout llGetStartContainer = (LinearLayout) DpConverter.findViewById(R.id.ll_get_start_container, rootView);
      if (llGetStartContainer == null) {
        break missingId;
      }

      id = R.id.tv_start_btn;
      TextView tvStartBtn = (TextView) DpConverter.findViewById(R.id.tv_start_btn, rootView);
      if (tvStartBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityStartNewBinding((RelativeLayout) rootView, ivIcon, llGetStartContainer,
          tvStartBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
