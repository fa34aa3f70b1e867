/*
 * Binds the dialog_keyword_auto_reply layout, a LinearLayout root with two EditText fields named
 * keyword and response, into final fields. inflate creates the tree and calls bind, which requires
 * both b_2.Z results to be non-null and otherwise throws a NullPointerException naming the missing
 * id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogKeywordAutoReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText keyword;

  @NonNull
  public final EditText response;

  /**
   * Private; only bind builds instances, after both fields are checked.
   */
  private DialogKeywordAutoReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText keyword, @NonNull EditText response) {
    this.rootView = rootView;
    this.keyword = keyword;
    this.response = response;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeywordAutoReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeywordAutoReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the add is done below when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_keyword_auto_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeywordAutoReplyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // keyword is checked before response, so when both are absent the message names keyword.
      id = R.id.keyword;
      EditText keyword = (EditText) b_2.Z(id, rootView);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.response;
      EditText response = (EditText) b_2.Z(id, rootView);
      if (response == null) {
        break missingId;
      }

      return new DialogKeywordAutoReplyBinding((LinearLayout) rootView, keyword, response);
    }
    // At this point id holds the value passed to the b_2.Z call that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
