/*
 * Runnable that pairs a target with an integer code and, when run, passes the target to one of
 * eight static callbacks covering camera state, the conversation list, attachment setup, the theme
 * preview, a popup activity, notifications, a location view and a fast scroller. The creator must
 * pick a target whose runtime type matches the cast in the selected branch, otherwise run() throws
 * ClassCastException.
 */
package xyz.fenvaria.messenger.fragment.camera;

import android.content.Context;

import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.shared.util.NotificationUtils;
import xyz.fenvaria.messenger.view.AttachLocationView;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class CameraTaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        Object obj = this.target;
        // The action index selects which callback receives the target.
        switch (this.action) {
            case 0:
                Camera2BasicFragment.CameraStateCallback.runCallback((Camera2BasicFragment.CameraStateCallback) obj);
                return;
            case 1:
                ConversationListFragment.refreshConversations((ConversationListFragment) obj);
                return;
            case 2:
                AttachmentInitializer.runDeferredSetup((AttachmentInitializer) obj);
                return;
            case 3:
                ThemeSettingFragment.forceUpdateSettingsPreview((ThemeSettingFragment) obj);
                return;
            case 4:
                QuickMessagePopupActivity.sendPendingMessage((QuickMessagePopupActivity) obj);
                return;
            // Code 5 accepts any Context, so an Activity or an Application instance can serve as
            // the target.
            case 5:
                NotificationUtils.refreshNotifications((Context) obj);
                return;
            case 6:
                AttachLocationView.updateLocation((AttachLocationView) obj);
                return;
            // Any code beyond 0 to 6, for example 7, falls through to
            // ConversationFastScroller.runHideScrollbar.
            default:
                ConversationFastScroller.runHideScrollbar((ConversationFastScroller) obj);
                return;
        }
    }

    public CameraTaskRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
