/*
 * Binds the fragment_feature_call_info layout, a LinearLayout root with one RecyclerView. inflate
 * creates the tree and passes it to bind. bind resolves rv_feature_call_info through b_2.Z and
 * builds the binding, or throws a NullPointerException naming that id when the result is null.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class FragmentFeatureCallInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeatureCallInfo;

  private FragmentFeatureCallInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFeatureCallInfo) {
    this.rootView = rootView;
    this.rvFeatureCallInfo = rvFeatureCallInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated LinearLayout itself. Any attaching is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feature_call_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureCallInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_feature_call_info;
      RecyclerView rvFeatureCallInfo = (RecyclerView) b_2.Z(id, rootView);
      if (rvFeatureCallInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentFeatureCallInfoBinding((LinearLayout) rootView, rvFeatureCallInfo);
    }
    // Because there is only one lookup, id can only be R.id.rv_feature_call_info when this line is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
