/*
 * Gives typed access to the views of the fragment_dialog_send_verify_code_error layout. inflate
 * builds the view tree and hands its root to bind. bind passes each resource ID with that root to
 * b_2.Z, casts the result to a Button, an ImageView and a TextView, and keeps them beside the
 * RelativeLayout root. Both inflate overloads end in bind, so every instance has passed the same
 * three null checks.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentDialogSendVerifyCodeErrorBinding {
   @NonNull
   public final Button btnOk;
   @NonNull
   public final ImageView imgSyncResult;
   @NonNull
   public final TextView tvMessage;
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Private, so instances come only from bind, after each view has been checked for null.
    */
   private FragmentDialogSendVerifyCodeErrorBinding(
      @NonNull RelativeLayout rootView, @NonNull Button btnOk, @NonNull ImageView imgSyncResult,
      @NonNull TextView tvMessage) {
      this.rootView = rootView;
      this.btnOk = btnOk;
      this.imgSyncResult = imgSyncResult;
      this.tvMessage = tvMessage;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentDialogSendVerifyCodeErrorBinding inflate(
       @NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the inflated root takes no layout params from any
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDialogSendVerifyCodeErrorBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told false, and attaching is done by hand below. parent serves the
      // inflater only as the source of layout params. When attachToParent is true, parent must be
      // non-null, because addView is then called on it.
      View root = inflater.inflate(R.layout.fragment_dialog_send_verify_code_error, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentDialogSendVerifyCodeErrorBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view, so a failed lookup is reported by its resource name.
      int id;
      missingId: {
         id = R.id.btn_ok;
         Button btnOk = (Button) b_2.Z(id, rootView);
         if (btnOk == null) {
            break missingId;
         }

         id = R.id.img_sync_result;
         ImageView imgSyncResult = (ImageView) b_2.Z(id, rootView);
         if (imgSyncResult == null) {
            break missingId;
         }

         id = R.id.tv_message;
         TextView tvMessage = (TextView) b_2.Z(id, rootView);
         if (tvMessage == null) {
            break missingId;
         }

         // The root cast needs the layout's top view to be a RelativeLayout. Any other type throws
         // ClassCastException here, even after all three views are found.
         return new FragmentDialogSendVerifyCodeErrorBinding((RelativeLayout) rootView, btnOk,
             imgSyncResult, tvMessage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
