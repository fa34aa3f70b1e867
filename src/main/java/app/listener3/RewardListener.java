/*
 * One adapter class implements many single-method callback interfaces and forwards each call to a
 * static helper. It passes the stored target, cast to the type that helper expects, along with the
 * call's arguments. An instance works only through the method whose cast matches its target, and
 * invoking any other method throws ClassCastException. id matters only in onActivityResult.
 */
package app.listener3;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import ads.ActivityAdListener;

import callback.Callback;

import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;
import com.applovin.impl.v4_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;
import com.welvelix.common.util.ForegroundServiceStarter;
import com.welvelix.ui.adapter.ConversationBackgroundImageAdapter;

import java.util.Map;

import ads.gam.GamRewardedAd;

import swipemenu.ItemRef;
import swipemenu.ValueListener;

import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothPermissionDialogFragment;
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivity;
import xyz.fenvaria.messenger.fragment.BlockKeywordFragment;
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager;

public final class RewardListener implements NativeAppOpenTopBar.Listener, Callback, OnUserEarnedRewardListener, Deferred.DeferredHandler, Continuation, SuccessContinuation, NumberPicker.d_2, Predicate, ConversationBackgroundImageAdapter.ImageSelectionListener, ActivityAdListener, ActivityResultCallback, InputNumberDialog.OnAddPrivateNumberListener, ValueListener, Preference.OnPreferenceClickListener, ForegroundServiceStarter.StartResultCallback {
    /**
     * Selector read only by onActivityResult; every other method ignores it.
     */
    public final int id;
    /**
     * Receiver handed to the forwarding helpers; its runtime type must match the cast in whichever
     * method is invoked.
     */
    public final Object target;

    public RewardListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // xyz.fenvaria.messenger.dialog.InputNumberDialog.OnAddPrivateNumberListener
    public final void addOnAddPrivate(String str) {
        // Forwards the entered string, together with the fragment, to its keyword-added handler.
        BlockKeywordFragment.onKeywordAdded((BlockKeywordFragment) this.target, str);
    }

    @Override
    public final Object apply(Object obj) {
        // Casts the argument to v4_2 and returns whatever H produces for the target and that
        // value.
        return com.applovin.impl.sdk.ad.b_2.H((com.applovin.impl.sdk.ad.b_2) this.target, (v4_2) obj);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Id 12 routes a Map result to the permission dialog. Every other id treats the result as
        // an ActivityResult for the reminder list, so pairing the wrong id and target fails the
        // cast.
        switch (this.id) {
            case 12:
                CarBluetoothPermissionDialogFragment.onPermissionResult((CarBluetoothPermissionDialogFragment) this.target, (Map) obj);
                return;
            default:
                ReminderListActivity.onExactAlarmResult((ReminderListActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // swipemenu.ValueListener
    public final void c(ItemRef itemRef, ItemRef itemRef2, int i2) {
        // Passes both item references and the int through unchanged to the fragment's swipe menu
        // builder.
        PrivateContactListFragment.createSwipeMenu((PrivateContactListFragment) this.target, itemRef, itemRef2, i2);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Hands the provider and the listener target to the static helper a.
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // The helper's boolean becomes the click result, which tells the preference whether the
        // click was handled.
        return MyAccountFragment.onPreferenceClicked((MyAccountFragment) this.target, preference);
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The mediation callback may be null; in that case the reward is dropped instead of
        // forwarded.
        MediationRewardedAdCallback mediationRewardedAdCallback = ((GamRewardedAd) this.target).callback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        // The argument is cast to Class, so any other object type fails with ClassCastException.
        return AppConfigChecker.b((AppConfigChecker) this.target, (Class) obj);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // The argument is cast to Void, which can only ever be null, before it is passed with the
        // target.
        return FirebaseRemoteConfig.f((FirebaseRemoteConfig) this.target, (Void) obj);
    }

    @Override // com.welvelix.common.util.ForegroundServiceStarter.StartResultCallback
    public final void onResult(boolean z) {
        // Passes the start outcome flag straight to the toolbar manager.
        QuickToolbarManager.onAppCreateStartResult((QuickToolbarManager) this.target, z);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // This overload of then takes a Task and serves Continuation, while the Object overload
        // above serves SuccessContinuation.
        return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
    }
}
