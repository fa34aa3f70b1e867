/*
 * Binds the backup_list_item layout, a ConstraintLayout root with three required TextViews. The
 * inflate overloads inflate the layout and pass it to bind. bind looks up each TextView by id,
 * returns the binding when all three exist, and otherwise throws naming the first one that is
 * absent.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class BackupListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBackupMessages;

  @NonNull
  public final TextView tvBackupSize;

  @NonNull
  public final TextView tvBackupTitle;

  private BackupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBackupMessages, @NonNull TextView tvBackupSize,
      @NonNull TextView tvBackupTitle) {
    this.rootView = rootView;
    this.tvBackupMessages = tvBackupMessages;
    this.tvBackupSize = tvBackupSize;
    this.tvBackupTitle = tvBackupTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only informs layout params. Attaching happens below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.backup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break leaves it on the failing view. For example, if
    // only tv_backup_size is missing, the first check passes and the error names tv_backup_size.
    missingId: {
      id = R.id.tv_backup_messages;
      TextView tvBackupMessages = (TextView) DpConverter.findViewById(R.id.tv_backup_messages, rootView);
      if (tvBackupMessages == null) {
        break missingId;
      }

      id = R.id.tv_backup_size;
      TextView tvBackupSize = (TextView) DpConverter.findViewById(R.id.tv_backup_size, rootView);
      if (tvBackupSize == null) {
        break missingId;
      }

      id = R.id.tv_backup_title;
      TextView tvBackupTitle = (TextView) DpConverter.findViewById(R.id.tv_backup_title, rootView);
      if (tvBackupTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new BackupListItemBinding((ConstraintLayout) rootView, tvBackupMessages, tvBackupSize,
          tvBackupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
