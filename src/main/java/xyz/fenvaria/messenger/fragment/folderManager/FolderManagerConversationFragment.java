/*
 * Full-screen dialog listing the conversations of one folder, with rename, add and remove actions.
 * The caller supplies a Folder and a listener in the constructor; initData picks the conversation
 * source (the folder's own rows for a positive id, otherwise a built-in tab chosen by matching the
 * folder name against tab strings), and initView binds it to an adapter whose callbacks remove a
 * conversation or open AddConversationFragment. Each change goes through DataSource and then
 * updateAdapterData reloads the list and the title count. The close icon and the back key both
 * notify the listener with onFolderConversationUpdate before dismissing.
 */
package xyz.fenvaria.messenger.fragment.folderManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.ConversationItemManagerAdapter;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;

public class FolderManagerConversationFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {
    private Context mContext;

    /**
     * Replaced wholesale by each initData call; the adapter gets the new list through
     * setAllFolderList.
     */
    private List<Conversation> mConversationList = new ArrayList<>();

    /**
     * Shows the folder name and the conversation count; rewritten after a rename and after each
     * reload.
     */
    private TextView mFolderTitle;

    private ConversationItemManagerAdapter mItemManagerAdapter;

    /**
     * Null only through the no-argument constructor.
     */
    private final Folder mFolder;

    /**
     * Notified from onCloseClick and onKey just before the dialog is dismissed.
     */
    private final OnFolderManagerConversationListener onListener;

    public interface OnFolderManagerConversationListener {
        void onFolderConversationUpdate();

        void onConversationManagerExit();
    }

    /**
     * Used by the framework when it recreates the dialog. The folder and listener are not kept
     * across that, so the recreated dialog closes itself in onCreateView.
     */
    public FolderManagerConversationFragment() {
        this(null, null);
    }

    public FolderManagerConversationFragment(Folder folder, OnFolderManagerConversationListener onFolderManagerConversationListener) {
        mFolder = folder;
        onListener = onFolderManagerConversationListener;
    }

    /**
     * Adapter row callbacks: adding opens the selection dialog for this folder, and deleting
     * removes the conversation from its folder through DataSource and then reloads the list.
     */
    private final ConversationItemManagerAdapter.OnConversationManagerListener onConversationManagerListener = new ConversationItemManagerAdapter.OnConversationManagerListener() {
        @Override
        public void onAddConversation() {
            Analytics.getInstance().sendEvent("CLK_AddConversationCategory", null);
            showSelectConversationsFragment(mFolder);
        }

        @Override
        public void onDeleteConversation(Conversation conversation) {
            Analytics.getInstance().sendEvent("CLK_DeleteConversation_Category", null);
            DataSource.INSTANCE.removeConversationFromFolder(mContext, conversation.getId(), true);
            updateAdapterData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null after dismissing means initData and initView never run with a null
        // folder.
        if (mFolder == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_folder_manager_conversation, container, false);

        initData();
        initView(view);

        return view;
    }

    /**
     * Worked cases: id 5 loads that folder's conversations; id 0 named like the all tab loads
     * unarchived conversations; id 0 with a null name yields an empty list; an unmatched name also
     * yields an empty list.
     */
    private void initData() {
        // A positive id is checked first, so a user folder whose name equals a tab label still
        // loads its own rows.
        if (mFolder.getId() > 0) {
            mConversationList = DataSource.INSTANCE.getFolderConversationsAsList(mContext, mFolder.getId());
            return;
        }
        if (mFolder.getName() == null) {
            mConversationList = new ArrayList<>();
            return;
        }
        // Names are compared to string resources, so the match follows the current locale's tab
        // labels. On the first load, the OTP case leaves the empty list from the field
        // initializer.
        if (mContext.getString(R.string.all_tab).equals(mFolder.getName())) {
            mConversationList = DataSource.INSTANCE.getUnarchivedConversationsAsList(mContext);
        } else if (mContext.getString(R.string.unread_tab).equals(mFolder.getName())) {
            mConversationList = DataSource.INSTANCE.getUnreadNonPrivateConversationsAsList(mContext);
        } else if (mContext.getString(R.string.OTP_tab).equals(mFolder.getName())) {
            // the OTP tab keeps the current list
        } else {
            mConversationList = new ArrayList<>();
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.ivManagerConversationClose).setOnClickListener(this::onCloseClick);

        mFolderTitle = view.findViewById(R.id.tvManagerConversationTitle);
        // The format takes the name and the count, so a folder with 4 conversations is formatted
        // with (name, 4).
        mFolderTitle.setText(mContext.getString(R.string.manager_conversation_folder_name, mFolder.getName(), mConversationList.size()));
        view.findViewById(R.id.tvManagerConversationRename).setOnClickListener(this::onRenameClick);

        RecyclerView recyclerView = view.findViewById(R.id.rvManagerConversation);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // The adapter starts with the list initData produced; later reloads replace it through
        // setAllFolderList.
        mItemManagerAdapter = new ConversationItemManagerAdapter(mContext, mConversationList, onConversationManagerListener);
        recyclerView.setAdapter(mItemManagerAdapter);
    }

    private void onRenameClick(View view) {
        Analytics.getInstance().sendEvent("CLK_RenameCategory", null);
        renameFolder(mFolderTitle);
    }

    private void renameFolder(TextView mFolderTitle) {
        CreateFolderNameDialog createFolderNameDialog = CreateFolderNameDialog.Companion.newInstance(true);
        createFolderNameDialog.setOnCreateFolderNameListener((name, isCreate) -> {
            // An empty name leaves both the stored folder and the title unchanged.
            if (!name.isEmpty()) {
                DataSource.INSTANCE.renameFolder(mContext, mFolder, name);
                // The title is rebuilt from the new name and the current count without reloading
                // the list.
                mFolderTitle.setText(mContext.getString(R.string.manager_conversation_folder_name, name, mConversationList.size()));
            }
        });
        Analytics.getInstance().sendEvent("ACT_ShowRenameCategory", null);
        createFolderNameDialog.showSafely(this, "CreateFolderNameDialog");
    }

    private void showSelectConversationsFragment(Folder mFolder) {
        // Candidates are the unarchived conversations, filtered next so those already assigned to
        // a folder are not offered.
        List<Conversation> allTabConversationList = DataSource.INSTANCE.getUnarchivedConversationsAsList(mContext);

        // only offer conversations that are not in a folder yet
        allTabConversationList.removeIf(FolderManagerConversationFragment::hasFolderId);

        AddConversationFragment selectConversationFragment = new AddConversationFragment(allTabConversationList);
        // Cancel does nothing; a confirmed selection is written into this folder and the list
        // reloaded.
        selectConversationFragment.setOnListener(new AddConversationFragment.OnCreateFolderAddConversationListener() {
            @Override
            public void onCancelAddConversation() {
            }

            @Override
            public void onAddConversation(List<Conversation> conversationList) {
                createAndShowFolder(mFolder, conversationList);
            }
        });
        selectConversationFragment.showSafely(this, "AddConversationFragment");
    }

    /**
     * With two conversations selected this makes two addConversationToFolder calls with the
     * folder's id, then one insertFolder, then resets the drawer helper's folders and reloads.
     */
    private void createAndShowFolder(Folder folder, List<Conversation> conversations) {
        Analytics.getInstance().sendEvent("ACT_SuccessCreateNewFolder", null);
        for (Conversation conversation : conversations) {
            DataSource.INSTANCE.addConversationToFolder(mContext, conversation.getId(), folder.getId(), true);
        }
        DataSource.INSTANCE.insertFolder(mContext, folder, true);
        // Passes null to the drawer helper's folder setter after the change.
        DrawerItemHelper.Companion.setFolders(null);

        updateAdapterData();
    }

    private void updateAdapterData() {
        // Reloads from the same source as initData, so a built-in tab (id not positive) keeps its
        // tab source.
        initData();
        // Needs initView to have run first, since the adapter and title view are created there.
        mItemManagerAdapter.setAllFolderList(mConversationList);
        mFolderTitle.setText(mContext.getString(R.string.manager_conversation_folder_name, mFolder.getName(), mConversationList.size()));
    }

    /**
     * Package-private and static so it can serve as a method reference in removeIf; a null folder
     * id or 0 gives false, 3 gives true.
     */
    static boolean hasFolderId(Conversation conversation) {
        return conversation.getFolderId() != null && conversation.getFolderId() > 0;
    }

    /**
     * Notifies the listener before dismissing, the same order onKey uses for the back key.
     */
    private void onCloseClick(View view) {
        onListener.onFolderConversationUpdate();
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only ACTION_UP is handled, so one press notifies and dismisses once; returning true
        // consumes it, and since the dialog is non-cancelable, this is how back closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onListener.onFolderConversationUpdate();
            dismissAllowingStateLoss();

            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Same window setup as AddConversationFragment: non-cancelable, back routed to onKey, dark
     * status bar icons, full size at the bottom with no dimming.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow == null) {
                return;
            }

            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);

            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // dark status bar icons
            View decorView = dialogWindow.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setDimAmount(0f);
        }
    }

    /**
     * Returns extras with no entries instead of the fragment's default ones.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
