/*
 * Full-screen dialog for managing conversation folders: it lists folders in a RecyclerView with
 * drag support, and has an edit mode in which checked folders can be deleted or renamed. It also
 * starts the create flow, which goes from a name dialog to a picker of unarchived conversations
 * not yet in a folder, then to DataSource writes. Each stored change ends in updateShowData, which
 * reloads folders from DataSource into the adapter and resets the button visibility and the drag
 * callback's counts. A stored "is_shown_folder_manager" flag in the "app_config" preferences
 * drives the on/off switch and the edit button. Leaving by back key or close button notifies the
 * listener, posts a FolderTabEvent and dismisses after 200 ms.
 */
package xyz.fenvaria.messenger.fragment.folderManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.message.common.SystemBarsController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.Analytics;
import events.FolderTabEvent;
import po.b_2;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.FolderItemManagerAdapter;
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack;
import xyz.fenvaria.messenger.fragment.BaseAppDialogFragment;
import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;

/**
 * 文件夹管理
 */
public class FolderManagerFragment extends BaseAppDialogFragment implements DialogInterface.OnKeyListener {

    private static final int ITEM_ID_FOLDER_MANAGER_SWITCH = 1;
    /**
     * 文件夹操作按钮布局
     */
    private LinearLayout mLLFolderManagerBtnContainer;
    /**
     * Set in onAttach; every preference read and DataSource call uses it, so view setup relies on
     * onAttach having run first.
     */
    private Context mContext;
    /**
     * 编辑按钮
     */
    private TextView mEditBtn;
    /**
     * 当前选中的文件夹列表
     */
    private List<Folder> mSelectedFolderList = new ArrayList<>();
    /**
     * 整个文件夹列表
     */
    private final List<Folder> mAllFolderList;
    /**
     * 文件夹适配器
     */
    private FolderItemManagerAdapter mFolderManagerAdapter;
    /**
     * Kept so updateShowData can push the new list size and unsaved-folder count into the drag
     * callback; null until initView runs.
     */
    private ItemTouchCallBack mFolderCallback;
    /**
     * 文件夹重命名按钮
     */
    private TextView mTvRenameFolder;
    /**
     * Overlay over the on/off switch, visible only while the adapter is in edit mode; its no-op
     * click listener swallows taps so the switch can't be toggled mid-edit.
     */
    private View mViewFolderSwitchUnEnabled;

    /**
     * Returned from getTopBar and found in initView, so it is null before onCreateView.
     */
    private View vTopBar;

    private ImageView ivBack;
    private TextView tvTitle;

    /**
     * Called only when the screen is left: from the back key path outside edit mode and from the
     * close button.
     */
    private final OnFolderManagerUpdateListener onFolderManagerUpdateListener;

    /**
     * Starts with an empty folder list and a listener that does nothing, for instances created
     * without arguments, such as a framework recreation.
     */
    public FolderManagerFragment() {
        this.mAllFolderList = new ArrayList<>();
        // 默认监听
        onFolderManagerUpdateListener = new OnFolderManagerUpdateListener() {
            @Override
            public void onFolderManagerUpdate() {
            }
        };
    }

    /**
     * The caller's list is stored as is and handed to the adapter and the drag callback when
     * initView runs.
     */
    public FolderManagerFragment(List<Folder> folderList, OnFolderManagerUpdateListener onFolderManagerUpdateListener) {
        this.mAllFolderList = folderList;
        this.onFolderManagerUpdateListener = onFolderManagerUpdateListener;
    }

    /**
     * Supplies empty creation extras, so view models created through this fragment get no
     * arguments or defaults from it.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View getTopBar() {
        return vTopBar;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_folder_manager, container, false);


        // initView must run first: it assigns mEditBtn, which initFolderManagerSwitch then shows
        // or hides.
        initView(root);
        initFolderManagerSwitch(root);

        return root;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of the back key is handled; the press and every other key return false
        // so default handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Back key is pressed
            if (mFolderManagerAdapter.isEditMode()) {
                // In edit mode the first back press only leaves edit mode; the screen stays open.
                mEditBtn.setVisibility(View.VISIBLE);
                // 如果是编辑模式，先退出编辑模式
                mFolderManagerAdapter.setEditMode(!mFolderManagerAdapter.isEditMode());
                // 修改编辑按钮文案
                mEditBtn.setText(mFolderManagerAdapter.isEditMode() ? R.string.exit_edit : R.string.edit);

                // 隐藏删除等操作按钮
                mLLFolderManagerBtnContainer.setVisibility(View.GONE);
                // 禁用切换，编辑模式的情况下无法关闭
                mViewFolderSwitchUnEnabled.setVisibility(mFolderManagerAdapter.isEditMode() ? View.VISIBLE : View.GONE);

                // 清空选择的文件夹
                mSelectedFolderList.clear();
                // 刷新适配器
                mFolderManagerAdapter.notifyDataSetChanged();
                // Returns false here, while the exit path below returns true to consume the key.
                return false;
            } else {
                Analytics.getInstance().sendEvent("CLK_ExitMangeCategory", null);
                onFolderManagerUpdateListener.onFolderManagerUpdate();
                b_2.b().e(new FolderTabEvent());
                // dismiss is posted 200 ms later on a new Handler, after the listener has been
                // told and the FolderTabEvent sent.
                new Handler().postDelayed(FolderManagerFragment.this::dismiss, 200);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog or its window there is nothing to configure, so window setup is
        // skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Not cancelable, so back does not close the dialog on its own; onKey decides whether to
        // leave edit mode or exit.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);

        // Clears translucent status, draws the system bar backgrounds and asks for dark status bar
        // icons via the light status bar flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Bottom-anchored, stretched to the full screen and without dimming, so the dialog covers
        // the activity like a page.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0f);
    }

    // 初始化文件夹管理开关
    private void initFolderManagerSwitch(View root) {
        // Mask shown while the folder feature is switched off; the no-op listener set at the end
        // swallows its taps.
        View vFolderManagerUnEnabled = root.findViewById(R.id.viewFolderManagerUnEnabled);
        TextView tvFolderManagerSwitch = root.findViewById(R.id.tvFolderManagerSwitch);
        ThinkToggleButton tlFolderManagerSwitch = root.findViewById(R.id.tlFolderManagerSwitch);
        // 是否显示文件夹管理
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // Missing preferences count as shown, and the key defaults to true, so with nothing stored
        // the switch starts on.
        boolean isShownFolderManager = sharedPreferences == null || sharedPreferences.getBoolean("is_shown_folder_manager", true);
        if (isShownFolderManager) {
            tlFolderManagerSwitch.turnOn(true);
            vFolderManagerUnEnabled.setVisibility(View.GONE);
            tvFolderManagerSwitch.setText(mContext.getString(xyz.fenvaria.messenger.R.string.on));
            mEditBtn.setVisibility(View.VISIBLE);
        } else {
            tlFolderManagerSwitch.turnOff(true);
            vFolderManagerUnEnabled.setVisibility(View.VISIBLE);
            tvFolderManagerSwitch.setText(mContext.getString(xyz.fenvaria.messenger.R.string.off));
            mEditBtn.setVisibility(View.GONE);
        }
        // 点击事件
        tlFolderManagerSwitch.setOnClickListener(v -> onSwitchToggledBridge(tlFolderManagerSwitch, vFolderManagerUnEnabled, tvFolderManagerSwitch, v));
        // Setting a click listener makes the mask clickable, so it absorbs taps instead of letting
        // them reach the views beneath.
        vFolderManagerUnEnabled.setOnClickListener(FolderManagerFragment::onSwitchNoOpClick);
    }

    private void initView(View root) {
        mLLFolderManagerBtnContainer = root.findViewById(R.id.llFolderManagerBtnContainer);
        // The selection is empty on first creation, so the delete and rename container starts
        // hidden.
        mLLFolderManagerBtnContainer.setVisibility(mSelectedFolderList.isEmpty() ? View.GONE : View.VISIBLE);
        // 文件夹管理按钮
        TextView tvFolderManagerDelete = root.findViewById(R.id.tvFolderManagerDelete);
        mTvRenameFolder = root.findViewById(R.id.tvFolderManagerRename);
        mViewFolderSwitchUnEnabled = root.findViewById(R.id.viewFolderSwitchUnEnabled);

        // 文件夹列表
        RecyclerView rvFolderManager = root.findViewById(R.id.rvFolderManager);
        // 设置线性布局
        rvFolderManager.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // 创建适配器
        mFolderManagerAdapter = new FolderItemManagerAdapter(mContext, mAllFolderList, onFolderManagerListener);
        // 根据编辑模式显示禁用遮罩
        mViewFolderSwitchUnEnabled.setVisibility(mFolderManagerAdapter.isEditMode() ? View.VISIBLE : View.GONE);

        // Counts folders whose id is zero or negative; for ids [-1, 5, 7] this gives 1, passed
        // with the total size 3 to the drag callback.
        int unsavedSize = Math.toIntExact(mAllFolderList.stream().filter(FolderManagerFragment::isUnsavedFolder).count());
        Log.d("FolderManagerFragment", "list size is " + this.mAllFolderList.size());
        // The constructor takes (unsaved count, total size), the reverse order of
        // setListSizeAndDisableMoveNumber(total size, unsaved count) in updateShowData.
        mFolderCallback = new ItemTouchCallBack(unsavedSize, mAllFolderList.size(), mFolderManagerAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mFolderCallback);
        itemTouchHelper.attachToRecyclerView(rvFolderManager);
        mFolderManagerAdapter.setItemTouchHelper(itemTouchHelper);
        rvFolderManager.setAdapter(mFolderManagerAdapter);

        // 关闭
        root.findViewById(R.id.ivFolderManagerClose).setOnClickListener(v -> onExitClickBridge(v));
        // 编辑按钮
        mEditBtn = root.findViewById(R.id.tvFolderManagerEdit);
        // Same preference read as in initFolderManagerSwitch, which runs later and sets the edit
        // button visibility again.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        boolean isShownFolderManager = sharedPreferences == null || sharedPreferences.getBoolean("is_shown_folder_manager", true);
        mEditBtn.setVisibility(isShownFolderManager ? View.VISIBLE : View.GONE);
        // Each tap flips edit mode, relabels the button, shows or hides the switch mask and clears
        // the selection, so entering or leaving edit mode starts with nothing checked.
        mEditBtn.setOnClickListener(v -> {
            Analytics.getInstance().sendEvent("CLK_EditCategory", null);
            mFolderManagerAdapter.setEditMode(!mFolderManagerAdapter.isEditMode());
            mEditBtn.setText(mFolderManagerAdapter.isEditMode() ? R.string.exit_edit : R.string.edit);

            // 禁用切换文件夹管理，编辑状态下，不允许操作
            mViewFolderSwitchUnEnabled.setVisibility(mFolderManagerAdapter.isEditMode() ? View.VISIBLE : View.GONE);
            // Only leaving edit mode hides the action container here; otherwise it follows the
            // selection reported by onEditFolder.
            if (!mFolderManagerAdapter.isEditMode()) {
                mLLFolderManagerBtnContainer.setVisibility(View.GONE);
            }
            mSelectedFolderList.clear();
            mFolderManagerAdapter.notifyDataSetChanged();
        });

        // 删除按钮
        tvFolderManagerDelete.setOnClickListener(v -> onDeleteClickBridge(v));
        // 重命名按钮
        mTvRenameFolder.setOnClickListener(v -> onRenameClickBridge(v));
        // 编辑模式下的禁用遮罩，拦截点击
        mViewFolderSwitchUnEnabled.setOnClickListener(FolderManagerFragment::onNoOpClickBridge);
        // Top bar, back icon and title are kept for getTopBar and onUpdateTopBarBgColor; ivBack is
        // the same view as the close button.
        vTopBar = root.findViewById(R.id.rlTitleContainer);
        ivBack = root.findViewById(R.id.ivFolderManagerClose);
        tvTitle = root.findViewById(R.id.tvFolderManagerTitle);
    }

    // 修改文件夹名称或者新增文件夹，操作事件
    private final FolderItemManagerAdapter.OnFolderManagerListener onFolderManagerListener = new FolderItemManagerAdapter.OnFolderManagerListener() {
        // The adapter's add entry opens the name dialog in create mode.
        @Override
        public void onAddFolder() {
            Analytics.getInstance().sendEvent("CLK_AddCategory", null);
            renameOrCreateNewFolder(false);
        }

        @Override
        public void onEditFolder(List<Folder> checkedFolderList) {
            // Stores the list the adapter passes rather than a copy; with two checked folders the
            // container shows and rename hides, with one both show.
            mSelectedFolderList = checkedFolderList;
            mLLFolderManagerBtnContainer.setVisibility(mSelectedFolderList.isEmpty() ? View.GONE : View.VISIBLE);
            mTvRenameFolder.setVisibility(mSelectedFolderList.size() == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClickFolder(Folder folder) {
            // Tapping a folder opens its conversation manager, whose updates call back into
            // updateShowData.
            Analytics.getInstance().sendEvent("CLK_EditCategory", null);
            // show folder
            showConversationManager(folder);
        }
    };

    private void createAndShowFolder(String folderName, List<Conversation> checkedConversationList) {
        Analytics.getInstance().sendEvent("ACT_SuccessCreateNewFolder", null);
        // 新增文件夹
        Folder folder = new Folder();
        // The id must exist before the loop below, since each conversation is linked to the folder
        // by this id.
        folder.setId(DataSource.INSTANCE.generateId());
        folder.setName(folderName);
        folder.setColors(ColorSet.Companion.DEFAULT(mContext));
        folder.setPriority(DataSource.INSTANCE.getFolderPriority(mContext));
        // 把选中的会话加入文件夹
        for (Conversation conversation : checkedConversationList) {
            // Conversations are linked before the folder is inserted; with an empty selection the
            // folder is created with no conversations.
            DataSource.INSTANCE.addConversationToFolder(mContext, conversation.getId(), folder.getId(), true);
        }
        DataSource.INSTANCE.insertFolder(mContext, folder, true);

        // 清空抽屉的文件夹缓存
        DrawerItemHelper.Companion.setFolders(null);

        // With the drawer's folder cache dropped just above, this reload brings the new folder
        // into this list as well.
        updateShowData();
    }

    // 会话管理交互事件
    private final FolderManagerConversationFragment.OnFolderManagerConversationListener onFolderManagerConversationListener = new FolderManagerConversationFragment.OnFolderManagerConversationListener() {
        // Plain exit from the conversation manager refreshes nothing; only
        // onFolderConversationUpdate reloads.
        @Override
        public void onConversationManagerExit() {
        }

        @Override
        public void onFolderConversationUpdate() {
            updateShowData();
        }
    };

    /**
     * 选择文件夹名称或者重命名文件夹名称
     *
     * @param isRenameFolder 是否是重命名
     */
    private void renameOrCreateNewFolder(boolean isRenameFolder) {
        // isRenameFolder sets the dialog's mode; the callback receives the flag back together with
        // the entered name.
        CreateFolderNameDialog createFolderNameDialog = CreateFolderNameDialog.Companion.newInstance(isRenameFolder);
        createFolderNameDialog.setOnCreateFolderNameListener((folderName, isRenameFolder1) -> {
            // Renames only when the flag is set and exactly one folder is checked; every other
            // case, including rename with zero or several checked, goes on to the conversation
            // picker with the name.
            if (isRenameFolder1 && mSelectedFolderList.size() == 1) {
                // 重命名文件夹操作
                Folder selectFolder = mSelectedFolderList.get(0);
                DataSource.INSTANCE.renameFolder(mContext, selectFolder, folderName);
                // The selection is cleared before updateShowData, so the action buttons hide after
                // the rename.
                mSelectedFolderList.clear();

                updateShowData();
            } else {
                // 显示选择会话的fragment
                showSelectConversationsFragment(folderName);
            }
        });
        // Rename shows send no parameters; add shows send scene=managecategory.
        Analytics.getInstance().sendEvent(isRenameFolder ? "ACT_ShowRenameCategory" : "ACT_ShowAddCategory", isRenameFolder ? null : singleParam("scene", "managecategory"));
        createFolderNameDialog.showSafely(this, "CreateFolderNameDialog");
    }

    // 构造只有一个键值的打点参数
    private static HashMap<String, String> singleParam(String key, String value) {
        // A new map on each call, so no two events share one parameter map.
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    // 会话管理窗口
    private void showConversationManager(Folder selectedFolder) {
        // A new conversation manager for each tap, shown through showSafely and reporting changes
        // through onFolderConversationUpdate.
        new FolderManagerConversationFragment(selectedFolder, onFolderManagerConversationListener).showSafely(this, "FolderManagerConversationFragment");
    }

    private void showSelectConversationsFragment(String folderName) {
        // removeIf below needs the returned list to allow removal.
        List<Conversation> allConversationList = DataSource.INSTANCE.getUnarchivedConversationsAsList(mContext);
        // Drops conversations already in a folder, those with a folderId above 0, so the picker
        // offers only unfiled ones.
        allConversationList.removeIf(FolderManagerFragment::isInFolder);

        AddConversationFragment addConversationFragment = new AddConversationFragment(allConversationList);
        // Cancel does nothing; confirming creates the folder under the dialog's name with the
        // checked conversations.
        addConversationFragment.setOnListener(new AddConversationFragment.OnCreateFolderAddConversationListener() {
            @Override
            public void onCancelAddConversation() {
            }

            @Override
            public void onAddConversation(List<Conversation> checkedConversationList) {
                createAndShowFolder(folderName, checkedConversationList);
            }
        });
        addConversationFragment.showSafely(this, "AddConversationFragment");
    }

    /**
     * 更新展示数据
     */
    private void updateShowData() {
        // Reloads folders from DataSource, so stored changes show even though mAllFolderList
        // itself is not replaced.
        List<Folder> allFolderList = DataSource.INSTANCE.getFoldersAsList(mContext);
        mFolderManagerAdapter.setAllFolderList(allFolderList);
        // 更新事件按钮显示事件
        mLLFolderManagerBtnContainer.setVisibility(mSelectedFolderList.isEmpty() ? View.GONE : View.VISIBLE);
        // 更新重命名按钮显示事件
        mTvRenameFolder.setVisibility(mSelectedFolderList.size() == 1 ? View.VISIBLE : View.GONE);

        // mFolderCallback is null before initView, so a call that early skips the drag update.
        if (mFolderCallback != null) {
            // Counts folders with id zero or negative in mAllFolderList; for ids [0, 3] that is 1,
            // passed after the reloaded list's size.
            int noSaveSize = Math.toIntExact(mAllFolderList.stream().filter(FolderManagerFragment::isUnsavedFolderForCount).count());
            mFolderCallback.setListSizeAndDisableMoveNumber(allFolderList.size(), noSaveSize);
        }
    }

    // 更新顶栏
    @Override
    public void onUpdateTopBarBgColor(int colorPrimary) {
        // After the base class applies the color, the system bar appearance is restored and the
        // back icon, title and edit label are tinted white.
        super.onUpdateTopBarBgColor(colorPrimary);

        SystemBarsController windowInsetHelper = getWindowInsetHelper();
        if (windowInsetHelper != null) {
            windowInsetHelper.restoreAppearance();
        }

        // ivBack and tvTitle are set only in initView, hence the null checks.
        if (ivBack != null) {
            ivBack.setColorFilter(Color.WHITE);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(Color.WHITE);
        }
        mEditBtn.setTextColor(Color.WHITE);
    }


    /**
     * Implemented by the caller to learn that the manager is closing; the no-argument constructor
     * supplies an empty one.
     */
    public interface OnFolderManagerUpdateListener {
        void onFolderManagerUpdate();
    }

    // =========自定义交互事件=============
    // 切换文件夹
    private void onSwitchToggledBridge(ThinkToggleButton thinkToggleButton, View vFolderManagerUnEnabled, TextView tvFolderManagerSwitch, View view) {
        // 更改状态
        SharedPreferences preferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // Reads the current flag, true when absent, and writes its negation.
        boolean isFolderManager = preferences == null || preferences.getBoolean("is_shown_folder_manager", true);
        boolean isShownFolderManager = !isFolderManager;
        SharedPreferences preferences2 = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later, so the read
        // just below already sees the new value.
        SharedPreferences.Editor editor = preferences2 == null ? null : preferences2.edit();
        if (editor != null) {
            editor.putBoolean("is_shown_folder_manager", isShownFolderManager);
            editor.apply();
        }

        // The UI is set from the stored value, as in initFolderManagerSwitch: on hides the mask
        // and shows the edit button, off shows the mask and hides it.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        boolean isShownFolderManager2 = sharedPreferences == null || sharedPreferences.getBoolean("is_shown_folder_manager", true);
        if (isShownFolderManager2) {
            thinkToggleButton.turnOn(true);
            vFolderManagerUnEnabled.setVisibility(View.GONE);
            tvFolderManagerSwitch.setText(mContext.getString(R.string.on));
            mEditBtn.setVisibility(View.VISIBLE);
        } else {
            thinkToggleButton.turnOff(true);
            vFolderManagerUnEnabled.setVisibility(View.VISIBLE);
            tvFolderManagerSwitch.setText(mContext.getString(R.string.off));
            mEditBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 空点击，拦截关闭状态遮罩下的点击
     */
    private static void onSwitchNoOpClick(View v) {
    }

    /**
     * 判断会话是否已经包含关系
     */
    private static boolean isInFolder(Conversation conversation) {
        // A null or non-positive folder id counts as not in a folder.
        Long folderIdStatus = conversation.getFolderId();
        return folderIdStatus != null && folderIdStatus > 0L;
    }

    /**
     * 是否是未存到DB中的已知文件夹
     */
    private static boolean isUnsavedFolder(Folder folder) {
        // An id of 0 or below marks the folder as unsaved; used for the drag callback count in
        // initView.
        return folder.getId() <= 0L;
    }

    /**
     * 退出文件夹管理
     */
    private void onExitClickBridge(View view) {
        // Same exit sequence as the back key outside edit mode, except that the analytics event is
        // sent last instead of first.
        onFolderManagerUpdateListener.onFolderManagerUpdate();
        b_2.b().e(new FolderTabEvent());
        Analytics.getInstance().sendEvent("CLK_ExitMangeCategory", null);
        new Handler().postDelayed(this::dismiss, 200);
    }

    /**
     * 删除事件
     */
    private void onDeleteClickBridge(View view) {
        Analytics.getInstance().sendEvent("CLK_DeleteCategory", null);
        // 遍历选中的
        for (Folder folder : mSelectedFolderList) {
            // Deletes by id one at a time; an empty selection deletes nothing but still refreshes
            // below.
            DataSource.INSTANCE.deleteFolder(mContext, folder.getId(), true);
        }
        mSelectedFolderList.clear();
        updateShowData();
    }

    /**
     * 重命名事件
     */
    private void onRenameClickBridge(View view) {
        // Opens the name dialog in rename mode; the button is visible only while exactly one
        // folder is checked.
        Analytics.getInstance().sendEvent("CLK_RenameCategory", null);
        renameOrCreateNewFolder(true);
    }

    /**
     * 空点击，拦截编辑模式遮罩下的点击
     */
    private static void onNoOpClickBridge(View view) {
    }

    /**
     * 是不是未保存的文件夹数量
     */
    private static boolean isUnsavedFolderForCount(Folder folder) {
        // Same test as isUnsavedFolder, used by updateShowData for the drag callback count.
        return folder.getId() <= 0L;
    }
}
