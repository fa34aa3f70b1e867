/*
 * Binds the view_audio layout, a LinearLayout root holding a NoScrollSmartTabLayout and a
 * ViewPager. Either inflate overload creates the tree and hands it to bind. bind checks the tab
 * strip first and the pager second, and builds the holder only when both are present.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.tablayout.NoScrollSmartTabLayout;

/**
 * The two public fields are set once in the constructor, and bind guarantees that neither is null.
 */
public final class ViewAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollSmartTabLayout stlAudioTab;

  @NonNull
  public final ViewPager vpAudio;

  private ViewAudioBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollSmartTabLayout stlAudioTab, @NonNull ViewPager vpAudio) {
    this.rootView = rootView;
    this.stlAudioTab = stlAudioTab;
    this.vpAudio = vpAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If stl_audio_tab is null, vp_audio is never looked up, so the error names only the first
    // missing id.
    missingId: {
      id = R.id.stl_audio_tab;
      NoScrollSmartTabLayout stlAudioTab = (NoScrollSmartTabLayout) b_2.Z(id, rootView);
      if (stlAudioTab == null) {
        break missingId;
      }

      id = R.id.vp_audio;
      ViewPager vpAudio = (ViewPager) b_2.Z(id, rootView);
      if (vpAudio == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a tree from another layout whose root differs fails
      // with ClassCastException.
      return new ViewAudioBinding((LinearLayout) rootView, stlAudioTab, vpAudio);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
