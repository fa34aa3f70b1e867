/*
 * Gives typed access to the fragment_folder_manager_conversation layout. Its six views are a close
 * ImageView, two RelativeLayout containers, a RecyclerView and two TextViews, under a
 * RelativeLayout root. inflate builds the tree and defers to bind. bind hands each resource ID
 * with the root to b_2.Z in declared order, casts the result and throws on the first null. Every
 * instance therefore carries six non-null views, set once through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentFolderManagerConversationBinding {
   @NonNull
   public final ImageView ivManagerConversationClose;
   @NonNull
   public final RelativeLayout rlManagerConversationLineContainer;
   @NonNull
   public final RelativeLayout rlTitleContainer;
   @NonNull
   public final RecyclerView rvManagerConversation;
   @NonNull
   public final TextView tvManagerConversationRename;
   @NonNull
   public final TextView tvManagerConversationTitle;
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Private; only bind calls it, after all six lookups returned non-null.
    */
   private FragmentFolderManagerConversationBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView ivManagerConversationClose,
      @NonNull RelativeLayout rlManagerConversationLineContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvManagerConversation,
      @NonNull TextView tvManagerConversationRename,
      @NonNull TextView tvManagerConversationTitle) {
      this.rootView = rootView;
      this.ivManagerConversationClose = ivManagerConversationClose;
      this.rlManagerConversationLineContainer = rlManagerConversationLineContainer;
      this.rlTitleContainer = rlTitleContainer;
      this.rvManagerConversation = rvManagerConversation;
      this.tvManagerConversationRename = tvManagerConversationRename;
      this.tvManagerConversationTitle = tvManagerConversationTitle;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentFolderManagerConversationBinding inflate(
       @NonNull LayoutInflater inflater) {
      // Inflates without a parent and without attaching; the caller places getRoot() itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentFolderManagerConversationBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater always gets false, so the view is added below only when asked. A true
      // attachToParent with a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_folder_manager_conversation, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentFolderManagerConversationBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view, so a failed lookup is reported by its resource name.
      int id;
      // Six checks in order, stopping at the first null. If ivManagerConversationClose and
      // rlManagerConversationLineContainer resolve but rlTitleContainer does not, id is left at
      // R.id.rlTitleContainer. The three later lookups are skipped.
      missingId: {
         id = R.id.ivManagerConversationClose;
         ImageView ivManagerConversationClose = (ImageView) b_2.Z(id, rootView);
         if (ivManagerConversationClose == null) {
            break missingId;
         }

         id = R.id.rlManagerConversationLineContainer;
         RelativeLayout rlManagerConversationLineContainer = (RelativeLayout) b_2.Z(id, rootView);
         if (rlManagerConversationLineContainer == null) {
            break missingId;
         }

         id = R.id.rlTitleContainer;
         RelativeLayout rlTitleContainer = (RelativeLayout) b_2.Z(id, rootView);
         if (rlTitleContainer == null) {
            break missingId;
         }

         id = R.id.rvManagerConversation;
         RecyclerView rvManagerConversation = (RecyclerView) b_2.Z(id, rootView);
         if (rvManagerConversation == null) {
            break missingId;
         }

         id = R.id.tvManagerConversationRename;
         TextView tvManagerConversationRename = (TextView) b_2.Z(id, rootView);
         if (tvManagerConversationRename == null) {
            break missingId;
         }

         id = R.id.tvManagerConversationTitle;
         TextView tvManagerConversationTitle = (TextView) b_2.Z(id, rootView);
         if (tvManagerConversationTitle == null) {
            break missingId;
         }

         // The root cast requires a RelativeLayout; any other top view throws ClassCastException
         // here.
         return new FragmentFolderManagerConversationBinding((RelativeLayout) rootView,
             ivManagerConversationClose, rlManagerConversationLineContainer, rlTitleContainer,
             rvManagerConversation, tvManagerConversationRename, tvManagerConversationTitle);
      }
      // Runs only after a break, turning the first missing ID into its resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
