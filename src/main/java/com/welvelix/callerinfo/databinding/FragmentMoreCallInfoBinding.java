/*
 * Binds the fragment_more_call_info layout, a LinearLayout holding one RecyclerView, through a
 * single path. Both inflate methods end in bind. bind resolves rv_more_call_info through b_2.Z and
 * either wraps it with the root or throws a NullPointerException naming that id.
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

public final class FragmentMoreCallInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMoreCallInfo;

  private FragmentMoreCallInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMoreCallInfo) {
    this.rootView = rootView;
    this.rvMoreCallInfo = rvMoreCallInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams and never attaches. Attaching is left to
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_call_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreCallInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only one id is checked, so a failure here always reports rv_more_call_info.
      id = R.id.rv_more_call_info;
      RecyclerView rvMoreCallInfo = (RecyclerView) b_2.Z(id, rootView);
      if (rvMoreCallInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though the list
      // was found.
      return new FragmentMoreCallInfoBinding((LinearLayout) rootView, rvMoreCallInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
