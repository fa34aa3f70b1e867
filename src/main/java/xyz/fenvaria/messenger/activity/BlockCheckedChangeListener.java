/*
 * Forwards each checked-state change of a compound button, with its new state, to a static
 * BlockActivity handler.
 */
package xyz.fenvaria.messenger.activity;

import android.widget.CompoundButton;

public final class BlockCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        BlockActivity.onAcceptContactsChanged(buttonView, isChecked);
    }
}
