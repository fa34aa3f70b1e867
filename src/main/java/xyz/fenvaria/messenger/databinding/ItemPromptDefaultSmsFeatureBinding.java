/*
 * Binds a layout with a LinearLayout root and a single required text view. inflate builds the view
 * tree and passes its root to bind. bind null-checks that one child and either returns the binding
 * or throws a NullPointerException naming the missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemPromptDefaultSmsFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPromptDefaultSmsItemMsg;

  private ItemPromptDefaultSmsFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPromptDefaultSmsItemMsg) {
    this.rootView = rootView;
    this.tvPromptDefaultSmsItemMsg = tvPromptDefaultSmsItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromptDefaultSmsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptDefaultSmsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below only when attachToParent
    // is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_prompt_default_sms_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptDefaultSmsFeatureBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, this block has one exit besides the return: a null result breaks
    // straight to the throw below.
    missingId: {
      id = R.id.tv_prompt_default_sms_item_msg;
      AppCompatTextView tvPromptDefaultSmsItemMsg = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvPromptDefaultSmsItemMsg == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPromptDefaultSmsFeatureBinding((LinearLayout) rootView,
          tvPromptDefaultSmsItemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
