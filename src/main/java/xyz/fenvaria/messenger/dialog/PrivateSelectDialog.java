/*
 * Dialog fragment that lets the user pick one PattenModel from a vertical list and hands it to an
 * OnPatternChangedListener when OK is tapped. newInstance stores the ViewType both in a field and
 * in the arguments bundle. onCreateView reads the type back from the arguments before initView, so
 * the title, the list data and the starting model all follow it. The adapter's selection callback
 * only writes mUseModel, and onClick passes that value on. Cancel and OK dismiss with state loss
 * and log analytics, but only for the Private and Blacklist types. onStart sizes the window to 85%
 * of the screen width with a transparent background.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import analytics.Analytics;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.conversation.PrivateSelectPatternAdapter;
import xyz.fenvaria.messenger.model.PattenModel;

/**
 * 选择加密的模式
 */
public class PrivateSelectDialog extends ThinkDialogFragment implements View.OnClickListener {

    /**
     * Value sent on OK if the user never taps a row; for Blacklist_Setting, initView replaces it
     * with Contact.
     */
    private PattenModel mUseModel = PattenModel.Conversation;
    /**
     * View type of this instance; the arguments bundle carries it so it survives recreation.
     */
    private ViewType mType = ViewType.Private;

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        // Only Blacklist changes the title; Blacklist_Setting keeps the layout's own title.
        if (mType == ViewType.Blacklist) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.tv_blacklist_add);
        }

        RecyclerView rv = view.findViewById(R.id.rv_choose_pattern);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);

        PrivateSelectPatternAdapter adapter = new PrivateSelectPatternAdapter();
        // A row tap only updates mUseModel; nothing reaches the listener until OK is pressed.
        adapter.setListener(this::setUseModel);
        // Runs on every onCreateView, so for Blacklist_Setting a recreated view resets any earlier
        // choice back to Contact.
        if (mType == ViewType.Blacklist_Setting) {
            mUseModel = PattenModel.Contact;
            adapter.setData(PattenModel.initBlacklistPatten());
        } else {
            adapter.setData(PattenModel.initPrivatePatten());
        }
        rv.setAdapter(adapter);
    }

    private void setUseModel(PattenModel useModel) {
        mUseModel = useModel;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Empty extras mean a ViewModel factory reading extras from this fragment finds none of
        // the default keys, such as the arguments bundle.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * The type is stored in args, so it is restored with the fragment's arguments.
     */
    public static PrivateSelectDialog newInstance(ViewType type) {

        Bundle args = new Bundle();

        PrivateSelectDialog fragment = new PrivateSelectDialog();
        // Setting the field directly makes the type correct before onCreateView; after recreation
        // only the "view_type" argument restores it.
        fragment.mType = type;
        args.putSerializable("view_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Dismissal happens first; the analytics call after it needs only mType and
            // no view.
            dismissAllowingStateLoss();
            if (mType == ViewType.Private) {
                Analytics.getInstance().logEvent("CLK_CancelAddPrivateContacts", null);
            } else if (mType == ViewType.Blacklist) {
                Analytics.getInstance().logEvent("CLK_CancelAddBlacklist", null);
            }
        } else if (id == R.id.tv_ok) {
            // With no listener set, OK does nothing at all, not even dismiss.
            if (null != listener) {
                listener.onPatternClick(mUseModel);
                dismissAllowingStateLoss();
                if (mType == ViewType.Private) {
                    // The "source" value is mUseModel's toString(); Blacklist_Setting logs no
                    // event on either button.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", mUseModel.toString());
                    Analytics.getInstance().logEvent("CLK_OKAddPrivateContacts", params);
                } else if (mType == ViewType.Blacklist) {
                    Analytics.getInstance().logEvent("CLK_OKAddBlacklist", null);
                }
            }
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_choose_add_private_pattern, container, false);
        Bundle args = getArguments();
        // The instanceof test also rejects a missing key, since null is not an instance, leaving
        // mType unchanged.
        if (args != null && args.getSerializable("view_type") instanceof ViewType) {
            mType = (ViewType) args.getSerializable("view_type");
        }
        initView(v);
        return v;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();

        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            // Without a window the method returns before any size or background is applied.
            if (dialogWindow == null) {
                return;
            }
            // Width is truncated to int: on a 720 px wide screen, 720 * 0.85 gives 612 px; height
            // follows the content.
            dialogWindow.setLayout((int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }


    /**
     * Not stored in the arguments, so a recreated instance has no listener until setListener is
     * called again.
     */
    private OnPatternChangedListener listener;

    public void setListener(OnPatternChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPatternChangedListener {

        /**
         * Called only from the OK branch, with the current mUseModel.
         */
        void onPatternClick(PattenModel model);
    }


    public enum ViewType {
        Private,
        Blacklist,
        Blacklist_Setting
    }
}
