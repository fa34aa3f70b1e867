/*
 * Lets the user choose a chat background image, either for one conversation when a conversation_id
 * extra is passed or as the global background when it is not. Items from the view model fill a
 * three-column grid; one item opens the system photo picker, and a picked photo is saved right
 * away. Per-conversation mode starts ConversationBgImageLoadTask and saves through
 * SaveBgImageTask; global mode preselects the stored background URI and saves through
 * SaveBgTopicTask. All tasks run on ThreadUtils IO threads, and onDestroy cancels the load task
 * and the per-conversation save task.
 */
package com.welvelix.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.conversation.ConversationBackgroundViewModel;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.adapter.ConversationBackgroundImageAdapter;

import java.util.ArrayList;

import xyz.fenvaria.messenger.activity.BaseAppActivity;
import xyz.fenvaria.messenger.databinding.ActivityConversationBgImageSelectorBinding;
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.util.ActivityUtils;

public class ConversationBgImageSelectorActivity extends BaseAppActivity {
    /**
     * A marker for "no conversation id", which selects the global background mode throughout.
     */
    private static final long EMPTY_ID = -1;

    public ActivityConversationBgImageSelectorBinding binding = null;
    public ConversationBackgroundViewModel viewModel = null;
    public ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher = null;
    public long conversationId = EMPTY_ID;
    private final Gson gson = new Gson();
    /**
     * Kept in a field so it can be cancelled on restart and in onDestroy.
     */
    public ConversationBgImageLoadTask loadTask = null;
    public SaveBgImageTask saveImageTask = null;
    /**
     * Set only in global mode, from the stored background info's URI.
     */
    public String selectedBackgroundUri = null;
    public SaveBgTopicTask saveTopicTask = null;
    public final ConversationBackgroundSettingDataManager backgroundDataManager = ConversationBackgroundSettingDataManager.Companion.getInstance();

    public ActivityConversationBgImageSelectorBinding getBinding() {
        if (binding == null) {
            binding = ActivityConversationBgImageSelectorBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    public View getTopBar() {
        return getBinding().llConversationBgImageSelectorTopBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = Settings.INSTANCE.getMainColorSet().getColor();
        ActivityUtils.INSTANCE.setStatusBarColor(this, color, color);
        setContentView(getBinding().getRoot());

        getBinding().ivConversationBgImageSelectorBack.setOnClickListener(v -> finish());

        getBinding().tvConversationBgImageSelectorConfirm.setOnClickListener(v -> onConfirmClick());

        // Three columns per row.
        getBinding().rvConversationBgImageSelector.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.ItemAnimator itemAnimator = getBinding().rvConversationBgImageSelector.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView rvConversationBgImageSelector = getBinding().rvConversationBgImageSelector;
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ConversationBackgroundViewModel.class);
        }
        ArrayList items = viewModel.loadBackgroundItems(this);
        // The click lambda reads imagePickerLauncher when it is clicked, not now, so assigning the
        // launcher below is enough. Registration must happen before the activity starts, which
        // onCreate satisfies.
        ConversationBackgroundImageAdapter adapter = new ConversationBackgroundImageAdapter(items,
                () -> imagePickerLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        rvConversationBgImageSelector.setAdapter(adapter);

        // A picked gallery image is saved at once, as a "media" item the save tasks copy locally.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // PickVisualMedia returns a null URI when the user closes the picker without choosing,
            // so nothing is saved in that case.
            if (uri != null) {
                saveSelectedImage(new ConversationBackgroundImageAdapter.SelectableImageItem(
                        new ConversationBackgroundImageInfo(uri.toString(), "media"), false, true));
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the id stays EMPTY_ID, which means global mode.
            conversationId = intent.getLongExtra("conversation_id", EMPTY_ID);
            if (conversationId != EMPTY_ID) {
                if (loadTask != null) {
                    loadTask.cancel();
                    loadTask = null;
                }
                loadTask = new ConversationBgImageLoadTask(this);
                ThreadUtils.executeByIo(loadTask);
            } else {
                RecyclerView.Adapter<?> adapter1 = getBinding().rvConversationBgImageSelector.getAdapter();
                // Global mode preselects the current background by its URI; if no background is
                // stored, nothing is preselected.
                ConversationBackgroundInfo backgroundInfo = backgroundDataManager.getBackgroundInfo();
                if (backgroundInfo != null && adapter1 instanceof ConversationBackgroundImageAdapter) {
                    selectedBackgroundUri = backgroundInfo.getUri();
                    ((ConversationBackgroundImageAdapter) adapter1).updateSelectedItem(backgroundInfo.getUri());
                }
            }
        }
    }

    /** Confirm saves the selected image; with none selected the screen just closes. */
    private void onConfirmClick() {
        RecyclerView.Adapter<?> adapter = getBinding().rvConversationBgImageSelector.getAdapter();
        if (adapter instanceof ConversationBackgroundImageAdapter) {
            ConversationBackgroundImageAdapter imageAdapter = (ConversationBackgroundImageAdapter) adapter;
            // A selected row that is not a SelectableImageItem is treated the same as having no
            // selection.
            int position = imageAdapter.selectedPosition;
            if (position >= 0 && position < imageAdapter.items.size()
                    && imageAdapter.items.get(position) instanceof ConversationBackgroundImageAdapter.SelectableImageItem) {
                saveSelectedImage((ConversationBackgroundImageAdapter.SelectableImageItem) imageAdapter.items.get(position));
                return;
            }
        }
        finish();
    }

    /** A conversation's image goes through SaveBgImageTask; the global one through SaveBgTopicTask. */
    private void saveSelectedImage(ConversationBackgroundImageAdapter.SelectableImageItem item) {
        if (conversationId != EMPTY_ID) {
            // Only the per-conversation path cancels an earlier save, so repeated confirms leave
            // just the latest task running.
            if (saveImageTask != null) {
                saveImageTask.cancel();
            }
            saveImageTask = new SaveBgImageTask(this, item);
            ThreadUtils.executeByIo(saveImageTask);
        } else {
            saveTopicTask = new SaveBgTopicTask(this, item);
            ThreadUtils.executeByIo(saveTopicTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tasks keeps their results from being delivered to this destroyed screen.
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        if (saveImageTask != null) {
            saveImageTask.cancel();
            saveImageTask = null;
        }
    }

    @Override
    public void onUpdateTopBarBgColor(int color) {
        super.onUpdateTopBarBgColor(color);
        // After the base class recolors the bar, the system bar appearance is restored and the
        // back icon and title are painted white.
        getWindowInsetHelper().restoreAppearance();
        getBinding().ivConversationBgImageSelectorBack.setColorFilter(Color.WHITE);
        getBinding().tvConversationBgImageSelectorTitle.setTextColor(Color.WHITE);
    }

}
