/*
 * Binds the item_search_media layout, a LinearLayout holding a RecyclerView and a time TextView,
 * into a holder whose two fields are non-null. Callers inflate through either overload or pass an
 * existing root to bind. bind checks the list first and then the time view, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemSearchMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchMedia;

  @NonNull
  public final TextView tvSearchMediaTime;

  private ItemSearchMediaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchMedia, @NonNull TextView tvSearchMediaTime) {
    this.rootView = rootView;
    this.rvSearchMedia = rvSearchMedia;
    this.tvSearchMediaTime = tvSearchMediaTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attachment happens manually below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMediaBinding bind(@NonNull View rootView) {
    int id;
    // If rv_search_media is missing, the error names it even when tv_search_media_time is missing
    // too, because id is only advanced after a successful lookup.
    missingId: {
      id = R.id.rv_search_media;
      RecyclerView rvSearchMedia = b_2.Z(id, rootView);
      if (rvSearchMedia == null) {
        break missingId;
      }

      id = R.id.tv_search_media_time;
      TextView tvSearchMediaTime = b_2.Z(id, rootView);
      if (tvSearchMediaTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws
      // ClassCastException.
      return new ItemSearchMediaBinding((LinearLayout) rootView, rvSearchMedia, tvSearchMediaTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
