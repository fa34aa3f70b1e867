/*
 * Runnable that stores a target object and an integer kind. When run, it casts the target to the
 * class that the kind implies and calls that class's static method. The eight branches reach eight
 * different classes, so one Runnable type can defer work for each of them.
 */
package xyz.fenvaria.messenger.activity.notification;

import functions.PendingAction;

import xyz.fenvaria.messenger.api.implementation.LoginActivity;
import xyz.fenvaria.messenger.feature.digitalmedia.search.DigitalMediaSearchViewModel$requestSearchGif$1$1;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer$InitTask;
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;

public final class NotificationRunnableDispatcher implements Runnable {
    public final int kind;
    /**
     * Must be the type that the kind expects, such as a ReplySender for 0 or a PendingAction for
     * 2. The cast happens only inside run(), so a mismatch surfaces as ClassCastException on
     * whichever thread runs it.
     */
    public final Object target;

    public NotificationRunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Kind 7 and every value outside 0 to 6 fall to the default, which forwards to the
        // SetSecurityPresenter.
        switch (i) {
            case 0:
                ReplySender.runDeferred((ReplySender) obj);
                return;
            case 1:
                LoginActivity.runDeferred((LoginActivity) obj);
                return;
            case 2:
                DigitalMediaSearchViewModel$requestSearchGif$1$1.runCallback((PendingAction) obj);
                return;
            case 3:
                NewContactListFragment.onPrivateContactsAdded((NewContactListFragment) obj);
                return;
            case 4:
                AttachmentInitializer$InitTask.run((AttachmentInitializer) obj);
                return;
            case 5:
                MessageListLoader.runDeferred((MessageListLoader) obj);
                return;
            case 6:
                GlobalSettingFragment.forceUpdateEmojiStyle((GlobalSettingFragment) obj);
                return;
            default:
                SetSecurityPresenter.forwardDoneSaveQuestion((SetSecurityPresenter) obj);
                return;
        }
    }
}
