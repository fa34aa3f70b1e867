/*
 * Binds the fragment_private_conversations layout: a ConstraintLayout root with the same fast
 * scroller, list, tab and add views as FragmentPrivateContactsBinding, plus a second empty state
 * made of rlPrivateEmptyView and tvPrivateEmpty. inflate builds the tree and hands the root to
 * bind, which checks ten ids in a fixed order and throws on the first one absent. The private
 * constructor runs only after all ten succeed, so each public field of an instance holds a
 * non-null view.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentPrivateConversationsBinding {
    /**
     * bind casts the root it receives to ConstraintLayout, so this layout's root must be that
     * class.
     */
    private final ConstraintLayout rootView;

    public final ConversationFastScroller conversationListFastScroller;

    /**
     * There are two separate empty-state layouts: emptyView with tvEmpty, and rlPrivateEmptyView
     * with tvPrivateEmpty. bind requires both pairs.
     */
    public final RelativeLayout emptyView;

    public final RelativeLayout llAddContainer;

    public final LinearLayout recyclerContainer;

    /**
     * The swipeable list must be the library's SwipeRecyclerView class, or the cast in bind fails.
     */
    public final SwipeRecyclerView recyclerView;

    public final RelativeLayout rlPrivateEmptyView;

    /**
     * rvFunList and tabRecyclerView share the RecyclerView type; only their ids tell them apart in
     * bind.
     */
    public final RecyclerView rvFunList;

    public final RecyclerView tabRecyclerView;

    public final TextView tvEmpty;

    public final TextView tvPrivateEmpty;

    private FragmentPrivateConversationsBinding(ConstraintLayout rootView,
                                                ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView,
                                                RelativeLayout llAddContainer, LinearLayout recyclerContainer,
                                                SwipeRecyclerView recyclerView, RelativeLayout rlPrivateEmptyView,
                                                RecyclerView rvFunList, RecyclerView tabRecyclerView, TextView tvEmpty,
                                                TextView tvPrivateEmpty) {
        this.rootView = rootView;
        this.conversationListFastScroller = conversationListFastScroller;
        this.emptyView = emptyView;
        this.llAddContainer = llAddContainer;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.rlPrivateEmptyView = rlPrivateEmptyView;
        this.rvFunList = rvFunList;
        this.tabRecyclerView = tabRecyclerView;
        this.tvEmpty = tvEmpty;
        this.tvPrivateEmpty = tvPrivateEmpty;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static FragmentPrivateConversationsBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the inflated root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentPrivateConversationsBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns this layout's own root. When
        // attachToParent is true, parent must be non-null, and the root is added before bind
        // checks the children.
        View root = inflater.inflate(R.layout.fragment_private_conversations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPrivateConversationsBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing
        int id;
        missingId: {
            // Checked first; the order of the ten checks decides which id a failure reports when
            // several views are absent.
            id = R.id.conversation_list_fast_scroller;
            ConversationFastScroller conversationListFastScroller = (ConversationFastScroller) b_2.Z(id, rootView);
            if (conversationListFastScroller == null) {
                break missingId;
            }

            id = R.id.empty_view;
            RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.ll_add_container;
            RelativeLayout llAddContainer = (RelativeLayout) b_2.Z(id, rootView);
            if (llAddContainer == null) {
                break missingId;
            }

            id = R.id.recycler_container;
            LinearLayout recyclerContainer = (LinearLayout) b_2.Z(id, rootView);
            if (recyclerContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = (SwipeRecyclerView) b_2.Z(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked between recycler_view and rv_fun_list, so it is the sixth id that can be
            // reported.
            id = R.id.rl_private_empty_view;
            RelativeLayout rlPrivateEmptyView = (RelativeLayout) b_2.Z(id, rootView);
            if (rlPrivateEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_fun_list;
            RecyclerView rvFunList = (RecyclerView) b_2.Z(id, rootView);
            if (rvFunList == null) {
                break missingId;
            }

            id = R.id.tab_recycler_view;
            RecyclerView tabRecyclerView = (RecyclerView) b_2.Z(id, rootView);
            if (tabRecyclerView == null) {
                break missingId;
            }

            // tv_empty and tv_private_empty are distinct ids, and each needs its own TextView in
            // the layout.
            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) b_2.Z(id, rootView);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_private_empty;
            TextView tvPrivateEmpty = (TextView) b_2.Z(id, rootView);
            if (tvPrivateEmpty == null) {
                break missingId;
            }

            // Arguments are positional. emptyView, llAddContainer and rlPrivateEmptyView are all
            // RelativeLayout, and tvEmpty and tvPrivateEmpty are both TextView, so misordering
            // them would compile and bind the wrong views.
            return new FragmentPrivateConversationsBinding((ConstraintLayout) rootView,
                    conversationListFastScroller, emptyView, llAddContainer, recyclerContainer,
                    recyclerView, rlPrivateEmptyView, rvFunList, tabRecyclerView, tvEmpty,
                    tvPrivateEmpty);
        }
        // For example, if every view but tv_private_empty is found, id holds R.id.tv_private_empty
        // and the message ends with :id/tv_private_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public View getRoot() {
        // Returns the ConstraintLayout root widened to View, the same object getRootLayout gives.
        return getRootLayout();
    }
}
