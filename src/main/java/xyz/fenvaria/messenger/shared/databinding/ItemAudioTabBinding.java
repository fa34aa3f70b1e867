/*
 * Binds the item_audio_tab layout, a RelativeLayout root with one AppCompatTextView, tvTabTitle.
 * inflate builds the tree and passes it to bind. bind checks the single tv_tab_title id and throws
 * a NullPointerException naming that id if the check yields null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemAudioTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  private ItemAudioTabBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the caller must supply a parent, since the new view is added to
    // it through addView. The binding still wraps the inflated item, not the parent.
    View root = inflater.inflate(R.layout.item_audio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTabBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_tab_title;
      AppCompatTextView tvTabTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvTabTitle == null) {
        break missingId;
      }

      // This line is reached only when tvTabTitle is non-null. The root must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new ItemAudioTabBinding((RelativeLayout) rootView, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
