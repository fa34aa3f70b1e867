/*
 * Gives typed access to the eight views of the fragment_edit_private_contact layout. These include
 * an empty-state RelativeLayout with its icon and text, a RecyclerView, a plain shadow View and a
 * top LinearLayout, all under a RelativeLayout root. inflate builds the tree and defers to bind.
 * bind passes each resource ID with the root to b_2.Z and casts the result in declared order. The
 * first null stops the build, so no instance ever holds a null view.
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

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentEditPrivateContactBinding {
   @NonNull
   public final AppCompatImageView emptyIcon;
   @NonNull
   public final RelativeLayout emptyView;
   @NonNull
   public final AppCompatImageView ivBack;
   @NonNull
   public final RecyclerView rvContactContainer;
   @NonNull
   public final View shadow;
   @NonNull
   public final LinearLayout topContainer;
   @NonNull
   public final TextView tvEmpty;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Private; reached only from bind once all eight lookups are non-null.
    */
   private FragmentEditPrivateContactBinding(
      @NonNull RelativeLayout rootView, @NonNull AppCompatImageView emptyIcon,
      @NonNull RelativeLayout emptyView, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvContactContainer, @NonNull View shadow,
      @NonNull LinearLayout topContainer, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.emptyIcon = emptyIcon;
      this.emptyView = emptyView;
      this.ivBack = ivBack;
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

   @NonNull
   public static FragmentEditPrivateContactBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent and without attaching, leaving placement to the caller.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEditPrivateContactBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // false is always passed, and the view is attached by hand below. parent is used here only
      // for layout params, and must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_edit_private_contact, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentEditPrivateContactBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view, so a failed lookup is reported by its resource name.
      int id;
      // Eight checks in a fixed order. For example, with empty_icon, empty_view and iv_back
      // present but rv_contact_container absent, the block exits at that ID. The message then
      // names rv_contact_container, and shadow onward are never looked up.
      missingId: {
         id = R.id.empty_icon;
         AppCompatImageView emptyIcon = (AppCompatImageView) b_2.Z(id, rootView);
         if (emptyIcon == null) {
            break missingId;
         }

         id = R.id.empty_view;
         RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
         if (emptyView == null) {
            break missingId;
         }

         id = R.id.iv_back;
         AppCompatImageView ivBack = (AppCompatImageView) b_2.Z(id, rootView);
         if (ivBack == null) {
            break missingId;
         }

         id = R.id.rv_contact_container;
         RecyclerView rvContactContainer = (RecyclerView) b_2.Z(id, rootView);
         if (rvContactContainer == null) {
            break missingId;
         }

         id = R.id.shadow;
         // shadow is kept as a plain View with no cast, so any view type under that ID is
         // accepted.
         View shadow = b_2.Z(id, rootView);
         if (shadow == null) {
            break missingId;
         }

         id = R.id.top_container;
         LinearLayout topContainer = (LinearLayout) b_2.Z(id, rootView);
         if (topContainer == null) {
            break missingId;
         }

         id = R.id.tv_empty;
         TextView tvEmpty = (TextView) b_2.Z(id, rootView);
         if (tvEmpty == null) {
            break missingId;
         }

         id = R.id.tv_title;
         TextView tvTitle = (TextView) b_2.Z(id, rootView);
         if (tvTitle == null) {
            break missingId;
         }

         // The root must be a RelativeLayout; another type throws ClassCastException here after
         // every lookup succeeds.
         return new FragmentEditPrivateContactBinding((RelativeLayout) rootView, emptyIcon,
             emptyView, ivBack, rvContactContainer, shadow, topContainer, tvEmpty, tvTitle);
      }
      // getResourceName turns the numeric id into its package:type/entry name, so the message
      // names the layout ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
