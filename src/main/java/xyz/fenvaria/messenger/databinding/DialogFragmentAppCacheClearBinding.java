/*
 * Binds the dialog_fragment_app_cache_clear layout: a RecyclerView list plus cancel and confirm
 * text views inside a LinearLayout root. inflate creates the tree and passes its root to bind.
 * bind finds the three children by id and either returns the binding or throws, naming the first
 * id it could not find.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentAppCacheClearBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAppCacheClear;

  @NonNull
  public final AppCompatTextView tvAppCacheClearCancel;

  @NonNull
  public final AppCompatTextView tvAppCacheClearConfirm;

  private DialogFragmentAppCacheClearBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAppCacheClear, @NonNull AppCompatTextView tvAppCacheClearCancel,
      @NonNull AppCompatTextView tvAppCacheClearConfirm) {
    this.rootView = rootView;
    this.rvAppCacheClear = rvAppCacheClear;
    this.tvAppCacheClearCancel = tvAppCacheClearCancel;
    this.tvAppCacheClearConfirm = tvAppCacheClearConfirm;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAppCacheClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAppCacheClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is added at most once. When attachToParent is true,
    // addView does the attaching and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_app_cache_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAppCacheClearBinding bind(@NonNull View rootView) {
    int id;
    // All three lookups share one exit: a null from any of them breaks here with id left at that
    // view. For example, a missing confirm view gives the resource name of
    // tv_app_cache_clear_confirm.
    missingId: {
      id = R.id.rv_app_cache_clear;
      RecyclerView rvAppCacheClear = (RecyclerView) b_2.Z(id, rootView);
      if (rvAppCacheClear == null) {
        break missingId;
      }

      id = R.id.tv_app_cache_clear_cancel;
      AppCompatTextView tvAppCacheClearCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvAppCacheClearCancel == null) {
        break missingId;
      }

      id = R.id.tv_app_cache_clear_confirm;
      AppCompatTextView tvAppCacheClearConfirm = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvAppCacheClearConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this throws ClassCastException if the layout's top
      // view is another type.
      return new DialogFragmentAppCacheClearBinding((LinearLayout) rootView, rvAppCacheClear,
          tvAppCacheClearCancel, tvAppCacheClearConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
