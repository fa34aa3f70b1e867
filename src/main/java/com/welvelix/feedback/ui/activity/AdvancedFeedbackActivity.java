/*
 * Feedback screen where the user toggles one or more type tags, writes content and a contact, opts
 * in to log upload, attaches up to four images, and submits. initView wires the views, and the
 * presenter fills the screen through showFeedbackTypes, showAttachments, showProgress and
 * onSubmitFinished. The submit button follows updateSubmitEnabled, which runs on each content edit
 * and each type toggle. The draft is handed to the presenter whenever the activity stops, and an
 * account chosen in the picker is forwarded to accountCallback.
 */
package com.welvelix.feedback.ui.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.ThLogger;
import com.google.android.gms.common.AccountPicker;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.util.AppUtils;
import com.welvelix.feedback.ui.presenter.BaseFeedbackPresenter;
import com.welvelix.feedback.ui.view.FlowLayoutManager;

import feedback.FeedbackManager;
import feedback.TagItem;

import feedbackui.BracketAppendFunction;
import feedbackui.FeedbackFocusListener;
import feedbackui.FeedbackLayoutListener;
import feedbackui.ForwardConsumer;
import feedbackui.ItemMapFunction;
import feedbackui.StringBuilderMerger;
import feedbackui.TextLengthFunction;

import analytics.Analytics;

import registry.HandlesWith;

import text.SimpleTextWatcher;

import xyz.fenvaria.messenger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

@HandlesWith(BaseFeedbackPresenter.class)
public class AdvancedFeedbackActivity extends BaseFeedbackActivity {

    public static final int initialTypeIndex = 0;

    /**
     * Both adapters are created with the activity, so their lists exist before initView attaches
     * them and before any presenter callback fills them.
     */
    public final FeedbackTypeAdapter typeAdapter = new FeedbackTypeAdapter();
    public final AttachmentAdapter imageAdapter = new AttachmentAdapter();

    public NestedScrollView scrollView;
    public EditText contentEditText;
    public EditText contactEditText;
    public Button submitButton;
    public ImageView backImage;
    public RecyclerView typeList;
    public RecyclerView imageList;
    public ImageView checkImage;
    public TextView uploadLogText;

    /**
     * Receives the account name chosen in the picker. onActivityResult clears it after every
     * result for request 32, whether or not an account was chosen.
     */
    public Consumer<String> accountCallback;

    /**
     * Reads the adapter from typeList rather than the field, so before initView sets it the type
     * check yields false. A null text also yields false, and the button is enabled only when both
     * mapped checks return true.
     */
    public static void updateSubmitEnabled(AdvancedFeedbackActivity activity) {
        boolean typeSelected = (Boolean) Optional.ofNullable((FeedbackTypeAdapter) activity.typeList.getAdapter())
                .map(new ItemMapFunction(0))
                .orElse(Boolean.FALSE);
        boolean contentNotEmpty = (Boolean) Optional.ofNullable(activity.contentEditText.getText())
                .map(new TextLengthFunction(0))
                .orElse(Boolean.FALSE);

        activity.submitButton.setEnabled(typeSelected && contentNotEmpty);
    }

    @Override
    public final void onSubmitFinished(boolean success) {
        // The tag matches the one used in showProgress, so this finds that progress dialog if it
        // is still attached.
        DialogFragment progressFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("feedback_progress_dialog");
        if (progressFragment != null) {
            if (progressFragment instanceof ThinkDialogFragment) {
                ThinkDialogFragment safelyDismissable = (ThinkDialogFragment) progressFragment;
                safelyDismissable.dismissSafely(this);
            } else {
                try {
                    // Exceptions from a plain dismiss, such as one after the state was saved, are
                    // swallowed so the submit result is still shown.
                    progressFragment.dismiss();
                } catch (Exception e) {
                }
            }
        }

        if (success) {
            // Clearing both fields before finish means the later onStop saves an empty draft
            // instead of the text just sent.
            contentEditText.setText(null);
            contactEditText.setText(null);
            showToast(getString(R.string.toast_success_to_feedback));
            finish();
        } else {
            showToast(getString(R.string.toast_fail_to_feedback));
        }
    }

    public final void onViewAttached() {
    }

    @Override
    public final void showNetworkError() {
        Toast.makeText(this, xyz.fenvaria.messenger.shared.R.string.msg_network_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_advanced_feedback;
    }

    @Override
    public final void initTitleBar() {
        Window window = getWindow();
        int color = getResources().getColor(R.color.feedback_top_bg);
        // A translucent status bar ignores setStatusBarColor, so the flag is cleared before the
        // color is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        AppUtils.setStatusBarLightMode(getWindow(), true);
    }

    static {
        String loggerTag;
        loggerTag = ThLogger.globalTag;
    }

    @Override
    public final void prepareImagePick() {
    }

    public final void chooseAccount() {
        AccountPicker.AccountChooserOptions options = new AccountPicker.AccountChooserOptions.Builder()
                .setAllowableAccountsTypes(Arrays.asList("com.google"))
                .build();
        Intent intent = AccountPicker.newChooseAccountIntent(options);
        // Request code 32 is the value onActivityResult checks. The picker offers only accounts of
        // type "com.google".
        startActivityForResult(intent, 32);
    }

    public final void submitFeedback() {
        final String contact = contactEditText.getText().toString().trim();
        final String content = contentEditText.getText().toString().trim();

        // selectedTypes follows HashMap iteration, so both the copied type list and the analytics
        // string are in hash order, not in the order the user tapped.
        Collection types = typeAdapter.selectedTypes.values();
        HashMap<String, Object> params = new HashMap<>();
        Analytics analytics = Analytics.getInstance();
        params.put("source", feedbackSource);
        params.put("type",
                ((StringBuilder) typeAdapter.selectedTypes.values().stream()
                        .reduce(new StringBuilder(), new BracketAppendFunction(), new StringBuilderMerger())).toString());
        analytics.sendEvent("ACT_SubmitMailFeedback", params);
        // The type values are copied into a new list, while the attachments go as a read-only view
        // of the adapter's list, which reflects later changes to it.
        getPresenter().submitFeedback(content, contact, checkImage.isSelected(), new ArrayList<>(types),
                Collections.unmodifiableList(imageAdapter.attachments));
    }

    @Override
    public final void showProgress(String tag) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = context.getString(R.string.please_wait);
        // Not cancelable, so the dialog stays until onSubmitFinished dismisses it by its tag.
        parameter.cancelable = false;
        parameter.tag = tag;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        fragment.setArguments(arguments);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "feedback_progress_dialog");
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void initView() {
        contentEditText = (EditText) findViewById(R.id.et_content);
        contactEditText = (EditText) findViewById(R.id.et_contact_method);
        checkImage = (ImageView) findViewById(R.id.iv_check);
        submitButton = (Button) findViewById(text.messenger.sms.messaging.mms.R.id.btn_submit);
        uploadLogText = (TextView) findViewById(R.id.tv_upload_log);
        backImage = (ImageView) findViewById(text.messenger.sms.messaging.mms.R.id.iv_back);
        typeList = (RecyclerView) findViewById(R.id.rv_feedback_types);
        imageList = (RecyclerView) findViewById(R.id.rv_feedback_images);
        scrollView = (NestedScrollView) findViewById(R.id.v_feedback_scrollview);

        backImage.setOnClickListener(v -> onBackPressed());
        typeList.setAdapter(typeAdapter);
        typeList.setLayoutManager(new FlowLayoutManager());
        // With no item animator, notifyItemChanged after a toggle redraws the tag without a change
        // animation.
        typeList.setItemAnimator(null);
        imageList.setAdapter(imageAdapter);
        imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageList.setHasFixedSize(true);

        scrollView.addOnLayoutChangeListener(new FeedbackLayoutListener(this));
        submitButton.setOnClickListener(v -> submitFeedback());
        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                updateSubmitEnabled(AdvancedFeedbackActivity.this);
            }
        });
        contactEditText.setOnFocusChangeListener(new FeedbackFocusListener(this));

        // One listener serves both the check image and its label, so a tap on either flips the
        // same selected state.
        View.OnClickListener iOSButtonClickListener = v -> checkImage.setSelected(!checkImage.isSelected());
        checkImage.setOnClickListener(iOSButtonClickListener);
        uploadLogText.setOnClickListener(iOSButtonClickListener);
        // Log upload starts opted in.
        checkImage.setSelected(true);

        Intent intent = getIntent();
        if (intent != null) {
            // The text watcher is already attached at this point, so this setText runs
            // updateSubmitEnabled. A missing "content" extra yields null, which sets empty text.
            contentEditText.setText(intent.getStringExtra("content"));
        }
    }

    @Override
    public final void showFeedbackTypes(int defaultTypeIndex, List types) {
        FeedbackTypeAdapter adapter = this.typeAdapter;
        adapter.types.clear();
        adapter.types.addAll(types);
        // The default is preselected only when in range: with three types, index 0 selects the
        // first tag, while -1 or 3 selects none. Earlier entries in selectedTypes are kept.
        if (defaultTypeIndex >= 0 && defaultTypeIndex < types.size()) {
            TagItem item = (TagItem) types.get(defaultTypeIndex);
            adapter.selectedTypes.put(item.id, item);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showAttachments(ArrayList imagePaths) {
        AttachmentAdapter adapter = this.imageAdapter;
        adapter.attachments.clear();
        // A null list is treated as no attachments, so only the add cell shows.
        if (imagePaths != null) {
            adapter.attachments.addAll(imagePaths);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 32, any result other than RESULT_OK, such as a cancel, is reported to the
        // presenter as a rejected choice.
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Optional.ofNullable(accountCallback)
                        .ifPresent(new ForwardConsumer(accountName));
            } else {
                getPresenter().rejectAccountChoice();
            }

            accountCallback = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Sent before super, because the default back handling finishes the activity.
        Analytics.getInstance().sendEvent("ACT_CancelMailFeedback", Collections.singletonMap("source", feedbackSource));
        super.onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        final String content = contentEditText.getText().toString().trim();
        final String contact = contactEditText.getText().toString().trim();
        // Runs on every stop, not only on exit, so the presenter gets the current trimmed text
        // each time the screen leaves view.
        getPresenter().saveDraft(content, contact);
        super.onStop();
    }

    /**
     * Multi-select tag list: types holds the order shown, and selectedTypes maps TagItem.id to
     * each chosen tag.
     */
    public final class FeedbackTypeAdapter extends RecyclerView.Adapter {

        public final ArrayList types = new ArrayList<>();
        public final HashMap selectedTypes = new HashMap<>();

        @Override
        public final int getItemCount() {
            return types.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TypeViewHolder viewHolder = (TypeViewHolder) holder;

            TagItem typeItem = (TagItem) types.get(position);
            viewHolder.nameView.setText(typeItem.name);
            final boolean isSelected = selectedTypes.containsKey(typeItem.id);
            viewHolder.nameView.setSelected(isSelected);
            viewHolder.itemView.setOnClickListener(v -> {
                // The position is read at click time, since the bound position can be stale;
                // NO_POSITION means the item is no longer in the adapter.
                int pos = viewHolder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // Toggle the type: remove it if it was selected, otherwise add it
                    if (selectedTypes.remove(typeItem.id) == null) {
                        selectedTypes.put(typeItem.id, typeItem);
                    }
                    // Rebinding the item refreshes its selected state, and updateSubmitEnabled
                    // re-checks the button because the selection may now be empty.
                    notifyItemChanged(pos);
                    updateSubmitEnabled(AdvancedFeedbackActivity.this);
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeViewHolder(parent);
        }
    }

    /**
     * Shows up to four attachment files, followed by an add cell while there is still room.
     */
    public final class AttachmentAdapter extends RecyclerView.Adapter {

        public final ArrayList attachments = new ArrayList<>();

        @Override
        public final int getItemCount() {
            // Fewer than four files add one trailing add cell: two files give three cells, while
            // four files give four cells and no add cell.
            return attachments.size() < 4 ? attachments.size() + 1 : attachments.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder2 viewHolder = (ImageViewHolder2) holder;
            if (position < attachments.size()) {
                File file = (File) attachments.get(position);
                Uri path = Uri.fromFile(file);
                AdvancedFeedbackActivity activity = AdvancedFeedbackActivity.this;
                FeedbackManager helper = FeedbackManager.getInstance(activity);
                ImageView imageView = viewHolder.imageView;
                FeedbackManager.InitParamsCallback imageLoader = helper.initParamsCallback;
                // Without the FeedbackManager callback no image is loaded into this cell.
                if (imageLoader != null) {
                    imageLoader.loadAttachmentImage(activity, path, imageView);
                }
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                View.OnClickListener imageClickListener = v -> viewImage(file);
                viewHolder.imageView.setOnClickListener(imageClickListener);
                viewHolder.deleteView.setOnClickListener(v -> {
                    int pos = viewHolder.getBindingAdapterPosition();
                    if (pos != -1) {
                        attachments.remove(pos);
                        // Position 3 exists only when there were four files and no add cell. After
                        // removing the fourth file, three remain and the add cell takes position
                        // 3, so that cell is changed rather than removed.
                        if (pos == 3) {
                            notifyItemChanged(pos);
                        } else {
                            notifyItemRemoved(pos);
                            // Four files left no add cell; with three the add cell comes back last.
                            if (attachments.size() == 3) {
                                notifyItemInserted(3);
                            }
                        }
                    }
                });
            } else {
                // Any position past the files is the add cell: it has no delete button, and a tap
                // starts pickImages.
                viewHolder.imageView.setImageResource(R.drawable.ic_add_img);
                viewHolder.deleteView.setVisibility(View.GONE);
                View.OnClickListener selectImageClickListener = v -> pickImages();
                viewHolder.imageView.setOnClickListener(selectImageClickListener);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder2(parent);
        }
    }

    public static final class TypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after the super constructor, so itemView is already inflated when
         * this lookup runs.
         */
        public final TextView nameView = (TextView) itemView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_name);

        public TypeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feedback_type, parent, false));
        }
    }

    public static final class ImageViewHolder2 extends RecyclerView.ViewHolder {
        public final ImageView imageView = (ImageView) itemView.findViewById(text.messenger.sms.messaging.mms.R.id.iv_image);
        /**
         * The delete icon is shown for file cells and hidden for the add cell.
         */
        public final ImageView deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);

        public ImageViewHolder2(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feedback_image, parent, false));
        }
    }
}
