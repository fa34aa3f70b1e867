/*
 * Full-screen bottom dialog that shows a caller-supplied list of conversations for multi-selection
 * and hands the chosen ones to a listener. The caller builds it with the list, registers a
 * listener through setOnListener and shows it; onCreateView inflates the layout and initView wires
 * an adapter whose selection callback enables the Done button only while something is selected.
 * Done copies the adapter's selection into an internal list and passes that list to the listener.
 * The close icon, Done and the back key all dismiss the dialog, each logging an analytics event.
 * onStart turns the window into a non-cancelable, undimmed, full-size window with dark status bar
 * icons.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.SelectConversationAdapter;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public class AddConversationFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Emptied in initView and filled only on Done; the listener receives this same list instance,
     * not a copy.
     */
    private final List<Conversation> mSelectedConversationList = new ArrayList<>();
    /**
     * Set in onAttach, which runs before onCreateView, so initView can pass it to the adapter and
     * layout manager.
     */
    private Context mContext;
    private SelectConversationAdapter conversationListAdapter;
    /**
     * May stay null; confirmSelection then skips the callback but still logs and dismisses.
     */
    private OnCreateFolderAddConversationListener onListener;

    /**
     * Null only through the no-argument constructor, which is what the check in onCreateView
     * detects.
     */
    private final List<Conversation> allConversationList;


    /**
     * Used by the framework when it recreates the dialog. The list and listener are not kept
     * across that, so the recreated dialog closes itself in onCreateView.
     */
    public AddConversationFragment() {
        this(null);
    }

    public AddConversationFragment(List<Conversation> allConversationList) {
        this.allConversationList = allConversationList;
    }

    public interface OnCreateFolderAddConversationListener {
        void onAddConversation(List<Conversation> selectedFolderList);

        void onCancelAddConversation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null after dismissing means initView never runs with a null list.
        if (allConversationList == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_tab_select_conversation, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        // Clearing here keeps entries from an earlier Done from leaking into a view that is
        // created again.
        mSelectedConversationList.clear();
        ImageView ivClose = view.findViewById(R.id.ivSelectConversationClose);
        final RelativeLayout rlSearchContainer = view.findViewById(R.id.rlSearchContainer);
        final SwipeRecyclerView recyclerView = view.findViewById(R.id.search_recycler_view);
        final ConversationFastScroller fastScroller = view.findViewById(R.id.tabFastScroller);
        final TextView tvSelectedConversationDone = view.findViewById(R.id.tvSelectedDoneBtn);

        // The button stays disabled until the adapter's callback reports a non-empty selection.
        tvSelectedConversationDone.setEnabled(false);
        rlSearchContainer.setOnClickListener(this::onSearchClick);
        // The adapter gets the same list given to the constructor; its callback passes the current
        // selection to updateDoneButtonState.
        conversationListAdapter = new SelectConversationAdapter(mContext, allConversationList,
                list -> updateDoneButtonState(tvSelectedConversationDone, list));

        // The fast scroller needs both the recycler view and the adapter, so it is linked to each
        // after the adapter exists.
        fastScroller.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(conversationListAdapter);
        fastScroller.setAdapter(conversationListAdapter);

        tvSelectedConversationDone.setOnClickListener(this::confirmSelection);
        ivClose.setOnClickListener(this::exitSelection);

        Analytics.getInstance().sendEvent("ACT_EnterSelectConversations", null);
    }

    private void onSearchClick(View view) {
        showSearchConversationFragment();
    }

    private void confirmSelection(View view) {
        if (this.onListener != null) {
            // Appends the adapter's current selection to the list emptied in initView, so with
            // three rows picked the listener gets exactly three conversations.
            mSelectedConversationList.addAll(conversationListAdapter.getSelectedConversationList());
            onListener.onAddConversation(mSelectedConversationList);
        }
        Analytics.getInstance().sendEvent("CLK_ConfirmSelectConversations", null);
        dismissAllowingStateLoss();
    }

    private void exitSelection(View view) {
        Analytics.getInstance().sendEvent("ACT_ExitSelectConversations", null);
        dismissAllowingStateLoss();
    }

    /**
     * Enabled exactly when the selection is non-empty: an empty list disables Done, a list of one
     * enables it.
     */
    private static void updateDoneButtonState(TextView tvSelectedConversationDone, List<Conversation> selectedConversationList) {
        tvSelectedConversationDone.setEnabled(!selectedConversationList.isEmpty());
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only ACTION_UP is handled, so one press dismisses once; returning true consumes it, and
        // other keys return false to keep the dialog's default handling. Because onStart makes the
        // dialog non-cancelable, this is how back closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Analytics.getInstance().sendEvent("ACT_ExitSelectConversations", null);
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

    @Override
    public void onStart() {
        super.onStart();
        // Window setup runs on every start and is skipped when there is no dialog or no window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow == null) {
                return;
            }
            // Not cancelable, so back and outside touches do not close the dialog on their own;
            // onKey handles back instead.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);
            // Android applies SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only when the window draws its own
            // system bar background and the status bar is not translucent, so both flags are set
            // before it.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // dark status bar icons
            View decorView = dialogWindow.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // Bottom gravity plus a match-parent size fills the screen, and a dim amount of 0
            // leaves what is behind unshaded.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setDimAmount(0f);
        }
    }

    /**
     * The listener is read only when Done is clicked, so it must be set before that.
     */
    public void setOnListener(OnCreateFolderAddConversationListener listener) {
        this.onListener = listener;
    }

    private void showSearchConversationFragment() {
    }

    /**
     * Returns extras with no entries instead of the fragment's default ones.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
