/*
 * Packs many small deferred actions into one Runnable. The constructor stores a target object and
 * an action id, and run switches on the id to call the matching static helper or method on that
 * target. The id decides which type the target is cast to. Pairing an id with a target of another
 * type fails with ClassCastException when the runnable runs, not when it is built.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.banners.BannerView;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.BlockActivity;
import xyz.fenvaria.messenger.activity.LandingActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.VerifyEmailActivity;
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.activity.main.MainOnStartDelegate;
import xyz.fenvaria.messenger.api.implementation.ActivateActivity;
import xyz.fenvaria.messenger.api.implementation.LoginActivity;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingFragment;
import xyz.fenvaria.messenger.shared.service.FirebaseTokenUpdateCheckService;
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager;
import xyz.fenvaria.messenger.shared.util.listener.ForcedRippleTouchListener;
import app.billing.BillingManager;

public final class DispatchRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public DispatchRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Ids 0 through 19 each have their own case; every other id reaches default.
        switch (actionId) {
        case 19:
            QuickToolbarManager.runPostedAction((QuickToolbarManager) target);
            return;
        case 18:
            // Here the target is a String passed to updateToken, not an owner object.
            FirebaseTokenUpdateCheckService.updateToken((String) target);
            return;
        case 17:
            PrivateSettingFragment.runPostedAction((PrivateSettingFragment) target);
            return;
        case 16:
            AttachmentInitializer.PostedAction.runPostedAction((AttachmentInitializer) target);
            return;
        case 15:
            MessageListFragment.runPostedAction((MessageListFragment) target);
            return;
        case 14:
            ((FolderManagerFragment) target).dismissAllowingStateLoss();
            return;
        case 13:
            ScheduledMessagesFragment.runPostedAction((ScheduledMessagesFragment) target);
            return;
        case 12:
            ContactListFragment.dismissAfterBlacklist((ContactListFragment) target);
            return;
        case 11:
            LoginActivity.runPostedAction((LoginActivity) target);
            return;
        case 10:
            ActivateActivity.runPostedAction((ActivateActivity) target);
            return;
        case 9:
            MainOnStartDelegate.runPostedAction((MainOnStartDelegate) target);
            return;
        case 8:
            MainNavigationConversationListActionDelegate.runPostedAction((MainNavigationConversationListActionDelegate) target);
            return;
        case 7:
            {
                // One tick of the resend countdown; re-enables the button after 60 ticks
                int sendVerificationCode = R.string.send_verification_code;
                // The target is the timer task; all counter and view state lives on its outer
                // activity.
                final VerifyEmailActivity outer = ((VerifyEmailActivity.CountdownTimerTask) target).outerActivity;
                String sendVerificationCodeStr = outer.getString(sendVerificationCode);
                // The counter is incremented before the check, so the first tick shows 59 seconds:
                // the count goes from 0 to 1 and the label reads the string followed by (59s).
                outer.mTimerCount += 1;
                if (outer.mTimerCount >= 60) {
                    outer.setButtonEnable(true);
                    outer.mSendVerificationCodeAgainTv.setText(sendVerificationCodeStr);
                    // Resetting the count to zero and nulling the timer lets a later countdown
                    // start fresh from 60.
                    outer.mTimerCount = 0;
                    outer.mTimer.cancel();
                    outer.mTimer = null;
                } else {
                    outer.mSendVerificationCodeAgainTv
                            .setText(sendVerificationCodeStr
                                    + "(" + (60 - outer.mTimerCount) + "s" + ")");
                }
                return;
            }
        case 6:
            MessengerActivity.runPostedAction((MessengerActivity) target);
            return;
        case 5:
            LandingActivity.invokeWaitCheck((LandingActivity) target);
            return;
        case 4:
            BlockActivity.refreshBlockNumber((BlockActivity) target);
            return;
        case 3:
            BannerView.a((BannerView) target);
            return;
        case 2:
            UnityAdsImplementation.a((IUnityAdsInitializationListener) target);
            return;
        case 1: {
            final BillingManager.PurchaseCallback purchaseCallback = (BillingManager.PurchaseCallback) target;
            BillingManager instance = BillingManager.instance;
            // Reports failure to the purchase callback with error code 6 and does nothing else.
            purchaseCallback.onPurchaseError(6);
            return;
        }
        case 0: {
            ProgressDialogFragment fragment = (ProgressDialogFragment) target;
            int flag = ProgressDialogFragment.DEFAULT_FLAG;
            // Passes the fragment's current host activity, which getActivity returns as null after
            // the fragment is detached.
            fragment.dismissSafely(fragment.getActivity());
            return;
        }

        default: {
            // Used for every unlisted id, so the target must be a Drawable whenever the id is
            // outside 0 to 19.
            ForcedRippleTouchListener.resetRipple((Drawable) target);
            return;
        }
        }
    }
}
