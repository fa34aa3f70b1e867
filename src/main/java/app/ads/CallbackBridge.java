/*
 * Adapter that implements many unrelated single-method callback interfaces with one object, so
 * each call site can pass a small bridge instead of its own class. Each method casts the stored
 * target to the type that its interface expects and forwards the call and its arguments to a
 * static or instance method of that type. The int kind matters only in i(Preference) and in the
 * three-argument a(boolean, Object, Object). Everywhere else the target type alone decides the
 * behavior. The creator must pair the target with the interface it is used through, or the cast
 * throws ClassCastException.
 */
package app.ads;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;

import app.ads3.AdRetryHelper;
import app.ump.ConsentCallback;
import app.assistant.ExploreFragment;
import app.dialog3.RateDialogFragment;
import mapping.Mapper;
import model2.KeyValue;
import swipemenu.ItemRef;
import swipemenu.ValueListener;
import ui.sample.SamplePagerAdapter;

import com.applovin.impl.g4_2;
import com.applovin.impl.h3_2;
import com.applovin.impl.j3_2;
import com.applovin.impl.p0_2;
import com.applovin.impl.r1_2;
import com.applovin.impl.v4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.StorageTask;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.util.fi.Predicate;
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import xyz.fenvaria.messenger.activity.GetStartActivity;
import xyz.fenvaria.messenger.adapter.folderManager.SelectConversationAdapter;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity;
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivity;
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment;
import xyz.fenvaria.messenger.fragment.folderManager.AddConversationFragment;
import xyz.fenvaria.messenger.fragment.settings.AboutFragment;
import xyz.fenvaria.messenger.fragment.settings.HelpAndFeedbackFragment;
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;

public final class CallbackBridge implements AdRetryHelper.RetryCallback, g4_2.b_2, h3_2.a_2, p0_2.c, Mapper, Deferred.DeferredHandler, Continuation, FirebaseInstanceIdInternal.NewTokenListener, com.google.firebase.storage.q_2.a_2, Predicate, Request.Body, SamplePagerAdapter.GroupSelectListener, NestedScrollView.d_2, EventListener.Factory, ConsentCallback, androidx.activity.result.a_2, ValueListener, InputNumberDialog.OnAddPrivateNumberListener, SelectConversationAdapter.OnSelectConversationListener, Preference.d_2 {
    /**
     * Read only by the Preference handler (20 versus any other value) and the three-argument a (1
     * versus any other value).
     */
    public final int kind;
    /**
     * Receiver or captured value; its runtime type must match whichever interface method is
     * invoked.
     */
    public final Object target;

    public CallbackBridge(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object a(Object obj) {
        // The target is the first Long and the argument the second, both passed on unchanged.
        return j3_2.b((Long) this.target, (Long) obj);
    }

    @Override
    public final void addOnAddPrivate(String str) {
        PrivateConversationListFragment.addPrivateNumber((PrivateConversationListFragment) this.target, str);
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.c((com.applovin.impl.sdk.ad.b_2) this.target, (v4_2) obj);
    }

    @Override
    public final void b(Object obj) {
        CarBluetoothManagerActivity.onPermissionsResult((CarBluetoothManagerActivity) this.target, (Map) obj);
    }

    @Override
    public final void createMenu(ItemRef itemRef, ItemRef itemRef2, int i) {
        ReminderListActivity.buildSwipeMenu((ReminderListActivity) this.target, itemRef, itemRef2, i);
    }

    @Override
    public final EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }

    @Override
    public final void onSelected(KeyValue keyValue) {
        ExploreFragment exploreFragment = (ExploreFragment) this.target;
        int i = ExploreFragment.INITIAL_VALUE;
        // Opens the chat screen with the chosen sample's value and key, tagged with the source
        // string "explore_fragment".
        ChatAndMessageActivity.startFromSample(exploreFragment.getActivity(), keyValue.value, "explore_fragment", keyValue.key);
    }

    @Override
    public final void f(Object obj, StorageTask.ProvideError provideError) {
        // The target task, the success listener and the error provider are passed along in that
        // order.
        StorageTask.h((StorageTask) this.target, (OnSuccessListener) obj, provideError);
    }

    /**
     * Target must be an AppOpenAdProvider.LoadCallback. It calls doLoadAd rather than loadAd, so
     * the retry count is not reset between attempts.
     */
    @Override
    public final void onRetry() {
        ((AppOpenAdProvider.LoadCallback) this.target).outer.doLoadAd();
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
    }

    @Override
    public final boolean i(Preference preference) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 20 routes clicks to the About screen, and every other kind to the Help and Feedback
        // screen.
        switch (kind) {
            case 20:
                return AboutFragment.handlePreferenceClick((AboutFragment) target, preference);
            default:
                return HelpAndFeedbackFragment.handlePreferenceClick((HelpAndFeedbackFragment) target, preference);
        }
    }

    @Override
    public final void onComplete() {
        GetStartActivity.onStartComplete((GetStartActivity) this.target);
    }

    @Override
    public final void onNewToken(String str) {
        FirebaseMessaging.a((FirebaseMessaging) this.target, str);
    }

    @Override
    public final void onSelectConversationUpdate(List list) {
        // Here the target is the TextView that shows the selection, not the fragment.
        AddConversationFragment.updateSelectionText((TextView) this.target, list);
    }

    @Override
    public final boolean test(Object obj) {
        // Matches by string equality against the stored value; a null argument yields false.
        return ((String) this.target).equals((String) obj);
    }

    @Override
    public final Object then(Task task) {
        return CrashlyticsWorker.a((Runnable) this.target, task);
    }

    @Override
    public final void writeTo(OutputStream outputStream) {
        // The stored byte array is the request body written to the stream.
        LoggingInterceptor.a(outputStream, (byte[]) this.target);
    }

    @Override
    public final void a(p0_2.b_2 b_) {
        p0_2.e((p0_2) this.target, b_);
    }

    @Override
    public final void a(boolean z, Object obj, Object obj2) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 1 expects the first target type; any other kind treats both objects as Void.
        switch (kind) {
            case 1:
                g4_2.d((g4_2.a_2) target, z, obj, obj2);
                return;
            default:
                r1_2.f((r1_2) target, z, (Void) obj, (Void) obj2);
                return;
        }
    }

    @Override
    public final void a(NestedScrollView nestedScrollView, int i, int i2) {
        RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
        int i3 = RateDialogFragment.ZERO_INDEX;
        rateDialogFragment.getClass();
        // Hides the keyboard for the free-text field only when the view can no longer scroll up
        // and the first int is 0.
        if (!nestedScrollView.canScrollVertically(-1) && i == 0) {
            KeyBoardUtils.hideKeyboard(rateDialogFragment.binding.etOthers);
        }
    }
}
