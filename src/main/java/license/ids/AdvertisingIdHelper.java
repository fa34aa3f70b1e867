/*
 * Collects two device identifiers: the Google advertising ID and the Firebase Analytics app
 * instance ID. fetchInfoAsync hands an IdFetchTask to a thread pool, which calls getAdvertisingId
 * and getFirebaseUserId off the main thread and posts the IdResult back through handler, bound to
 * the main looper. After the first successful Firebase fetch the ID is cached in userId on the
 * singleton, so later calls return it without waiting.
 */
package license.ids;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.concurrent.ThLogger;
import app.concurrent.ThreadPools;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvelix.common.ThThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdHelper
{

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile AdvertisingIdHelper instance;
    public static final ThLogger logger = new ThLogger("GoogleIdUtility");
    /**
     * Bound to the main looper so callbacks posted here run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String userId;

    /**
     * Blocking call for pool threads; the client library throws when called on the main thread.
     * Any exception is logged, and an empty string is returned.
     */
    public static String getAdvertisingId(Context context)
    {
        AdvertisingIdClient.Info adInfo = null;
        try
        {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        }
        catch (Exception ex)
        {
            AdvertisingIdHelper.logger.logError(null, ex);
        }
        return adInfo != null ? adInfo.getId() : "";
    }

    public static AdvertisingIdHelper getInstance()
    {
        if (AdvertisingIdHelper.instance == null)
        {
            synchronized (AdvertisingIdHelper.class)
            {
                if (AdvertisingIdHelper.instance == null)
                {
                    AdvertisingIdHelper.instance = new AdvertisingIdHelper();
                }
            }

        }
        return AdvertisingIdHelper.instance;
    }

    /**
     * Makes at most retries + 1 fetches, 200 ms apart. With retries = 1 and no ID: fetch, retries
     * becomes 0, sleep, fetch again, then return whatever the second fetch gave. A zero or
     * negative count means a single fetch.
     */
    public final String getFirebaseUserId(int retries, Context context)
    {
        String userId;
        do
        {
            userId = this.fetchFirebaseUserId(context);
            if (!TextUtils.isEmpty(userId) || retries <= 0)
            {
                break;
            }
            retries--;
            try
            {
                Thread.sleep(200L);
            }
            catch (InterruptedException ex)
            {
                // An interruption is logged and the loop carries on to the next fetch.
                AdvertisingIdHelper.logger.logError(null, ex);
            }
        } while (true);
        return userId;
    }

    public final String fetchFirebaseUserId(Context context)
    {
        // Skips Firebase once an ID is cached.
        if (TextUtils.isEmpty(this.userId))
        {
            try
            {
                CountDownLatch latch = new CountDownLatch(1);
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        this.userId = task.getResult();
                    }
                    latch.countDown();
                });
                // Blocks the calling thread for up to 5 seconds. The timeout result is ignored, so
                // a timeout behaves like a failed task and returns the previous userId.
                latch.await(5L, TimeUnit.SECONDS);
            }
            catch (InterruptedException ex)
            {
                AdvertisingIdHelper.logger.logError(null, ex);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("firebase user id: ");
        sb.append(this.userId);
        AdvertisingIdHelper.logger.logDebug(sb.toString());
        return this.userId;
    }

    public final void fetchInfoAsync(Context context, IdCallback callback)
    {
        IdFetchTask task = new IdFetchTask(this, context, callback);
        // Priority is fixed at Normal, so the task always runs on the normal-priority pool.
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High)
        {
            ThreadPools.highPriorityPool.execute(task);
        }
        else if (priority == ThThread.Priority.Low)
        {
            ThreadPools.lowPriorityPool.execute(task);
        }
        else
        {
            ThreadPools.normalPriorityPool.execute(task);
        }
    }


    // inner class
    public interface IdCallback
    {
        void onComplete(IdResult result);
    }

    public static final class IdResult
    {
        public String advertisingId;
        public String firebaseUserId;
    }
}
