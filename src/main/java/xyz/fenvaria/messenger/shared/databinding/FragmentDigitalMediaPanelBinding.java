/*
 * Gives typed access to the fragment_digital_media_panel layout: two AppCompatImageViews, a
 * RecyclerView and a ViewPager2 under a LinearLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind. bind feeds each resource ID with the root to b_2.Z, casts the
 * result and fails at the first null. Only a fully resolved set of four views reaches the private
 * constructor.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentDigitalMediaPanelBinding {
   @NonNull
   public final AppCompatImageView ivDigitalMediaPanelDelete;
   @NonNull
   public final AppCompatImageView ivDigitalMediaPanelSearch;
   @NonNull
   public final RecyclerView rvDigitalMediaPanelModule;
   @NonNull
   public final ViewPager2 vpDigitalMediaPanelModule;
   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so every field is set from a bind call that found all four views.
    */
   private FragmentDigitalMediaPanelBinding(
      @NonNull LinearLayout rootView, @NonNull AppCompatImageView ivDigitalMediaPanelDelete,
      @NonNull AppCompatImageView ivDigitalMediaPanelSearch,
      @NonNull RecyclerView rvDigitalMediaPanelModule,
      @NonNull ViewPager2 vpDigitalMediaPanelModule) {
      this.rootView = rootView;
      this.ivDigitalMediaPanelDelete = ivDigitalMediaPanelDelete;
      this.ivDigitalMediaPanelSearch = ivDigitalMediaPanelSearch;
      this.rvDigitalMediaPanelModule = rvDigitalMediaPanelModule;
      this.vpDigitalMediaPanelModule = vpDigitalMediaPanelModule;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentDigitalMediaPanelBinding inflate(@NonNull LayoutInflater inflater) {
      // Shortcut for an unparented, unattached root; the caller adds getRoot() to a container
      // itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDigitalMediaPanelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is never asked to attach, so attaching happens only in the branch below.
      // Passing attachToParent true with a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_digital_media_panel, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentDigitalMediaPanelBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view, so a failed lookup is reported by its resource name.
      int id;
      // Lookups run in field order and stop at the first null. For example, if both icons resolve
      // but rv_digital_media_panel_module does not, id stays at that ID and the ViewPager2 lookup
      // never runs.
      missingId: {
         id = R.id.iv_digital_media_panel_delete;
         AppCompatImageView ivDigitalMediaPanelDelete = (AppCompatImageView) b_2.Z(id, rootView);
         if (ivDigitalMediaPanelDelete == null) {
            break missingId;
         }

         id = R.id.iv_digital_media_panel_search;
         AppCompatImageView ivDigitalMediaPanelSearch = (AppCompatImageView) b_2.Z(id, rootView);
         if (ivDigitalMediaPanelSearch == null) {
            break missingId;
         }

         id = R.id.rv_digital_media_panel_module;
         RecyclerView rvDigitalMediaPanelModule = (RecyclerView) b_2.Z(id, rootView);
         if (rvDigitalMediaPanelModule == null) {
            break missingId;
         }

         id = R.id.vp_digital_media_panel_module;
         ViewPager2 vpDigitalMediaPanelModule = (ViewPager2) b_2.Z(id, rootView);
         if (vpDigitalMediaPanelModule == null) {
            break missingId;
         }

         // Casting rootView to LinearLayout means a root of another type throws ClassCastException
         // rather than the missing-view exception below.
         return new FragmentDigitalMediaPanelBinding((LinearLayout) rootView,
             ivDigitalMediaPanelDelete, ivDigitalMediaPanelSearch, rvDigitalMediaPanelModule,
             vpDigitalMediaPanelModule);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
