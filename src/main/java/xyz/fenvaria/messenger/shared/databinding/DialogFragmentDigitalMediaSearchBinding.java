/*
 * Binds the views of the dialog_fragment_digital_media_search layout into final fields: a search
 * input, back and clear icons, a placeholder row, a loading bar and a result list. Either inflate
 * overload builds the layout and hands its root to bind. bind passes each id with the root to
 * b_2.Z and casts the result, building the instance only when all six results are non-null. A null
 * result stops binding with a NullPointerException that names the resource, so no instance is ever
 * made with a null field.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentDigitalMediaSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etDigitalMediaSearchInput;

  @NonNull
  public final AppCompatImageView ivDigitalMediaSearchBack;

  @NonNull
  public final AppCompatImageView ivDigitalMediaSearchClear;

  @NonNull
  public final LinearLayout llDigitalMediaSearchPlaceholder;

  @NonNull
  public final ProgressBar pbDigitalMediaSearchLoading;

  @NonNull
  public final RecyclerView rvDigitalMediaSearch;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private DialogFragmentDigitalMediaSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etDigitalMediaSearchInput,
      @NonNull AppCompatImageView ivDigitalMediaSearchBack,
      @NonNull AppCompatImageView ivDigitalMediaSearchClear,
      @NonNull LinearLayout llDigitalMediaSearchPlaceholder,
      @NonNull ProgressBar pbDigitalMediaSearchLoading,
      @NonNull RecyclerView rvDigitalMediaSearch) {
    this.rootView = rootView;
    this.etDigitalMediaSearchInput = etDigitalMediaSearchInput;
    this.ivDigitalMediaSearchBack = ivDigitalMediaSearchBack;
    this.ivDigitalMediaSearchClear = ivDigitalMediaSearchClear;
    this.llDigitalMediaSearchPlaceholder = llDigitalMediaSearchPlaceholder;
    this.pbDigitalMediaSearchLoading = pbDigitalMediaSearchLoading;
    this.rvDigitalMediaSearch = rvDigitalMediaSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDigitalMediaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDigitalMediaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params for the root from
    // parent, while the attach step is left to the branch below.
    View root = inflater.inflate(R.layout.dialog_fragment_digital_media_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDigitalMediaSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Each step stores the id before calling b_2.Z, so after a break id still holds the view
      // that came back null. For example, if the input and back icon resolve but the clear icon
      // does not, the message names iv_digital_media_search_clear.
      id = R.id.et_digital_media_search_input;
      AppCompatEditText etDigitalMediaSearchInput = (AppCompatEditText) b_2.Z(id, rootView);
      if (etDigitalMediaSearchInput == null) {
        break missingId;
      }

      id = R.id.iv_digital_media_search_back;
      AppCompatImageView ivDigitalMediaSearchBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivDigitalMediaSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_digital_media_search_clear;
      AppCompatImageView ivDigitalMediaSearchClear = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivDigitalMediaSearchClear == null) {
        break missingId;
      }

      id = R.id.ll_digital_media_search_placeholder;
      LinearLayout llDigitalMediaSearchPlaceholder = (LinearLayout) b_2.Z(id, rootView);
      if (llDigitalMediaSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.pb_digital_media_search_loading;
      ProgressBar pbDigitalMediaSearchLoading = (ProgressBar) b_2.Z(id, rootView);
      if (pbDigitalMediaSearchLoading == null) {
        break missingId;
      }

      id = R.id.rv_digital_media_search;
      RecyclerView rvDigitalMediaSearch = (RecyclerView) b_2.Z(id, rootView);
      if (rvDigitalMediaSearch == null) {
        break missingId;
      }

      return new DialogFragmentDigitalMediaSearchBinding((LinearLayout) rootView,
          etDigitalMediaSearchInput, ivDigitalMediaSearchBack, ivDigitalMediaSearchClear,
          llDigitalMediaSearchPlaceholder, pbDigitalMediaSearchLoading, rvDigitalMediaSearch);
    }
    // Reached only through a break; getResourceName expands the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
