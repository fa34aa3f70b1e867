/*
 * Routes a view click to one of three handlers, chosen by the type given at construction, so one
 * listener class can serve several screens. The owner, data and targetView fields are cast to
 * different classes for each type. Type 0 expects an AutoReplyMessageAdapter, its
 * SettingsMessageViewHolder and a parent ViewGroup. Type 1 hands off to
 * NewSearchContactAdapter.SearchContactItemViewHolder.onItemClicked, and every other value goes to
 * ActivateActivity.handleActivateClick. Passing objects that don't match the type throws a
 * ClassCastException when the click arrives.
 */
package com.welvelix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.NewSearchContactAdapter;
import xyz.fenvaria.messenger.api.entity.LoginResponse;
import xyz.fenvaria.messenger.api.implementation.ActivateActivity;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int type;

    // instance fields
    public final Object owner;
    public final Object data;
    public final View targetView;

    public DelegatingClickListener(Object owner, Object data, View targetView, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                final AutoReplyMessageAdapter.SettingsMessageViewHolder holderFinal = (AutoReplyMessageAdapter.SettingsMessageViewHolder) data;
                final ViewGroup parentFinal = (ViewGroup) targetView;

                final AutoReplyMessageAdapter adapterSelf = (AutoReplyMessageAdapter) owner;
                final int bindingPos = holderFinal.getBindingAdapterPosition();
                // The position is read at click time and range-checked, since the row may have
                // moved or be pending removal, which yields NO_POSITION.
                if (bindingPos >= 0 && bindingPos < adapterSelf.items.size()) {
                    // With only one element in items, the delete is refused with a warning toast
                    // so the last entry stays; the count includes the add row when present.
                    if (adapterSelf.items.size() == 1) {
                        Toast.makeText(parentFinal.getContext(),
                                R.string.warn_auto_reply_delete,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final AutoReplyMessageAdapter.AutoReplyItem item =
                            (AutoReplyMessageAdapter.AutoReplyItem) adapterSelf.items.get(bindingPos);
                    // The deletion itself is left to the adapter's listener; this code does not
                    // change the adapter's list.
                    adapterSelf.listener.onDeleteItem(item, bindingPos);
                }
                break;
            case 1: {
                NewSearchContactAdapter.SearchContactItemViewHolder.onItemClicked(
                        (NewSearchContactAdapter) this.owner,
                        (NewSearchContactAdapter.SearchContactItemViewHolder) this.data,
                        this.targetView,
                        view);
                break;
            }
            default:
                ActivateActivity.handleActivateClick(
                        (ActivateActivity) this.owner,
                        (LoginResponse) this.data,
                        (EditText) this.targetView,
                        view);
                break;
        }
    }
}
