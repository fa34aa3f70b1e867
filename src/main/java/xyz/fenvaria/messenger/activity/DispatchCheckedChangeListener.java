/*
 * Forwards a compound button's checked-state change to one of two static handlers chosen by kind.
 * A kind of 0 goes to BlockActivity, and any other value goes to PrivateHideSettingFragment, with
 * the stored target cast to that class.
 */
package xyz.fenvaria.messenger.activity;

import android.widget.CompoundButton;

import xyz.fenvaria.messenger.fragment.settings.PrivateHideSettingFragment;

public final class DispatchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final Object target;

    /**
     * The parameter order is target then kind, the reverse of the sibling listeners, which take
     * kind first.
     */
    public DispatchCheckedChangeListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        int kind = this.kind;
        Object target = this.target;

        switch(kind)
        {
            case 0:
            {
                BlockActivity.onNotificationSettingChanged((BlockActivity) target, buttonView, isChecked);
                return;
            }

            default:
            {
                PrivateHideSettingFragment.onPrivateSwitchToggled((PrivateHideSettingFragment) target, buttonView, isChecked);
                return;
            }
        }
    }
}
