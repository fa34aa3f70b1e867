/*
 * Gives typed access to an ImageView named audio, a PhotoView and an EasyVideoPlayer inside a
 * FrameLayout-rooted layout, fragment_image_viewer. inflate builds the tree and passes its root to
 * bind. bind resolves audio, photo and player in that order and builds the binding once all three
 * are non-null. All three views are required, so a layout lacking any one of them makes bind throw
 * a NullPointerException naming it.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import io.fotoapparat.routine.photo.b_2;

import uk.co.senab.photoview.PhotoView;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentImageViewerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final EasyVideoPlayer player;

  private FragmentImageViewerBinding(@NonNull FrameLayout rootView, @NonNull ImageView audio,
      @NonNull PhotoView photo, @NonNull EasyVideoPlayer player) {
    this.rootView = rootView;
    this.audio = audio;
    this.photo = photo;
    this.player = player;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    // Callers that pass attachToParent as true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio;
      ImageView audio = (ImageView) b_2.Z(id, rootView);
      if (audio == null) {
        break missingId;
      }

      id = R.id.photo;
      // The result is cast to PhotoView, so a non-null view with this id but of another type
      // throws ClassCastException rather than reaching the null check.
      PhotoView photo = (PhotoView) b_2.Z(id, rootView);
      if (photo == null) {
        break missingId;
      }

      id = R.id.player;
      EasyVideoPlayer player = (EasyVideoPlayer) b_2.Z(id, rootView);
      if (player == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; it runs only after audio, photo and player were all
      // found.
      return new FragmentImageViewerBinding((FrameLayout) rootView, audio, photo, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
