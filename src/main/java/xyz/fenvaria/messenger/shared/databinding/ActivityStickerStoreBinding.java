/*
 * Binds the seven required views of the activity_sticker_store layout under a RelativeLayout root.
 * The inflate overloads create the view tree and pass it to bind. bind looks up each view by id,
 * casting each one except the plain View to its widget type. The binding is built only if every
 * lookup succeeds; otherwise it throws with the name of the first id that came back null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityStickerStoreBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fcvStickerStoreContainer;

  @NonNull
  public final ImageView ivStickerStoreBack;

  @NonNull
  public final ImageView ivStickerStoreSort;

  @NonNull
  public final RelativeLayout rlStickerStoreTopContainer;

  @NonNull
  public final RecyclerView rvStickerStore;

  @NonNull
  public final TextView tvStickerStoreTitle;

  /**
   * Typed as plain View, so callers get only View methods on it and no cast is applied during
   * binding.
   */
  @NonNull
  public final View viewStickerStoreDividingLine;

  private ActivityStickerStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fcvStickerStoreContainer,
      @NonNull ImageView ivStickerStoreBack, @NonNull ImageView ivStickerStoreSort,
      @NonNull RelativeLayout rlStickerStoreTopContainer, @NonNull RecyclerView rvStickerStore,
      @NonNull TextView tvStickerStoreTitle, @NonNull View viewStickerStoreDividingLine) {
    this.rootView = rootView;
    this.fcvStickerStoreContainer = fcvStickerStoreContainer;
    this.ivStickerStoreBack = ivStickerStoreBack;
    this.ivStickerStoreSort = ivStickerStoreSort;
    this.rlStickerStoreTopContainer = rlStickerStoreTopContainer;
    this.rvStickerStore = rvStickerStore;
    this.tvStickerStoreTitle = tvStickerStoreTitle;
    this.viewStickerStoreDividingLine = viewStickerStoreDividingLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attachToRoot is false. addView
    // below does the attaching, and with a null parent and attachToParent true it throws.
    View root = inflater.inflate(R.layout.activity_sticker_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerStoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block plus the running id lets one shared error path report whichever lookup
    // failed. The order of the checks below decides which name appears when several views are
    // absent.
    missingId: {
      id = R.id.fcv_sticker_store_container;
      FragmentContainerView fcvStickerStoreContainer = (FragmentContainerView) DpConverter.findViewById(R.id.fcv_sticker_store_container, rootView);
      if (fcvStickerStoreContainer == null) {
        break missingId;
      }

      id = R.id.iv_sticker_store_back;
      // A non-null view of another class under this id fails the ImageView cast with
      // ClassCastException before the null check runs.
      ImageView ivStickerStoreBack = (ImageView) DpConverter.findViewById(R.id.iv_sticker_store_back, rootView);
      if (ivStickerStoreBack == null) {
        break missingId;
      }

      id = R.id.iv_sticker_store_sort;
      ImageView ivStickerStoreSort = (ImageView) DpConverter.findViewById(R.id.iv_sticker_store_sort, rootView);
      if (ivStickerStoreSort == null) {
        break missingId;
      }

      id = R.id.rl_sticker_store_top_container;
      RelativeLayout rlStickerStoreTopContainer = (RelativeLayout) DpConverter.findViewById(R.id.rl_sticker_store_top_container, rootView);
      if (rlStickerStoreTopContainer == null) {
        break missingId;
      }

      id = R.id.rv_sticker_store;
      RecyclerView rvStickerStore = (RecyclerView) DpConverter.findViewById(R.id.rv_sticker_store, rootView);
      if (rvStickerStore == null) {
        break missingId;
      }

      id = R.id.tv_sticker_store_title;
      TextView tvStickerStoreTitle = (TextView) DpConverter.findViewById(R.id.tv_sticker_store_title, rootView);
      if (tvStickerStoreTitle == null) {
        break missingId;
      }

      id = R.id.view_sticker_store_dividing_line;
      // There is no cast here, so a view of any class under this id is accepted; only its absence
      // stops binding.
      View viewStickerStoreDividingLine = DpConverter.findViewById(R.id.view_sticker_store_dividing_line, rootView);
      if (viewStickerStoreDividingLine == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all seven lookups have succeeded.
      return new ActivityStickerStoreBinding((RelativeLayout) rootView, fcvStickerStoreContainer,
          ivStickerStoreBack, ivStickerStoreSort, rlStickerStoreTopContainer, rvStickerStore,
          tvStickerStoreTitle, viewStickerStoreDividingLine);
    }
    // Runs only after a break, with id left at the lookup that returned null, and turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
