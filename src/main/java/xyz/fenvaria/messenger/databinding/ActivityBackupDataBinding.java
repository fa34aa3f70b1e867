/*
 * Holds typed references to the views of the activity_backup_data layout so callers reach them
 * without doing their own lookups. Both inflate overloads inflate R.layout.activity_backup_data,
 * optionally add it to a parent, and pass the root to bind; bind can also be called directly on a
 * root inflated elsewhere. bind passes fifteen ids, one at a time in field order, with the root to
 * b_2.Z. It builds the binding only if every result is non-null, and otherwise throws a
 * NullPointerException that names the first failing id. The root must be a RelativeLayout because
 * bind casts it, and getRoot returns that same object.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityBackupDataBinding {

    public final FrameLayout flDottedLine;

    public final ImageView ivBackupClose;

    public final AppCompatImageView ivBackupDataBack;

    public final ImageView ivBackupIcon;

    public final LinearLayout llBackupRestoreBtn;

    public final LinearLayout llBackupShowContainer;

    public final LinearLayout llBackupStartBtn;

    public final LinearLayout llBackupToolbar;

    public final LinearLayout llBackupUpload;

    public final ProgressBar pbBackupProgress;

    public final RelativeLayout rlContainer;

    public final AppCompatTextView tvBackupDataTitle;

    public final TextView tvBackupFinish;

    public final TextView tvBackupStartTitle;

    public final TextView tvBackupTimestamp;

    /**
     * Private and reachable only through getRoot; it is the view passed to bind, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Private so instances come only from bind after all fifteen references passed the null check.
     * The argument order has to match the call at the end of bind, since several parameters share
     * a type and a swap would still compile.
     */
    private ActivityBackupDataBinding(RelativeLayout rootView, FrameLayout flDottedLine,
            ImageView ivBackupClose, AppCompatImageView ivBackupDataBack, ImageView ivBackupIcon,
            LinearLayout llBackupRestoreBtn, LinearLayout llBackupShowContainer,
            LinearLayout llBackupStartBtn, LinearLayout llBackupToolbar,
            LinearLayout llBackupUpload, ProgressBar pbBackupProgress, RelativeLayout rlContainer,
            AppCompatTextView tvBackupDataTitle, TextView tvBackupFinish, TextView tvBackupStartTitle,
            TextView tvBackupTimestamp) {
        this.rootView = rootView;
        this.flDottedLine = flDottedLine;
        this.ivBackupClose = ivBackupClose;
        this.ivBackupDataBack = ivBackupDataBack;
        this.ivBackupIcon = ivBackupIcon;
        this.llBackupRestoreBtn = llBackupRestoreBtn;
        this.llBackupShowContainer = llBackupShowContainer;
        this.llBackupStartBtn = llBackupStartBtn;
        this.llBackupToolbar = llBackupToolbar;
        this.llBackupUpload = llBackupUpload;
        this.pbBackupProgress = pbBackupProgress;
        this.rlContainer = rlContainer;
        this.tvBackupDataTitle = tvBackupDataTitle;
        this.tvBackupFinish = tvBackupFinish;
        this.tvBackupStartTitle = tvBackupStartTitle;
        this.tvBackupTimestamp = tvBackupTimestamp;
    }

    /**
     * Convenience form with no parent: the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static ActivityBackupDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the layout's own root; with true,
        // LayoutInflater.inflate would return parent instead and bind would cast and search the
        // wrong view. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_backup_data, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackupDataBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that
        // failed, which the error path turns into a name.
        int id;
        // Each step sets id, calls b_2.Z and breaks out of this block on null. The return at the
        // end is reached only when all fifteen results are non-null, so a partly filled binding is
        // never built.
        missingId: {
            // Ids are tried in field order and the first null stops the search: if fl_dotted_line
            // and tv_backup_timestamp were both absent, the message names only fl_dotted_line.
            id = R.id.fl_dotted_line;
            // A non-null result of another type fails at this cast with ClassCastException rather
            // than the message below; the same holds for each later cast.
            FrameLayout flDottedLine = (FrameLayout) b_2.Z(id, rootView);
            if (flDottedLine == null) {
                break missingId;
            }

            id = R.id.iv_backup_close;
            ImageView ivBackupClose = (ImageView) b_2.Z(id, rootView);
            if (ivBackupClose == null) {
                break missingId;
            }

            id = R.id.iv_backup_data_back;
            AppCompatImageView ivBackupDataBack = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivBackupDataBack == null) {
                break missingId;
            }

            id = R.id.iv_backup_icon;
            ImageView ivBackupIcon = (ImageView) b_2.Z(id, rootView);
            if (ivBackupIcon == null) {
                break missingId;
            }

            id = R.id.ll_backup_restore_btn;
            LinearLayout llBackupRestoreBtn = (LinearLayout) b_2.Z(id, rootView);
            if (llBackupRestoreBtn == null) {
                break missingId;
            }

            id = R.id.ll_backup_show_container;
            LinearLayout llBackupShowContainer = (LinearLayout) b_2.Z(id, rootView);
            if (llBackupShowContainer == null) {
                break missingId;
            }

            id = R.id.ll_backup_start_btn;
            LinearLayout llBackupStartBtn = (LinearLayout) b_2.Z(id, rootView);
            if (llBackupStartBtn == null) {
                break missingId;
            }

            id = R.id.ll_backup_toolbar;
            LinearLayout llBackupToolbar = (LinearLayout) b_2.Z(id, rootView);
            if (llBackupToolbar == null) {
                break missingId;
            }

            id = R.id.ll_backup_upload;
            LinearLayout llBackupUpload = (LinearLayout) b_2.Z(id, rootView);
            if (llBackupUpload == null) {
                break missingId;
            }

            id = R.id.pb_backup_progress;
            ProgressBar pbBackupProgress = (ProgressBar) b_2.Z(id, rootView);
            if (pbBackupProgress == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = (RelativeLayout) b_2.Z(id, rootView);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_backup_data_title;
            AppCompatTextView tvBackupDataTitle = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvBackupDataTitle == null) {
                break missingId;
            }

            id = R.id.tv_backup_finish;
            TextView tvBackupFinish = (TextView) b_2.Z(id, rootView);
            if (tvBackupFinish == null) {
                break missingId;
            }

            id = R.id.tv_backup_start_title;
            TextView tvBackupStartTitle = (TextView) b_2.Z(id, rootView);
            if (tvBackupStartTitle == null) {
                break missingId;
            }

            id = R.id.tv_backup_timestamp;
            TextView tvBackupTimestamp = (TextView) b_2.Z(id, rootView);
            if (tvBackupTimestamp == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new ActivityBackupDataBinding((RelativeLayout) rootView, flDottedLine,
                    ivBackupClose, ivBackupDataBack, ivBackupIcon, llBackupRestoreBtn,
                    llBackupShowContainer, llBackupStartBtn, llBackupToolbar, llBackupUpload,
                    pbBackupProgress, rlContainer, tvBackupDataTitle, tvBackupFinish,
                    tvBackupStartTitle, tvBackupTimestamp);
        }
        // getResourceName returns the package:type/entry form, so an absent iv_backup_icon is
        // reported with a name ending in id/iv_backup_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout without a required view fail at bind time rather than at
        // the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
