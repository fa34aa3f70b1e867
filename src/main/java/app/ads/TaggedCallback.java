/*
 * Each instance pairs a target object with an int id. Every interface method casts target to the
 * one type it works with and passes it to a handler, so the target's real type must match
 * whichever method the framework calls, or a ClassCastException is thrown at call time. The id is
 * consulted only in b, execute, i and the one-argument apply. In each of these, the listed ids get
 * their own branch and every other id falls to the default.
 */
package app.ads;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.preference.Preference;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.storage.StorageTask;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;
import com.welvelix.chatai.record.ui.HistoryActivity;
import com.welvelix.chatai.sample.ui.SampleActivity;

import java.util.Map;

import accessibility.ViewCommand;
import app.ads3.AdRetryHelper;
import app.dialog3.RateDialogFragment;
import app.history.HistoryPopupHelper;
import app.lannorio.SkuAdapter;
import app.ump.ConsentCallback;
import events.AdEvents;
import mapper.ValueMapper;
import model2.KeyValue;
import runtime.EventContext;
import scheduling.StoreInitializer;
import store.CursorQuery;
import store.EventStorage;
import ui.history.HistoryAdapter;
import ui.sample.SamplePagerAdapter;
import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import xyz.fenvaria.messenger.activity.main.MainRequestController;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.settings.AboutFragment;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

/**
 * Forwards many callback types to a single target; the id selects the behaviour
 * where one callback method serves several targets.
 */
public final class TaggedCallback implements AdRetryHelper.RetryCallback, ValueMapper, AdEvents.AdEventListener,
        CursorQuery.CursorListener, ViewCommand, Continuation, com.google.firebase.storage.q_2.a_2, Predicate,
        BiFunction, HistoryAdapter.MoreClickListener, SamplePagerAdapter.GroupSelectListener,
        SkuAdapter.SkuSelectionListener, ContactDetailActivity.SetConversationNameDialog.OnConversationNameChangeListener,
        ConsentCallback, androidx.activity.result.a_2, RateDialogFragment.RateDialogListener, Preference.d_2 {
    public final int id;
    /**
     * Cast to a different type by each method below; nothing checks it at construction.
     */
    public final Object target;

    public TaggedCallback(Object obj, int i2) {
        this.id = i2;
        this.target = obj;
    }

    @Override
    public final void onMoreClick(int i2, View view) {
        HistoryActivity historyActivity = (HistoryActivity) this.target;
        // The popup gets the clicked position and anchor view plus the activity's own records list
        // and adapter.
        HistoryPopupHelper.showHistoryPopup(historyActivity, view, i2, historyActivity.records, historyActivity.adapter);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Takes a map entry and a string and lets the MacroInjector held as target do the work.
        return MacroInjector.a((MacroInjector) this.target, (Map.Entry) obj, (String) obj2);
    }

    @Override
    public final void b(Object obj) {
        // Id 16 goes to the passcode screen's email-verification handler and 17 to the
        // account-picker handler; any other id treats target as a MessageListFragment.
        switch (this.id) {
            case 16:
                PasscodeLockActivity.onVerifyEmailResult((PasscodeLockActivity) this.target, (ActivityResult) obj);
                return;
            case 17:
                SetSecurityActivity.handleAccountPickerResult((SetSecurityActivity) this.target, (ActivityResult) obj);
                return;
            default:
                MessageListFragment.handleActivityResult((MessageListFragment) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public final void onRateSubmitted() {
        MainRequestController.sendFeedbackEmail((MainRequestController) this.target);
    }

    @Override
    public final void onSelected(KeyValue keyValue) {
        SampleActivity sampleActivity = (SampleActivity) this.target;
        Intent intent = new Intent();
        intent.putExtra("content", keyValue.value);
        // Result code -1 is Activity.RESULT_OK; the chosen value travels under the extra key
        // content, and the activity finishes right after.
        sampleActivity.setResult(-1, intent);
        sampleActivity.finish();
    }

    @Override
    public final Object execute() {
        // Id 3 returns whatever EventStorage.cleanUp returns; any other id schedules every stored
        // context with the value 1 and returns null.
        switch (this.id) {
            case 3:
                return ((EventStorage) this.target).cleanUp();
            default:
                StoreInitializer initializer = (StoreInitializer) this.target;
                for (EventContext context : initializer.store.loadContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    @Override
    public final void f(Object obj, StorageTask.ProvideError error) {
        StorageTask.b((StorageTask) this.target, (OnCompleteListener) obj, error);
    }

    /**
     * Target must be an AdmobRewardedAdProvider.LoadCallback; the retry runs a non-forced load on
     * its owning provider, which repeats every gate in doLoadAd.
     */
    @Override
    public final void onRetry() {
        ((AdmobRewardedAdProvider.LoadCallback) this.target).getProvider().doLoadAd(false);
    }

    @Override
    public final boolean i(Preference preference) {
        // Id 20 routes preference clicks to the about screen; any other id goes to the account
        // screen.
        switch (this.id) {
            case 20:
                return AboutFragment.handlePreferenceClick((AboutFragment) this.target, preference);
            default:
                return MyAccountFragment.handlePreferenceClick((MyAccountFragment) this.target, preference);
        }
    }

    @Override
    public final void onChangeConversationName(String str) {
        ContactDetailActivity.onConversationNameChanged((ContactDetailActivity) this.target, str);
    }

    @Override
    public final void onComplete() {
        MessengerActivity.onStartupComplete((MessengerActivity) this.target);
    }

    // Cycles the bottom sheet between collapsed (4), half expanded (6) and expanded (3).
    @Override
    public final boolean perform(View view, ViewCommand.Arguments arguments) {
        BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
        boolean handled;
        // When handleView.c is false nothing changes and the click is reported as unhandled.
        if (!handleView.c) {
            handled = false;
        } else {
            BottomSheetBehavior behavior = handleView.a;
            boolean canHalfExpand = !behavior.b;
            int state = behavior.L;
            int expanded = 3;
            int newState = 4;
            // From 4, state 6 is requested when behavior.b is false; otherwise 3 is requested.
            if (state == 4) {
                if (!canHalfExpand) {
                    newState = expanded;
                } else {
                    newState = 6;
                }
            } else if (state != 3) {
                if (!handleView.d) {
                    expanded = 4;
                }
                newState = expanded;
            } else if (canHalfExpand) {
                // From 3 the sheet goes to 6 when behavior.b is false; otherwise newState keeps
                // its initial 4.
                newState = 6;
            }
            behavior.s(newState);
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean test(Object obj) {
        // Tests each AdMarkup against the UbId held as target through UbCache.b.
        return UbCache.b((UbId) this.target, (AdMarkup) obj);
    }

    @Override
    public final Object then(Task task) {
        // Target must be a SuccessContinuation; the task is handed with it to CrashlyticsWorker.c.
        return CrashlyticsWorker.c((SuccessContinuation) this.target, task);
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 1 and 2 forward to the AppLovin helpers, with target cast to match. Any other id
        // treats target as a CursorQuery and the argument as a Cursor.
        switch (this.id) {
            case 1:
                return com.applovin.impl.sdk.ad.b_2.L((com.applovin.impl.sdk.ad.b_2) this.target, (v4_2) obj);
            case 2:
                return AppLovinNativeAdImpl.v((ValueMapper) this.target, (v4_2) obj);
            default:
                CursorQuery cursorQuery = (CursorQuery) this.target;
                Cursor cursor = (Cursor) obj;
                // Each remaining row yields one drop record: column 0 is read as an int and column
                // 1 as a string, always with reason MAX_RETRIES_REACHED. The cursor is read from
                // its current position to the end, and null is returned.
                while (cursor.moveToNext()) {
                    int i2 = cursor.getInt(0);
                    String string = cursor.getString(1);
                    cursorQuery.recordLogEventDropped(i2, LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
                }
                return null;
        }
    }
}
