/*
 * Gives typed access to the fifteen views of the fragment_folder_manager layout. These are a close
 * ImageView, a button LinearLayout, three RelativeLayout containers, a RecyclerView, a
 * ThinkToggleButton, six TextViews and two plain Views, all under a RelativeLayout root. Each
 * inflate overload inflates the layout and passes the root to bind. bind walks the IDs in declared
 * order, passing each with the root to b_2.Z and casting the result. It leaves the labeled block
 * at the first null, so the thrown message names that first missing view. Only a complete set
 * reaches the private constructor, which keeps every public field non-null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentFolderManagerBinding {
   @NonNull
   public final ImageView ivFolderManagerClose;
   @NonNull
   public final LinearLayout llFolderManagerBtnContainer;
   @NonNull
   public final RelativeLayout rlFolderManagerSwitchContainer;
   @NonNull
   public final RelativeLayout rlTitleContainer;
   @NonNull
   public final RelativeLayout rlTopTipContainer;
   @NonNull
   public final RecyclerView rvFolderManager;
   @NonNull
   public final ThinkToggleButton tlFolderManagerSwitch;
   @NonNull
   public final TextView tvConversation;
   @NonNull
   public final TextView tvFolderManagerDelete;
   @NonNull
   public final TextView tvFolderManagerEdit;
   @NonNull
   public final TextView tvFolderManagerRename;
   @NonNull
   public final TextView tvFolderManagerSwitch;
   @NonNull
   public final TextView tvFolderManagerTitle;
   /**
    * Declared as plain View, so bind casts nothing for it and any view class at that ID fits.
    */
   @NonNull
   public final View viewFolderManagerUnEnabled;
   @NonNull
   public final View viewFolderSwitchUnEnabled;
   /**
    * Kept private and returned through getRoot(), which is what a caller attaches or sets as the
    * content.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Private, so the fifteen fields are only ever set after bind has resolved each of them.
    */
   private FragmentFolderManagerBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView ivFolderManagerClose,
      @NonNull LinearLayout llFolderManagerBtnContainer,
      @NonNull RelativeLayout rlFolderManagerSwitchContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RelativeLayout rlTopTipContainer,
      @NonNull RecyclerView rvFolderManager, @NonNull ThinkToggleButton tlFolderManagerSwitch,
      @NonNull TextView tvConversation, @NonNull TextView tvFolderManagerDelete,
      @NonNull TextView tvFolderManagerEdit, @NonNull TextView tvFolderManagerRename,
      @NonNull TextView tvFolderManagerSwitch, @NonNull TextView tvFolderManagerTitle,
      @NonNull View viewFolderManagerUnEnabled, @NonNull View viewFolderSwitchUnEnabled) {
      this.rootView = rootView;
      this.ivFolderManagerClose = ivFolderManagerClose;
      this.llFolderManagerBtnContainer = llFolderManagerBtnContainer;
      this.rlFolderManagerSwitchContainer = rlFolderManagerSwitchContainer;
      this.rlTitleContainer = rlTitleContainer;
      this.rlTopTipContainer = rlTopTipContainer;
      this.rvFolderManager = rvFolderManager;
      this.tlFolderManagerSwitch = tlFolderManagerSwitch;
      this.tvConversation = tvConversation;
      this.tvFolderManagerDelete = tvFolderManagerDelete;
      this.tvFolderManagerEdit = tvFolderManagerEdit;
      this.tvFolderManagerRename = tvFolderManagerRename;
      this.tvFolderManagerSwitch = tvFolderManagerSwitch;
      this.tvFolderManagerTitle = tvFolderManagerTitle;
      this.viewFolderManagerUnEnabled = viewFolderManagerUnEnabled;
      this.viewFolderSwitchUnEnabled = viewFolderSwitchUnEnabled;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentFolderManagerBinding inflate(@NonNull LayoutInflater inflater) {
      // Convenience overload with no parent and no attach; the root gets no layout params from a
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFolderManagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is never delegated to the inflater; the branch below does it. With
      // attachToParent true, parent must be non-null because addView is called on it directly.
      View root = inflater.inflate(R.layout.fragment_folder_manager, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentFolderManagerBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view, so a failed lookup is reported by its resource name.
      int id;
      // Fifteen checks run in field order. For example, if the first six resolve and
      // tlFolderManagerSwitch is absent, id holds R.id.tlFolderManagerSwitch when the block exits.
      // The eight lookups after it are skipped.
      missingId: {
         id = R.id.ivFolderManagerClose;
         ImageView ivFolderManagerClose = (ImageView) b_2.Z(id, rootView);
         if (ivFolderManagerClose == null) {
            break missingId;
         }

         id = R.id.llFolderManagerBtnContainer;
         LinearLayout llFolderManagerBtnContainer = (LinearLayout) b_2.Z(id, rootView);
         if (llFolderManagerBtnContainer == null) {
            break missingId;
         }

         id = R.id.rlFolderManagerSwitchContainer;
         RelativeLayout rlFolderManagerSwitchContainer = (RelativeLayout) b_2.Z(id, rootView);
         if (rlFolderManagerSwitchContainer == null) {
            break missingId;
         }

         id = R.id.rlTitleContainer;
         RelativeLayout rlTitleContainer = (RelativeLayout) b_2.Z(id, rootView);
         if (rlTitleContainer == null) {
            break missingId;
         }

         id = R.id.rlTopTipContainer;
         RelativeLayout rlTopTipContainer = (RelativeLayout) b_2.Z(id, rootView);
         if (rlTopTipContainer == null) {
            break missingId;
         }

         id = R.id.rvFolderManager;
         RecyclerView rvFolderManager = (RecyclerView) b_2.Z(id, rootView);
         if (rvFolderManager == null) {
            break missingId;
         }

         id = R.id.tlFolderManagerSwitch;
         // The cast needs the view under this ID to be a ThinkToggleButton or subclass. Any other
         // class throws ClassCastException, not the missing-view exception.
         ThinkToggleButton tlFolderManagerSwitch = (ThinkToggleButton) b_2.Z(id, rootView);
         if (tlFolderManagerSwitch == null) {
            break missingId;
         }

         id = R.id.tvConversation;
         TextView tvConversation = (TextView) b_2.Z(id, rootView);
         if (tvConversation == null) {
            break missingId;
         }

         id = R.id.tvFolderManagerDelete;
         TextView tvFolderManagerDelete = (TextView) b_2.Z(id, rootView);
         if (tvFolderManagerDelete == null) {
            break missingId;
         }

         id = R.id.tvFolderManagerEdit;
         TextView tvFolderManagerEdit = (TextView) b_2.Z(id, rootView);
         if (tvFolderManagerEdit == null) {
            break missingId;
         }

         id = R.id.tvFolderManagerRename;
         TextView tvFolderManagerRename = (TextView) b_2.Z(id, rootView);
         if (tvFolderManagerRename == null) {
            break missingId;
         }

         id = R.id.tvFolderManagerSwitch;
         TextView tvFolderManagerSwitch = (TextView) b_2.Z(id, rootView);
         if (tvFolderManagerSwitch == null) {
            break missingId;
         }

         id = R.id.tvFolderManagerTitle;
         TextView tvFolderManagerTitle = (TextView) b_2.Z(id, rootView);
         if (tvFolderManagerTitle == null) {
            break missingId;
         }

         id = R.id.viewFolderManagerUnEnabled;
         // No cast, so this and viewFolderSwitchUnEnabled accept whatever view type the layout has
         // at their IDs.
         View viewFolderManagerUnEnabled = b_2.Z(id, rootView);
         if (viewFolderManagerUnEnabled == null) {
            break missingId;
         }

         id = R.id.viewFolderSwitchUnEnabled;
         View viewFolderSwitchUnEnabled = b_2.Z(id, rootView);
         if (viewFolderSwitchUnEnabled == null) {
            break missingId;
         }

         // Reached only when all fifteen lookups were non-null. The root cast to RelativeLayout
         // still throws ClassCastException if the layout's top view is another type.
         return new FragmentFolderManagerBinding((RelativeLayout) rootView, ivFolderManagerClose,
             llFolderManagerBtnContainer, rlFolderManagerSwitchContainer, rlTitleContainer,
             rlTopTipContainer, rvFolderManager, tlFolderManagerSwitch, tvConversation,
             tvFolderManagerDelete, tvFolderManagerEdit, tvFolderManagerRename,
             tvFolderManagerSwitch, tvFolderManagerTitle, viewFolderManagerUnEnabled,
             viewFolderSwitchUnEnabled);
      }
      // Reached only through a break, so id is the first ID whose lookup came back null.
      // getResourceName expands it to the package:type/entry form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
