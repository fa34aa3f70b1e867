/*
 * Binds the ten views of the activity_contact layout, whose root is a LinearLayout, to final typed
 * fields. Either inflate overload inflates R.layout.activity_contact unattached, adds it to parent
 * when asked, and hands the root to bind. bind tries ten ids in a fixed order with b_2.Z. It
 * either builds the binding from all ten results or throws a NullPointerException naming the first
 * id whose result was null. getRoot returns the root that was passed to bind.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityContactBinding {

    public final AppCompatEditText etContactSearch;

    public final AppCompatImageView ivContactAdd;

    public final AppCompatImageView ivContactBack;

    public final AppCompatImageView ivContactPlaceholder;

    public final AppCompatImageView ivContactSearchClear;

    public final LinearLayout llContactSearch;

    public final LinearLayout llContactSearchInput;

    public final LinearLayout llContactSearchPlaceholder;

    public final RecyclerView rvContact;

    public final TextView tvContactPlaceholder;

    private final LinearLayout rootView;

    /**
     * Called only from bind, so every field is non-null once an instance exists.
     */
    private ActivityContactBinding(LinearLayout rootView, AppCompatEditText etContactSearch,
            AppCompatImageView ivContactAdd, AppCompatImageView ivContactBack,
            AppCompatImageView ivContactPlaceholder, AppCompatImageView ivContactSearchClear,
            LinearLayout llContactSearch, LinearLayout llContactSearchInput,
            LinearLayout llContactSearchPlaceholder, RecyclerView rvContact,
            TextView tvContactPlaceholder) {
        this.rootView = rootView;
        this.etContactSearch = etContactSearch;
        this.ivContactAdd = ivContactAdd;
        this.ivContactBack = ivContactBack;
        this.ivContactPlaceholder = ivContactPlaceholder;
        this.ivContactSearchClear = ivContactSearchClear;
        this.llContactSearch = llContactSearch;
        this.llContactSearchInput = llContactSearchInput;
        this.llContactSearchPlaceholder = llContactSearchPlaceholder;
        this.rvContact = rvContact;
        this.tvContactPlaceholder = tvContactPlaceholder;
    }

    /**
     * Same as inflate(inflater, null, false): no parent, so the root gets no layout params from a
     * container and is not attached.
     */
    @NonNull
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; with true, inflate would return
        // parent and bind would cast the parent to LinearLayout.
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the code after it still knows which id was tried last.
        int id;
        missingId: {
            // Setting id before each lookup keeps the message accurate: if rv_contact gives the
            // first null result, id still holds R.id.rv_contact at the break and the later
            // tv_contact_placeholder is never tried.
            id = R.id.et_contact_search;
            // When the result is non-null but not an AppCompatEditText, this cast throws
            // ClassCastException instead of the NullPointerException below.
            AppCompatEditText etContactSearch = (AppCompatEditText) b_2.Z(id, rootView);
            if (etContactSearch == null) {
                break missingId;
            }

            id = R.id.iv_contact_add;
            AppCompatImageView ivContactAdd = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivContactAdd == null) {
                break missingId;
            }

            id = R.id.iv_contact_back;
            AppCompatImageView ivContactBack = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivContactBack == null) {
                break missingId;
            }

            id = R.id.iv_contact_placeholder;
            AppCompatImageView ivContactPlaceholder = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivContactPlaceholder == null) {
                break missingId;
            }

            id = R.id.iv_contact_search_clear;
            AppCompatImageView ivContactSearchClear = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivContactSearchClear == null) {
                break missingId;
            }

            id = R.id.ll_contact_search;
            LinearLayout llContactSearch = (LinearLayout) b_2.Z(id, rootView);
            if (llContactSearch == null) {
                break missingId;
            }

            id = R.id.ll_contact_search_input;
            LinearLayout llContactSearchInput = (LinearLayout) b_2.Z(id, rootView);
            if (llContactSearchInput == null) {
                break missingId;
            }

            id = R.id.ll_contact_search_placeholder;
            LinearLayout llContactSearchPlaceholder = (LinearLayout) b_2.Z(id, rootView);
            if (llContactSearchPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_contact;
            RecyclerView rvContact = (RecyclerView) b_2.Z(id, rootView);
            if (rvContact == null) {
                break missingId;
            }

            id = R.id.tv_contact_placeholder;
            TextView tvContactPlaceholder = (TextView) b_2.Z(id, rootView);
            if (tvContactPlaceholder == null) {
                break missingId;
            }

            // Reached only after all ten checks pass; the argument order must match the private
            // constructor, where several parameters share a type.
            return new ActivityContactBinding((LinearLayout) rootView, etContactSearch, ivContactAdd,
                    ivContactBack, ivContactPlaceholder, ivContactSearchClear, llContactSearch,
                    llContactSearchInput, llContactSearchPlaceholder, rvContact, tvContactPlaceholder);
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
