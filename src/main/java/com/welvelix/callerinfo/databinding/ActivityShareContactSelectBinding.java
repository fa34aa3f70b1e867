/*
 * Gives typed access to the views of the activity_share_contact_select layout, a LinearLayout root
 * holding ten child views. inflate builds the tree and passes its root to bind. bind finds each
 * child by id and casts it to the field's type, and only then creates the binding through the
 * private constructor. Any missing view ends in an exception, so a returned binding has every
 * reference set.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class ActivityShareContactSelectBinding {
    public final AppCompatEditText etSearchView;
    public final AppCompatImageView ivSearchInputClear;
    public final AppCompatImageView ivSelectContactBack;
    public final AppCompatImageView ivSelectContactDone;
    public final LinearLayout llSelectContactSearchContent;
    public final LinearLayout llTopBarContainer;
    /**
     * Private and reachable only through getRoot; bind casts the inflated root to LinearLayout to
     * fill it.
     */
    private final LinearLayout rootView;
    /**
     * Declared as LinearLayout, so the view with id rl_select_contact_search_container must be a
     * LinearLayout or a subclass, or the cast in bind throws.
     */
    public final LinearLayout rlSelectContactSearchContainer;
    public final RecyclerView rvSelectContact;
    public final AppCompatTextView tvSelectContactTitle;
    public final AppCompatTextView tvSearchCancel;

    /**
     * Only bind calls this, after checking all ten child references against null.
     */
    private ActivityShareContactSelectBinding(LinearLayout rootView, AppCompatEditText etSearchView, AppCompatImageView ivSearchInputClear, AppCompatImageView ivSelectContactBack, AppCompatImageView ivSelectContactDone, LinearLayout llSelectContactSearchContent, LinearLayout llTopBarContainer, LinearLayout rlSelectContactSearchContainer, RecyclerView rvSelectContact, AppCompatTextView tvSelectContactTitle, AppCompatTextView tvSearchCancel) {
        this.rootView = rootView;
        this.etSearchView = etSearchView;
        this.ivSearchInputClear = ivSearchInputClear;
        this.ivSelectContactBack = ivSelectContactBack;
        this.ivSelectContactDone = ivSelectContactDone;
        this.llSelectContactSearchContent = llSelectContactSearchContent;
        this.llTopBarContainer = llTopBarContainer;
        this.rlSelectContactSearchContainer = rlSelectContactSearchContainer;
        this.rvSelectContact = rvSelectContact;
        this.tvSelectContactTitle = tvSelectContactTitle;
        this.tvSearchCancel = tvSearchCancel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityShareContactSelectBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the caller must add getRoot()
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ActivityShareContactSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the new root as the return value; with true the
        // parent would be returned and bind would receive the parent instead.
        View root = inflater.inflate(R.layout.activity_share_contact_select, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShareContactSelectBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id = R.id.et_search_view;
        // Each lookup result is narrowed with a cast, so a view of another class under one of
        // these ids throws ClassCastException rather than reaching the missing-view message.
        AppCompatEditText etSearchView = (AppCompatEditText) b_2.Z(id, rootView);
        // A null here skips every nested block and falls straight to the throw, with id still set
        // to R.id.et_search_view.
        if (etSearchView != null) {
            id = R.id.iv_search_input_clear;
            AppCompatImageView ivSearchInputClear = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivSearchInputClear != null) {
                id = R.id.iv_select_contact_back;
                AppCompatImageView ivSelectContactBack = (AppCompatImageView) b_2.Z(id, rootView);
                if (ivSelectContactBack != null) {
                    id = R.id.iv_select_contact_done;
                    AppCompatImageView ivSelectContactDone = (AppCompatImageView) b_2.Z(id, rootView);
                    if (ivSelectContactDone != null) {
                        id = R.id.ll_select_contact_search_content;
                        LinearLayout llSelectContactSearchContent = (LinearLayout) b_2.Z(id, rootView);
                        if (llSelectContactSearchContent != null) {
                            id = R.id.ll_top_bar_container;
                            LinearLayout llTopBarContainer = (LinearLayout) b_2.Z(id, rootView);
                            if (llTopBarContainer != null) {
                                id = R.id.rl_select_contact_search_container;
                                LinearLayout rlSelectContactSearchContainer = (LinearLayout) b_2.Z(id, rootView);
                                if (rlSelectContactSearchContainer != null) {
                                    id = R.id.rv_select_contact;
                                    RecyclerView rvSelectContact = (RecyclerView) b_2.Z(id, rootView);
                                    if (rvSelectContact != null) {
                                        id = R.id.tv_select_contact_title;
                                        AppCompatTextView tvSelectContactTitle = (AppCompatTextView) b_2.Z(id, rootView);
                                        id = R.id.tv_search_cancel;
                                        AppCompatTextView tvSearchCancel = (AppCompatTextView) b_2.Z(id, rootView);
                                        if (tvSelectContactTitle != null && tvSearchCancel != null) {
                                            // Reached only when all ten lookups returned non-null;
                                            // the root cast here throws ClassCastException if the
                                            // layout root is not a LinearLayout.
                                            return new ActivityShareContactSelectBinding((LinearLayout) rootView, etSearchView, ivSearchInputClear, ivSelectContactBack, ivSelectContactDone, llSelectContactSearchContent, llTopBarContainer, rlSelectContactSearchContainer, rvSelectContact, tvSelectContactTitle, tvSearchCancel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The thrown exception is unchecked, and its message ends with the id's full resource name
        // in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
