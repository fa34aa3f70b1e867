/*
 * Wraps the fragment_blacklist_contact layout: a RelativeLayout root with eleven child views,
 * among them a RecyclerView, three AppCompatImageViews, two RelativeLayouts, a LinearLayout, three
 * TextViews and a plain View. The inflate overloads create the layout and pass the root to bind.
 * bind looks up the eleven children one after another, stops at the first that is missing and
 * throws a NullPointerException naming it. Only when all are found does it build the binding, so
 * every public field is non-null once a binding exists.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentBlacklistContactBinding {
  /**
   * The RelativeLayout root is also the view from which every lookup in bind starts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout llAddContainer;

  @NonNull
  public final RecyclerView rvContactContainer;

  /**
   * Kept as a plain View because bind applies no cast to it, so any view type with this id is
   * accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the eleven children in bind's lookup order; only bind calls it, after checking each
   * one for null.
   */
  private FragmentBlacklistContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addText, @NonNull AppCompatImageView emptyIcon,
      @NonNull RelativeLayout emptyView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout llAddContainer,
      @NonNull RecyclerView rvContactContainer, @NonNull View shadow,
      @NonNull LinearLayout topContainer, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addText = addText;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.llAddContainer = llAddContainer;
    this.rvContactContainer = rvContactContainer;
    this.shadow = shadow;
    this.topContainer = topContainer;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the inflater has no container for layout params.
   */
  @NonNull
  public static FragmentBlacklistContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only informs layout params at inflate time. Attaching is done by addView
   * afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentBlacklistContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blacklist_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With eleven steps, the first failure wins. If add_text through ll_add_container are found and
   * rv_contact_container is missing, id is R.id.rv_contact_container, and shadow, top_container,
   * tv_empty and tv_title are never looked up.
   */
  @NonNull
  public static FragmentBlacklistContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.add_text;
      TextView addText = (TextView) DpConverter.findChildViewById(id, rootView);
      if (addText == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) DpConverter.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_add_container;
      RelativeLayout llAddContainer = (RelativeLayout) DpConverter.findChildViewById(id, rootView);
      if (llAddContainer == null) {
        break missingId;
      }

      id = R.id.rv_contact_container;
      RecyclerView rvContactContainer = (RecyclerView) DpConverter.findChildViewById(id, rootView);
      if (rvContactContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Unlike the other steps, this one has no cast, so only absence stops the binding here, not
      // a wrong type.
      View shadow = DpConverter.findChildViewById(id, rootView);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child has passed its null check by the time this runs; the root itself is checked
      // only by its cast, which throws ClassCastException for a non-RelativeLayout.
      return new FragmentBlacklistContactBinding((RelativeLayout) rootView, addText, emptyIcon,
          emptyView, ivAdd, ivBack, llAddContainer, rvContactContainer, shadow, topContainer,
          tvEmpty, tvTitle);
    }
    // Maps the remaining id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
