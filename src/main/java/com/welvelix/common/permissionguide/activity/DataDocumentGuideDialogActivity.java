/*
 * Hosts a one-button dialog with a title, an illustration drawable and a message, shown under a
 * fixed tag from showGuideDialog. When that dialog is dismissed, the host activity finishes.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import drawables.DrawableLoader;

import xyz.fenvaria.messenger.R;

public class DataDocumentGuideDialogActivity extends ThinkBaseDialogActivity {
    @Override
    public final void showGuideDialog() {
        new DocumentGuideDialogFragment().showSafely(this, "DocumentGuideDialogFragment");
    }

    public static class DocumentGuideDialogFragment extends ThinkDialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.titleImageDrawable = DrawableLoader.getDrawable(builder.context, R.drawable.img_document_access_guide);
            builder.setMessage(R.string.dialog_msg_click_bottom_button);
            builder.setPositiveButton(xyz.fenvaria.messenger.shared.R.string.ok, null);
            return builder.create();
        }

        /**
         * Finishing here keeps the host activity from staying open after the dialog closes.
         * getActivity() returns null once the fragment is detached, hence the check.
         */
        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
