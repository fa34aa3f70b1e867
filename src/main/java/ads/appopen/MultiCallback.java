/*
 * Implements many unrelated single-method callback interfaces in one class, with an integer type
 * fixed at construction. Only apply reads the type: 2 and 3 pass the input to two different static
 * helpers, and any other value reads a cursor into a list of event contexts. Most other methods
 * ignore the type and hand their argument to one static method. The exceptions read a JSON field,
 * notify an ad listener, start app event tracking, or do nothing. Each apply branch casts its
 * input without checking, so the caller must choose the type that matches what it will pass in.
 */
package ads.appopen;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.q2_2;
import com.applovin.impl.v4_2;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Predicate;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import encoding.Encoding;
import events.EventContext;
import events.EventContextValue;
import eventstore.CursorQuery;
import listeners.ListenerRegistry;
import parsing.JsonValueParser;
import priority.Priorities;

public final class MultiCallback implements AdsListenerList.ListenerVisitor, JsonValueParser, FacebookSdk.a_2,
        FeatureManager.a_2, CursorQuery.Function, LibraryVersionComponent.VersionExtractor, Continuation,
        Deferred.DeferredHandler, CrashlyticsReportJsonTransform.a_2, Predicate, ListenerRegistry.Listener,
        INativeTokenGeneratorListener, IInvocationCallbackInvoker
{
    public final int type;

    public MultiCallback(int type)
    {
        this.type = type;
    }

    @Override
    public final Object a(JSONObject object) {
        // Returns the raw Value member as JSONObject.opt does, which gives null when the key is
        // absent; there is no type check or conversion.
        return object.opt("Value");
    }

    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            case 2:

                return q2_2.v((v4_2) input);
            case 3:

                return com.applovin.impl.sdk.ad.b_2.A((v4_2) input);
            default:

                // Expects column 1 to hold a name, column 2 an integer priority and column 3 an
                // optional Base64 string; column 0 is not read.
                Cursor cursor = (Cursor) input;
                Encoding encoding = CursorQuery.ENCODING;
                ArrayList contexts = new ArrayList();
                // Reads from the cursor's current position to the end and never closes the cursor,
                // so the caller keeps ownership of it.
                while (cursor.moveToNext()) {
                    EventContextValue.Builder builder = EventContext.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(Priorities.fromInt(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null column gives null extras, not an empty array; flag 0 is
                    // Base64.DEFAULT.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.build());
                }
                // An empty cursor gives an empty list, never null.
                return contexts;
        }
    }

    @Override
    public final Object b(JsonReader reader) {
        return CrashlyticsReportJsonTransform.f(reader);
    }

    @Override
    public final void visit(AdsManager.AdEventListener adEventListener) {
        // Used as a visitor over the ad listener list; each listener visited is told a rewarded
        // interstitial was requested.
        adEventListener.onAdRequested(AdType.RewardedInterstitial);
    }

    @Override
    public final String extract(Object obj)
    {
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    @Override
    public final void f(boolean z) {
        // A false argument does nothing, so this method can only switch tracking on.
        if (z) {
            AtomicBoolean enabled = appevents.AppEventsTracker.enabled;
            // The class lock together with getAndSet lets start-up happen at most once; any later
            // true call finds the flag already set.
            synchronized (appevents.AppEventsTracker.class) {
                // If the crash shield has disabled the tracker class, the whole block is skipped
                // and the flag stays unset.
                if (!safety.CrashShield.isDisabled(appevents.AppEventsTracker.class)) {
                    try {
                        if (!appevents.AppEventsTracker.enabled.getAndSet(true)) {
                            // The flag is already set at this point even when automatic logging is
                            // off. In that case only the periodic upload starts, and no later call
                            // here will start tracking.
                            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                appevents.AppEventsTracker.start();
                            }
                            int state = appevents.PeriodicUploader.state;
                            if (!safety.CrashShield.isDisabled(appevents.PeriodicUploader.class)) {
                                try {
                                    // Runs the upload task immediately, then every 500 ms on
                                    // PeriodicUploader's executor.
                                    appevents.PeriodicUploader.executor.scheduleAtFixedRate(appevents.PeriodicUploader.task, 0, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable th) {
                                    // The error goes to the crash shield instead of the caller,
                                    // and the tracking flag stays set.
                                    safety.CrashShield.handle(appevents.PeriodicUploader.class, th);
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        safety.CrashShield.handle(appevents.AppEventsTracker.class, th2);
                    }
                }
            }
        }
    }

    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public final void onReady(String s) {
        InMemoryTokenStorage.a(s);
    }

    @Override
    public final boolean test(Object obj) {
        return Report.a((Param) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return DefaultFirebaseAppCheck.e(task);
    }
}
