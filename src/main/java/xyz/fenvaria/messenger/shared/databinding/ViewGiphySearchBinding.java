/*
 * Binds the view_giphy_search layout, a RelativeLayout root holding a GiphyView and a watermark
 * ImageView. inflate produces the tree and hands it to bind. bind checks both ids in order and
 * constructs the holder only when neither result is null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.giphy.GiphyView;
import xyz.fenvaria.messenger.shared.R;

/**
 * giphy and giphyWatermark are set once, in the private constructor, which only bind calls.
 */
public final class ViewGiphySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiphyView giphy;

  @NonNull
  public final ImageView giphyWatermark;

  private ViewGiphySearchBinding(@NonNull RelativeLayout rootView, @NonNull GiphyView giphy,
      @NonNull ImageView giphyWatermark) {
    this.rootView = rootView;
    this.giphy = giphy;
    this.giphyWatermark = giphyWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiphySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiphySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_giphy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiphySearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // giphy is checked before giphy_watermark, so when both are null the message names giphy.
    missingId: {
      id = R.id.giphy;
      GiphyView giphy = (GiphyView) b_2.Z(id, rootView);
      if (giphy == null) {
        break missingId;
      }

      id = R.id.giphy_watermark;
      ImageView giphyWatermark = (ImageView) b_2.Z(id, rootView);
      if (giphyWatermark == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException before any
      // holder exists.
      return new ViewGiphySearchBinding((RelativeLayout) rootView, giphy, giphyWatermark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
