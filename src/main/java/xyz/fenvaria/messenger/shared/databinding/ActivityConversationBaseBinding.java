/*
 * Holds typed references to the views of the activity_conversation_base layout so callers can
 * reach them without looking each one up. Either inflate overload builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id, wraps two of the
 * found views in their own binding classes, and passes everything to the private constructor. All
 * fields are final and set once, so one binding describes exactly one inflated tree. A missing
 * child makes bind throw instead of returning a partly filled binding.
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

import com.google.android.material.appbar.AppBarLayout;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.WhitableToolbar;

public final class ActivityConversationBaseBinding {
    public final FrameLayout adsBottomCardContainer;
    public final AppBarLayout alTitle;
    /**
     * Not a view but a nested binding built over the view with id bottom_banner_pro_place_view, so
     * that view's own children are reached through this object.
     */
    public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;
    public final FrameLayout container;
    public final LinearLayout conversationListContainer;
    public final FrameLayout flSetPasswordContainer;
    public final AppCompatImageView ivContact;
    public final AppCompatImageView ivConversation;
    public final AppCompatImageView ivConversationSelectAll;
    public final LinearLayout llConversationSelectAllContainer;
    /**
     * The root of the inflated layout, kept private and exposed only through getRoot, while every
     * child reference is a public field.
     */
    private final RelativeLayout rootView;
    public final LinearLayout tab;
    public final RelativeLayout tabContact;
    public final RelativeLayout tabConversation;
    public final WhitableToolbar toolbar;
    public final TextView tvContact;
    public final TextView tvConversation;
    public final LinearLayout viewAdBottomRootContainer;
    /**
     * Nested binding over the view with id view_set_password_container, created only after every
     * other lookup in bind has succeeded.
     */
    public final ViewSetPasswordTopBinding viewSetPasswordContainer;

    /**
     * Private, so instances come only from bind, which has checked every argument for null first.
     * The argument order must match the call in bind: several parameters share a type (three
     * FrameLayouts, three image views, four LinearLayouts), and a swap would still compile.
     */
    private ActivityConversationBaseBinding(RelativeLayout rootView, FrameLayout adsBottomCardContainer, AppBarLayout alTitle, ViewEditBannerPlaceholderBinding bottomBannerProPlaceView, FrameLayout container, LinearLayout conversationListContainer, FrameLayout flSetPasswordContainer, AppCompatImageView ivContact, AppCompatImageView ivConversation, AppCompatImageView ivConversationSelectAll, LinearLayout llConversationSelectAllContainer, LinearLayout tab, RelativeLayout tabContact, RelativeLayout tabConversation, WhitableToolbar toolbar, TextView tvContact, TextView tvConversation, LinearLayout viewAdBottomRootContainer, ViewSetPasswordTopBinding viewSetPasswordContainer) {
        this.rootView = rootView;
        this.adsBottomCardContainer = adsBottomCardContainer;
        this.alTitle = alTitle;
        this.bottomBannerProPlaceView = bottomBannerProPlaceView;
        this.container = container;
        this.conversationListContainer = conversationListContainer;
        this.flSetPasswordContainer = flSetPasswordContainer;
        this.ivContact = ivContact;
        this.ivConversation = ivConversation;
        this.ivConversationSelectAll = ivConversationSelectAll;
        this.llConversationSelectAllContainer = llConversationSelectAllContainer;
        this.tab = tab;
        this.tabContact = tabContact;
        this.tabConversation = tabConversation;
        this.toolbar = toolbar;
        this.tvContact = tvContact;
        this.tvConversation = tvConversation;
        this.viewAdBottomRootContainer = viewAdBottomRootContainer;
        this.viewSetPasswordContainer = viewSetPasswordContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityConversationBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, LayoutInflater has no container from which to derive layout parameters
        // for the root, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityConversationBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching: inflating with true would return
        // the parent rather than the new root, and bind needs the root. A given parent is used
        // here only to produce the root's layout parameters.
        View root = layoutInflater.inflate(R.layout.activity_conversation_base, viewGroup, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null viewGroup, since addView is called on
            // it directly.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConversationBaseBinding bind(@NonNull View view) {
        View bannerPlaceholderView;
        View passwordTopView;
        // id is updated just before each lookup and left alone after a failure, so when the chain
        // breaks it still holds the id of the first missing view. For example, if al_title is
        // absent, id was last set to R.id.al_title and the exception names that resource.
        int id = R.id.ads_bottom_card_container;
        FrameLayout frameLayout = (FrameLayout) DpConverter.findViewById(id, view);
        if (frameLayout != null) {
            id = R.id.al_title;
            AppBarLayout appBarLayout = (AppBarLayout) DpConverter.findViewById(id, view);
            // The assignment to id sits inside the condition after the appBarLayout check, so &&
            // short-circuits it away when appBarLayout is null and id still names al_title.
            if (appBarLayout != null && (bannerPlaceholderView = DpConverter.findViewById((id = R.id.bottom_banner_pro_place_view), view)) != null) {
                // The placeholder is wrapped immediately, before the remaining lookups; any
                // exception from this nested bind propagates straight out of this method.
                ViewEditBannerPlaceholderBinding bannerPlaceholderBinding = ViewEditBannerPlaceholderBinding.bind(bannerPlaceholderView);
                id = R.id.container;
                FrameLayout frameLayout2 = (FrameLayout) DpConverter.findViewById(id, view);
                if (frameLayout2 != null) {
                    id = R.id.conversation_list_container;
                    LinearLayout linearLayout = (LinearLayout) DpConverter.findViewById(id, view);
                    if (linearLayout != null) {
                        id = R.id.fl_set_password_container;
                        FrameLayout frameLayout3 = (FrameLayout) DpConverter.findViewById(id, view);
                        if (frameLayout3 != null) {
                            id = R.id.iv_contact;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) DpConverter.findViewById(id, view);
                            if (appCompatImageView != null) {
                                id = R.id.iv_conversation;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) DpConverter.findViewById(id, view);
                                if (appCompatImageView2 != null) {
                                    id = R.id.iv_conversation_select_all;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) DpConverter.findViewById(id, view);
                                    if (appCompatImageView3 != null) {
                                        id = R.id.ll_conversation_select_all_container;
                                        LinearLayout linearLayout2 = (LinearLayout) DpConverter.findViewById(id, view);
                                        if (linearLayout2 != null) {
                                            id = R.id.tab;
                                            LinearLayout linearLayout3 = (LinearLayout) DpConverter.findViewById(id, view);
                                            if (linearLayout3 != null) {
                                                id = R.id.tab_contact;
                                                RelativeLayout relativeLayout = (RelativeLayout) DpConverter.findViewById(id, view);
                                                if (relativeLayout != null) {
                                                    id = R.id.tab_conversation;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) DpConverter.findViewById(id, view);
                                                    if (relativeLayout2 != null) {
                                                        id = R.id.toolbar;
                                                        WhitableToolbar whitableToolbar = (WhitableToolbar) DpConverter.findViewById(id, view);
                                                        if (whitableToolbar != null) {
                                                            id = R.id.tv_contact;
                                                            TextView textView = (TextView) DpConverter.findViewById(id, view);
                                                            if (textView != null) {
                                                                id = R.id.tv_conversation;
                                                                TextView textView2 = (TextView) DpConverter.findViewById(id, view);
                                                                if (textView2 != null) {
                                                                    id = R.id.view_ad_bottom_root_container;
                                                                    LinearLayout linearLayout4 = (LinearLayout) DpConverter.findViewById(id, view);
                                                                    if (linearLayout4 != null && (passwordTopView = DpConverter.findViewById((id = R.id.view_set_password_container), view)) != null) {
                                                                        // Reached only when every lookup returned non-null.
                                                                        // The root is cast to RelativeLayout here, so a
                                                                        // layout with another root type fails with
                                                                        // ClassCastException even if all children exist.
                                                                        return new ActivityConversationBaseBinding((RelativeLayout) view, frameLayout, appBarLayout, bannerPlaceholderBinding, frameLayout2, linearLayout, frameLayout3, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout2, linearLayout3, relativeLayout, relativeLayout2, whitableToolbar, textView, textView2, linearLayout4, ViewSetPasswordTopBinding.bind(passwordTopView));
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
                        }
                    }
                }
            }
        }
        // Shared exit for every failed check; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
