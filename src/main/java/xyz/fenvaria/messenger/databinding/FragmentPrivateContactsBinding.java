/*
 * Binds the fragment_private_contacts layout: a RelativeLayout root holding a fast scroller, a
 * swipeable list inside a container, two further RecyclerViews, an empty-state layout with its
 * text, and an add container. inflate builds the tree and passes the root to bind. bind checks
 * eight ids in a fixed order and stops at the first one that is absent. Only when all eight are
 * present does the private constructor run, so every public field of an instance is non-null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class FragmentPrivateContactsBinding {
    /**
     * Set only through the constructor from the root passed to bind, which casts it to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Project view class, found by id like the others and cast from what b_2.Z returns.
     */
    public final ConversationFastScroller conversationListFastScroller;

    public final RelativeLayout emptyView;

    /**
     * bind casts this id's view to RelativeLayout, so the layout must declare it as that class.
     */
    public final RelativeLayout llAddContainer;

    public final LinearLayout recyclerContainer;

    /**
     * Typed as the library's SwipeRecyclerView, not a plain RecyclerView, so the view under
     * recycler_view must be that class or the cast in bind fails.
     */
    public final SwipeRecyclerView recyclerView;

    public final RecyclerView rvFunList;

    public final RecyclerView tabRecyclerView;

    public final TextView tvEmpty;

    private FragmentPrivateContactsBinding(RelativeLayout rootView,
                                           ConversationFastScroller conversationListFastScroller, RelativeLayout emptyView,
                                           RelativeLayout llAddContainer, LinearLayout recyclerContainer,
                                           SwipeRecyclerView recyclerView, RecyclerView rvFunList, RecyclerView tabRecyclerView,
                                           TextView tvEmpty) {
        this.rootView = rootView;
        this.conversationListFastScroller = conversationListFastScroller;
        this.emptyView = emptyView;
        this.llAddContainer = llAddContainer;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.rvFunList = rvFunList;
        this.tabRecyclerView = tabRecyclerView;
        this.tvEmpty = tvEmpty;
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static FragmentPrivateContactsBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the root is inflated without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragmentPrivateContactsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root. When attachToParent is
        // true, parent must be non-null, and the root is added before bind validates it.
        View root = inflater.inflate(R.layout.fragment_private_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPrivateContactsBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing
        int id;
        missingId: {
            // First id checked; the order of these checks decides which id the exception reports
            // when more than one view is absent.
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

            // A view of another class under this id fails the cast with ClassCastException instead
            // of the missing-view error.
            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = (SwipeRecyclerView) b_2.Z(id, rootView);
            if (recyclerView == null) {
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

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) b_2.Z(id, rootView);
            if (tvEmpty == null) {
                break missingId;
            }

            // Arguments are positional. rvFunList and tabRecyclerView are both RecyclerView, and
            // emptyView and llAddContainer are both RelativeLayout, so swapping either pair would
            // still compile.
            return new FragmentPrivateContactsBinding((RelativeLayout) rootView,
                    conversationListFastScroller, emptyView, llAddContainer, recyclerContainer,
                    recyclerView, rvFunList, tabRecyclerView, tvEmpty);
        }
        // For example, if every view but tv_empty is found, id holds R.id.tv_empty and the message
        // ends with :id/tv_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public View getRoot() {
        // Returns the RelativeLayout root widened to View.
        return getRootLayout();
    }
}
