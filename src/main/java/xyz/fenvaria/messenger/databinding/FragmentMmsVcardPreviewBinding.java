/*
 * Wraps the root LinearLayout of the vCard preview layout. inflate builds the view from the
 * layout, and bind wraps a view that already exists; either way the binding's root is that view
 * and no child views are bound.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.fenvaria.messenger.R;

/**
 * Binds R.layout.fragment_mms_vcard_preview.
 */
public final class FragmentMmsVcardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMmsVcardPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FragmentMmsVcardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmsVcardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; it is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mms_vcard_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmsVcardPreviewBinding bind(@NonNull View rootView) {
    // The run-time check still matters because Java callers can pass null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new FragmentMmsVcardPreviewBinding((LinearLayout) rootView);
  }
}
