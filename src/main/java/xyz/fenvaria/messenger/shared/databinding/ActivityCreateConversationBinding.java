/*
 * Binds the views of the activity_create_conversation layout into one object of typed final
 * fields. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * eleven required children by id in a fixed order and constructs the binding only if all are
 * found. No child is wrapped in a nested binding here, so every field is a view.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.ex.chips.RecipientEditTextView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityCreateConversationBinding {
    public final RecipientEditTextView contactEntry;
    public final FrameLayout conversationSearchList;
    public final MaterialSearchView conversationSearchView;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivMore;
    public final AppCompatImageView ivSearch;
    public final LinearLayout llAddContainer;
    public final LinearLayout llMessageContainer;
    public final RelativeLayout rlContainer;
    /**
     * The layout's root, reachable only through getRoot.
     */
    private final RelativeLayout rootView;
    public final TextView title;
    public final AppCompatImageView tvAdd;

    /**
     * Private so that only bind, after its null checks, can create an instance. Four parameters
     * are AppCompatImageView and two are LinearLayout, so the argument order in bind must match
     * exactly or views land in the wrong fields without a compile error.
     */
    private ActivityCreateConversationBinding(RelativeLayout rootView, RecipientEditTextView contactEntry, FrameLayout conversationSearchList, MaterialSearchView conversationSearchView, AppCompatImageView ivBack, AppCompatImageView ivMore, AppCompatImageView ivSearch, LinearLayout llAddContainer, LinearLayout llMessageContainer, RelativeLayout rlContainer, TextView title, AppCompatImageView tvAdd) {
        this.rootView = rootView;
        this.contactEntry = contactEntry;
        this.conversationSearchList = conversationSearchList;
        this.conversationSearchView = conversationSearchView;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.llAddContainer = llAddContainer;
        this.llMessageContainer = llMessageContainer;
        this.rlContainer = rlContainer;
        this.title = title;
        this.tvAdd = tvAdd;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCreateConversationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCreateConversationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false and attaches separately, because inflating with true would return the
        // parent instead of the new root that bind expects.
        View root = layoutInflater.inflate(R.layout.activity_create_conversation, viewGroup, false);
        // A true attachToParent with a null viewGroup fails at addView, so callers asking to
        // attach must supply a parent.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateConversationBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so if the chain stops, id names the view that was
        // missing. For example, a layout without iv_more leaves id equal to R.id.iv_more and the
        // message reports that name.
        int id = R.id.contact_entry;
        RecipientEditTextView recipientEditTextView = (RecipientEditTextView) DpConverter.findViewById(id, view);
        if (recipientEditTextView != null) {
            id = R.id.conversation_search_list;
            FrameLayout frameLayout = (FrameLayout) DpConverter.findViewById(id, view);
            if (frameLayout != null) {
                id = R.id.conversation_search_view;
                MaterialSearchView materialSearchView = (MaterialSearchView) DpConverter.findViewById(id, view);
                if (materialSearchView != null) {
                    id = R.id.iv_back;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) DpConverter.findViewById(id, view);
                    if (appCompatImageView != null) {
                        id = R.id.iv_more;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) DpConverter.findViewById(id, view);
                        if (appCompatImageView2 != null) {
                            id = R.id.iv_search;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) DpConverter.findViewById(id, view);
                            if (appCompatImageView3 != null) {
                                id = R.id.ll_add_container;
                                LinearLayout linearLayout = (LinearLayout) DpConverter.findViewById(id, view);
                                if (linearLayout != null) {
                                    id = R.id.ll_message_container;
                                    LinearLayout linearLayout2 = (LinearLayout) DpConverter.findViewById(id, view);
                                    if (linearLayout2 != null) {
                                        id = R.id.rl_container;
                                        RelativeLayout relativeLayout = (RelativeLayout) DpConverter.findViewById(id, view);
                                        if (relativeLayout != null) {
                                            id = R.id.title;
                                            TextView textView = (TextView) DpConverter.findViewById(id, view);
                                            if (textView != null) {
                                                id = R.id.tv_add;
                                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) DpConverter.findViewById(id, view);
                                                if (appCompatImageView4 != null) {
                                                    // The root itself is cast to RelativeLayout here,
                                                    // after all children were found; a different root
                                                    // type fails with ClassCastException rather than the
                                                    // missing-view message.
                                                    return new ActivityCreateConversationBinding((RelativeLayout) view, recipientEditTextView, frameLayout, materialSearchView, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, linearLayout2, relativeLayout, textView, appCompatImageView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check and reports the id stored last, which is the first one not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
