/*
 * Turns the dialog_backup_list layout into a typed holder for its LinearLayout root, progress bar,
 * list and empty-state text. Both inflate overloads create the view tree and hand it to bind. bind
 * checks each required child in turn and only then calls the private constructor, so a holder
 * never exists with a null view. Callers that already have the tree can call bind directly.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogBackupListBinding {
  private final LinearLayout rootView;

  public final ProgressBar pbBackupLoadFile;

  public final RecyclerView rvBackupList;

  public final TextView tvBackupEmpty;

  /**
   * Private, so only bind builds instances, and only after all three children have passed their
   * null checks.
   */
  private DialogBackupListBinding(LinearLayout rootView, ProgressBar pbBackupLoadFile,
      RecyclerView rvBackupList, TextView tvBackupEmpty) {
    this.rootView = rootView;
    this.pbBackupLoadFile = pbBackupLoadFile;
    this.rvBackupList = rvBackupList;
    this.tvBackupEmpty = tvBackupEmpty;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogBackupListBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each break jumps past this block with id left at the id that failed, so the message lookup
    // below names that exact view.
    missingId: {
      id = R.id.pb_backup_load_file;
      ProgressBar pbBackupLoadFile = (ProgressBar) b_2.Z(id, rootView);
      if (pbBackupLoadFile == null) {
        break missingId;
      }

      id = R.id.rv_backup_list;
      RecyclerView rvBackupList = (RecyclerView) b_2.Z(id, rootView);
      if (rvBackupList == null) {
        break missingId;
      }

      id = R.id.tv_backup_empty;
      TextView tvBackupEmpty = (TextView) b_2.Z(id, rootView);
      if (tvBackupEmpty == null) {
        break missingId;
      }

      return new DialogBackupListBinding((LinearLayout) rootView, pbBackupLoadFile, rvBackupList,
          tvBackupEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogBackupListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBackupListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root itself. With a
    // non-null parent, its layout params are still generated from that parent.
    View root = inflater.inflate(R.layout.dialog_backup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
