/*
 * Inflates and binds the exit dialog layout, holding a close ImageView, two LinearLayout
 * containers and a TextView under a LinearLayout root. The inflate overloads inflate the layout
 * detached, attach it only when asked, and delegate to bind. bind resolves the four children in a
 * fixed order and throws at the first one missing, so a returned binding has all four fields set.
 * The two containers are exposed as plain LinearLayouts; nothing here adds children to them.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogExitMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final LinearLayout llNativeContainer;

  @NonNull
  public final TextView tvExitApp;

  private DialogExitMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAdContainer, @NonNull LinearLayout llNativeContainer,
      @NonNull TextView tvExitApp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAdContainer = llAdContainer;
    this.llNativeContainer = llNativeContainer;
    this.tvExitApp = tvExitApp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root, which bind casts and
    // stores.
    View root = inflater.inflate(R.layout.dialog_exit_main, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run iv_close, ll_ad_container, ll_native_container, tv_exit_app; if, say, the
      // third is missing, id holds R.id.ll_native_container and tv_exit_app is never looked up.
      id = R.id.iv_close;
      ImageView ivClose = b_2.Z(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      LinearLayout llAdContainer = b_2.Z(id, rootView);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_native_container;
      LinearLayout llNativeContainer = b_2.Z(id, rootView);
      if (llNativeContainer == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = b_2.Z(id, rootView);
      if (tvExitApp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogExitMainBinding((LinearLayout) rootView, ivClose, llAdContainer,
          llNativeContainer, tvExitApp);
    }
    // The name of the id that failed, not just its int value, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
