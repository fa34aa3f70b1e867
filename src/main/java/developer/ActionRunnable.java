/*
 * Runs one of sixteen actions chosen by an integer id, passing the stored target to a static
 * handler after casting it to the type that handler takes. The id and the target are fixed at
 * construction and must match, because the cast happens only when run() executes; a wrong pairing
 * fails then with a ClassCastException, not when the object is built. Ids 0 to 14 each have their
 * own branch. Any other value, negative ones included, falls to the default branch, which treats
 * the target as a String.
 */
package developer;

import com.welvelix.ui.activity.developer.MiscInfoDebugActivity;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import functions.Function0;

import xyz.fenvaria.messenger.activity.main.MainAccountController;
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.activity.main.MainResultHandler;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;
import xyz.fenvaria.messenger.adapter.ConversationsForFolderAdapter;
import xyz.fenvaria.messenger.api.implementation.ActivateActivity;
import xyz.fenvaria.messenger.feature.digitalmedia.gif.main.GifPanelViewModel$requestGifTags$1;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.SelectConversationFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.settings.FolderManagementFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run(); final, so one instance always performs the same action.
     */
    public final int actionId;
    /**
     * Its runtime type must be the type the chosen branch casts to, for example
     * MiscInfoDebugActivity for id 0 or String for any id outside 0 to 14.
     */
    public final Object target;

    public ActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void run() {
        switch (actionId) {
            case 0:
                // Case 0 is the only branch that works on the target directly: it copies the
                // activity's debugInfo into the comment of its advertising-id item.
                final MiscInfoDebugActivity activity = (MiscInfoDebugActivity) target;
                activity.advertisingIdItem.setComment(activity.debugInfo);
                break;
            case 1:
                LoadOperationState.a((LoadOperationState) target);
                break;
            case 2:
                AnalyticsClient.d((VungleThreadPoolExecutor) target);
                break;
            case 3:
                MainAccountController.runPostedTask((MainAccountController) target);
                break;
            case 4:
                MainNavigationConversationListActionDelegate.runPostedTask((MainNavigationConversationListActionDelegate) target);
                break;
            case 5:
                MainResultHandler.showConversationSlideBar((MainResultHandler) target);
                break;
            case 6:
                QuickSharePage.runPostedTask((QuickSharePage) target);
                break;
            case 7:
                ActivateActivity.runPostedTask((ActivateActivity) target);
                break;
            case 8:
                GifPanelViewModel$requestGifTags$1.invokeFailureFromResponse((Function0) target);
                break;
            case 9:
                NewContactListFragment.notifyListenerAndDismiss((NewContactListFragment) target);
                break;
            case 10:
                SelectConversationFragment.showAlreadyPrivateToast((SelectConversationFragment) target);
                break;
            case 11:
                MessageListFragment.runPostedTask((MessageListFragment) target);
                break;
            case 12:
                AttachmentInitializer.runPostedTask((AttachmentInitializer) target);
                break;
            case 13:
                FolderManagementFragment.runPostedTask((ConversationsForFolderAdapter) target);
                break;
            case 14:
                GlobalSettingFragment.forceUpdateSettings((GlobalSettingFragment) target);
                break;
            // Catches every id not listed above, so a mistyped id lands here and then fails on the
            // String cast unless the target happens to be a String.
            default:
                MyAccountFragment.runPostedTask((String) target);
                break;
        }
    }
}
