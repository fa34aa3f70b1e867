/*
 * Sends a view click to one of three static handlers picked by kind, which is the listener's only
 * state. Kinds 0 and 1 reach the two placeholder handlers, and every other value reaches the
 * message request handler.
 */
package xyz.fenvaria.messenger.activity;

import android.view.View;

import xyz.fenvaria.messenger.fragment.SelectConversationFragment;
import xyz.fenvaria.messenger.fragment.message.MessageRequestHelper;

public final class DispatchClickListener implements View.OnClickListener
{
    public final int kind;

    /**
     * No target object is stored, so each handler receives only the clicked view.
     */
    public DispatchClickListener(int i)
    {
        kind = i;
    }

    @Override
    public final void onClick(View v)
    {
        switch(kind)
        {
            case 0:
            {
                BlockActivity.onPlaceholderClick(v);
                return;
            }

            case 1:
            {
                SelectConversationFragment.onPlaceholderClick(v);
                return;
            }

            default:
            {
                MessageRequestHelper.onRequestViewClick(v);
            }
        }
    }
}
