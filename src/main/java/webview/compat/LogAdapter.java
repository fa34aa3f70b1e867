/*
 * Adapts one wrapped object to several callback roles. It writes java.util.logging records to the
 * Android log, using the target as the tag, and forwards task continuations to the target.
 */
package webview.compat;

import android.content.Context;
import android.util.Log;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.naturallanguage.translate.internal.zzab;

import java.util.logging.Level;

import logging.LogSink;

public final class LogAdapter implements Continuation, LogSink {
    // Holds a log tag, a translator, an ad view or a converter, depending on how it was built
    public final Object target;

    public LogAdapter(Object obj) {
        this.target = obj;
    }

    public LogAdapter(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        this(new AppLovinAdView(sdk, size, context));
    }

    public static int toAndroidLogPriority(Level level) {
        int intValue = level.intValue();
        // Maps a logging level to an Android priority: below 500 gives 2 (VERBOSE), 500 to 799
        // gives 3 (DEBUG), 800 to 899 gives 4 (INFO), 900 to 999 gives 5 (WARN), and 1000 and
        // above gives 6 (ERROR); for example, Level.WARNING at 900 becomes 5.
        return intValue < 800 ? intValue < 500 ? 2 : 3 : intValue < 900 ? 4 : intValue < 1000 ? 5 : 6;
    }

    @Override
    public final void log(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            Log.println(LogAdapter.toAndroidLogPriority(level), (String) this.target, androidx.datastore.preferences.protobuf.f_2.k(str, "\n").append(Log.getStackTraceString(th)).toString());
        }
    }

    @Override
    public final void log(Level level, String str) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), (String) this.target, str);
        }
    }

    @Override
    public final Object then(Task task) throws Exception {
        return ((zzab) this.target).zze(task);
    }
}
