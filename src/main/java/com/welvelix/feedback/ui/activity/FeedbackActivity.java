/*
 * Concrete feedback screen built on BaseFeedbackActivity. initView wires up the text fields, the
 * upload-logs checkbox, the type options and the attachment grid. The submit button checks content
 * length, the contact email and the type choice before asking the presenter to submit. The
 * presenter updates the screen through showProgress, showAttachments, showFeedbackTypes and
 * onSubmitFinished. onStart restores a saved draft, falling back to the contact account from
 * FeedbackManager's init callback, and onStop saves the trimmed fields as the new draft, so edits
 * survive leaving the screen.
 */
package com.welvelix.feedback.ui.activity;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import callbacks.ActivityResultRouter;

import com.google.android.gms.common.GoogleApiAvailability;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.presenter.BaseFeedbackPresenter;
import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList;

import feedback.FeedbackManager;
import feedback.TagItem;

import feedbackui.AttachmentClickListener;
import feedbackui.FileClickListener;
import feedbackui.SubmitClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.concurrent.ThLogger;

import registry.HandlesWith;

import xyz.fenvaria.messenger.R;

@HandlesWith(BaseFeedbackPresenter.class)
public class FeedbackActivity extends BaseFeedbackActivity {
    public static final ThLogger LOG = new ThLogger("FeedbackActivity");

    /**
     * The view fields are assigned in initView and are null before it runs.
     */
    public EditText contentEditText;
    public EditText contactEditText;
    public CheckBox uploadLogsCheckBox;
    public BaseFeedbackTypeOptionsList feedbackTypeOptions;
    public LinearLayout attachImagesLayout;
    public View chooseAccountButton;

    /**
     * Assigned in onStart; the choose-account button reads it only when tapped, which is after
     * onStart has run.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public final void onSubmitFinished(boolean isSuccess) {
        DialogFragment progressDialog =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag(FEEDBACK_PROGRESS_DIALOG);
        if (progressDialog != null) {
            // ThinkDialogFragment has its own dismissSafely. Other dialog types are dismissed
            // directly, and any exception is ignored.
            if (progressDialog instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment) progressDialog).dismissSafely(this);
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // Dismiss failures are ignored
                }
            }
        }
        if (isSuccess) {
            // The fields are cleared before finish because onStop still runs and saves them as the
            // draft, so a successful submit leaves an empty draft.
            contentEditText.setText(null);
            contactEditText.setText(null);

            showToast(getString(R.string.toast_success_to_feedback));
            finish();
        } else {
            showToast(getString(R.string.toast_fail_to_feedback));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public final void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleRes(TitleBar.TitleMode.View, R.string.feedback);
        configure.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        configure.update();
    }

    /**
     * Shared tag that links the dialog shown in showProgress to the one dismissed in
     * onSubmitFinished.
     */
    private static final String FEEDBACK_PROGRESS_DIALOG = "feedback_progress_dialog";

    /**
     * Nothing needs preparing before the photo picker starts.
     */
    @Override
    public final void prepareImagePick() {
    }

    @Override
    public final void showProgress(String tag) {
        final Context context = getApplicationContext();

        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = context.getString(R.string.please_wait);
        // The dialog cannot be cancelled, so it stays until onSubmitFinished dismisses it.
        parameter.cancelable = false;
        parameter.tag = tag;

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        // The parameters reach the fragment through its arguments bundle under the key
        // "parameter".
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), FEEDBACK_PROGRESS_DIALOG);
    }


    @Override
    public final void initView() {
        contentEditText = findViewById(R.id.et_content);
        contactEditText = findViewById(R.id.et_contact_method);
        uploadLogsCheckBox = findViewById(R.id.cb_upload_logs);
        feedbackTypeOptions = findViewById(R.id.v_feedback_type_options);
        // Type choices made in the list are sent to the presenter through
        // FeedbackTypeSelectionListener.
        feedbackTypeOptions.setOptionSelectedListener(new FeedbackTypeSelectionListener());

        final View feedbackView = findViewById(R.id.v_feedback_area);
        // Tapping anywhere in the feedback area moves focus to the content field and asks for the
        // soft keyboard. The service lookup can return null, so it is checked.
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(contentEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        attachImagesLayout = findViewById(R.id.v_attach_images);

        View submitButton = findViewById(text.messenger.sms.messaging.mms.R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEditText.getText().toString().trim();

                // Trimmed content must be at least 10 characters, and the same 10 fills the
                // message. For example, "  too short " trims to "too short", which is 9
                // characters, and is rejected.
                if (TextUtils.isEmpty(content) || content.length() < 10) {
                    showToast(getString(R.string.toast_too_less_feedback_content, 10));
                    return;
                }

                String contactMethod = contactEditText.getText().toString().trim();
                if (TextUtils.isEmpty(contactMethod)) {
                    showToast(getString(R.string.toast_empty_contact_method));
                    return;
                }

                Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                Matcher matcher = emailPattern.matcher(contactMethod);
                if (!matcher.matches()) {
                    showToast(getString(R.string.toast_incorrect_contact_method));
                    return;
                }

                // A selection is required only when the list has types; an empty or null list
                // skips this check.
                if (feedbackTypeOptions.getFeedbackTypeInfos() != null && feedbackTypeOptions.getFeedbackTypeInfos().size() > 0 && feedbackTypeOptions.getSelectedFeedbackTypeInfo() == null) {
                    showToast(getString(R.string.toast_no_feedback_type_selected));
                    return;
                }

                final boolean uploadLogs = uploadLogsCheckBox.isChecked();

                // The presenter receives the trimmed text and the checkbox state.
                getPresenter().submitFeedbackWithSelectedType(content, contactMethod, uploadLogs);
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "content" extra sets the field to empty text. onStart may later replace it
            // with non-empty draft content.
            String defaultContent = intent.getStringExtra("content");
            contentEditText.setText(defaultContent);
        }

        chooseAccountButton = findViewById(R.id.btn_choose_from_account);
        chooseAccountButton.setOnClickListener(v -> {
            // The value 0 is ConnectionResult.SUCCESS. Without Play services or below API 26,
            // tapping the button does nothing.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == 0
                    && Build.VERSION.SDK_INT >= 26) {
                pickImageLauncher.launch(AccountManager.newChooseAccountIntent(null, null,
                        new String[]{"com.google", "com.google.android.legacyimap"},
                        getString(R.string.text_permission_explain_request_account), null, null, null));
            }
        });
    }

    /**
     * Rebuilds the whole grid each time it is called. Each file gets a tile tagged with that file,
     * with its own open and remove listeners, and an add tile follows while there is room.
     */
    @Override
    public final void showAttachments(ArrayList<File> attachmentList) {
        // clear
        attachImagesLayout.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        int count = 0;
        if (attachmentList != null) {
            count = attachmentList.size();

            for (final File file : attachmentList) {
                View gridItemView = layoutInflater.inflate(R.layout.grid_item_image_attachment, attachImagesLayout, false);
                gridItemView.setTag(file);
                gridItemView.setOnClickListener(new AttachmentClickListener(this));

                ImageView imageView = gridItemView.findViewById(R.id.iv_attachment_image);
                ImageView removeImageView = gridItemView.findViewById(R.id.iv_remove);
                removeImageView.setTag(file);
                removeImageView.setOnClickListener(new FileClickListener(this));

                attachImagesLayout.addView(gridItemView);
                Uri imageUri = Uri.fromFile(file);
                // Image loading is handed to the init callback. Without the callback, the tile
                // stays in place but shows no image.
                FeedbackManager.InitParamsCallback attachmentLoader = FeedbackManager.getInstance(this).initParamsCallback;
                if (attachmentLoader == null) {
                    continue;
                }
                attachmentLoader.loadAttachmentImage(this, imageUri, imageView);
            }
        }

        // Two attachments give three tiles, four attachments give no add tile, and null gives a
        // single add tile.
        if (count < 4) {
            View gridItemView = layoutInflater.inflate(R.layout.grid_item_image_attachment, attachImagesLayout, false);

            ImageView attachmentImageView = gridItemView.findViewById(R.id.iv_attachment_image);
            ImageView removeImageView = gridItemView.findViewById(R.id.iv_remove);
            removeImageView.setVisibility(View.GONE);

            attachImagesLayout.addView(gridItemView);

            attachmentImageView.setImageResource(R.drawable.ic_add_picture_select);
            attachmentImageView.setOnClickListener(new SubmitClickListener(this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Non-empty draft content replaces the field. The contact comes from the draft if it is
        // set, and otherwise from the init callback's contact account.
        Pair<String, String> draft = getPresenter().getDraft();
        if (draft != null) {
            String content = draft.first;
            String contactInfo = draft.second;

            if (!TextUtils.isEmpty(content)) {
                contentEditText.setText(content);
            }
            if (!TextUtils.isEmpty(contactInfo)) {
                contactEditText.setText(contactInfo);
            } else {
                FeedbackManager.InitParamsCallback attachmentLoader = FeedbackManager.getInstance(this).initParamsCallback;
                String email = null;
                if (attachmentLoader != null) {
                    email = attachmentLoader.getContactAccount();
                }
                if (!TextUtils.isEmpty(email)) {
                    contactEditText.setText(email);
                }
            }
        }

        // Results from the account chooser are routed to ActivityResultRouter with code 9.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultRouter(this, 9));
    }

    @Override
    public final void onStop() {
        // This runs on every stop, including after finish, and the trimmed values become the draft
        // that onStart restores.
        String content = contentEditText.getText().toString().trim();
        String contactInfo = contactEditText.getText().toString().trim();
        getPresenter().saveDraft(content, contactInfo);

        super.onStop();
    }

    @Override
    public final void showFeedbackTypes(int selectedType, List feedbackTypeInfos) {
        BaseFeedbackTypeOptionsList options = feedbackTypeOptions;
        // The list and index are set directly, and then updateOptions redraws the options.
        options.feedbackTypeInfos = feedbackTypeInfos;
        options.selectedIndex = selectedType;
        options.updateOptions();
    }

    /**
     * Sends each selected type in the options list to the presenter.
     */
    public final class FeedbackTypeSelectionListener implements BaseFeedbackTypeOptionsList.OptionSelectedListener {
        public void onFeedbackTypeSelected(TagItem feedbackType, int index) {
            getPresenter().setFeedbackType(feedbackType);
        }
    }
}
