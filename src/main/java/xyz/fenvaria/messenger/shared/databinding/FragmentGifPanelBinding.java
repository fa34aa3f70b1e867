/*
 * Gives typed access to the fragment_gif_panel layout: a RecyclerView and a ViewPager2 under a
 * LinearLayout root. inflate builds the tree and hands the root to bind. bind passes each ID with
 * the root to b_2.Z, casts the result and throws on the first null, so an instance always holds
 * both views.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentGifPanelBinding {
   @NonNull
   public final RecyclerView rvGifPanelCategory;
   @NonNull
   public final ViewPager2 vpGifPanelCategory;
   @NonNull
   private final LinearLayout rootView;

   private FragmentGifPanelBinding(@NonNull LinearLayout rootView,
       @NonNull RecyclerView rvGifPanelCategory, @NonNull ViewPager2 vpGifPanelCategory) {
      this.rootView = rootView;
      this.rvGifPanelCategory = rvGifPanelCategory;
      this.vpGifPanelCategory = vpGifPanelCategory;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentGifPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attach, so the root gets no layout params from a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentGifPanelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is done by hand below, never by the inflater. parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_gif_panel, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentGifPanelBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view, so a failed lookup is reported by its resource name.
      int id;
      // Two checks in order: a missing rv_gif_panel_category ends the block before
      // vp_gif_panel_category is looked up.
      missingId: {
         id = R.id.rv_gif_panel_category;
         RecyclerView rvGifPanelCategory = (RecyclerView) b_2.Z(id, rootView);
         if (rvGifPanelCategory == null) {
            break missingId;
         }

         id = R.id.vp_gif_panel_category;
         ViewPager2 vpGifPanelCategory = (ViewPager2) b_2.Z(id, rootView);
         if (vpGifPanelCategory == null) {
            break missingId;
         }

         // Casting the root to LinearLayout throws ClassCastException for any other root type.
         return new FragmentGifPanelBinding((LinearLayout) rootView, rvGifPanelCategory,
             vpGifPanelCategory);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
