/*
 * Routes a view click by the stored action: action 0 passes the view to the sticker store's no-op
 * click handler, and any other value passes it to the HD MMS dialog's selection toggle.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list;

import android.view.View;

import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSEnableDialogFragment;

// Shared click listener; "action" selects which handler receives the click.
public final class StickerListClickListener implements View.OnClickListener {
    public final int action;

    public StickerListClickListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StickerStoreActivity.onNoOpClick(view);
                return;
            default:
                HDMMSEnableDialogFragment.toggleSelected(view);
                return;
        }
    }
}
