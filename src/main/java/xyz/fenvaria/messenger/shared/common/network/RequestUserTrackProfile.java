/*
 * Keeps, in one lazily created instance, the Firebase Analytics app instance ID, which serves as
 * the user's Firebase ID, and reads the Google advertising ID on demand. The Firebase ID can be
 * requested in the background or waited for for up to two seconds. The synchronous lookup and
 * onFirebaseUserIdTaskComplete both write a successful result into the same cached field, which
 * getCachedFirebaseUserId returns without a lookup.
 */
package xyz.fenvaria.messenger.shared.common.network;

import android.content.Context;
import android.text.TextUtils;

import app.concurrent.ThLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import push.PushTaskCompleteListener;

/**
 * 用户全局信息, 包括 firebase userId、广告 id
 */
public final class RequestUserTrackProfile {
    private static final ThLogger gDebug = new ThLogger("RequestUserTrackProfile");
    /**
     * Stays null until a lookup succeeds. Failed tasks never overwrite it, so an earlier good
     * value survives later failures.
     */
    private String mCachedFirebaseUserId;
    //防止编译器优化，支持DoubleCheckLock
    private volatile static RequestUserTrackProfile sInstance = null;

    /**
     * 获取单例对象
     */
    public static RequestUserTrackProfile getInstance() {
        // The unlocked check keeps the common path free of locking. The second check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (RequestUserTrackProfile.class) {
                if (sInstance == null) {
                    sInstance = new RequestUserTrackProfile();
                }
            }
        }
        return sInstance;
    }

    public void fetchFirebaseUserIdAsync(Context context) {
        gDebug.logDebug("===> begin query firebase userid ");

        // Starts a lookup only when the cache is null or empty, then returns at once; the result
        // arrives later through the completion listener.
        if (TextUtils.isEmpty(mCachedFirebaseUserId)) {
            FirebaseAnalytics.getInstance(context)
                    .getAppInstanceId()
                    .addOnCompleteListener(new PushTaskCompleteListener(this, 2));
        }
    }

    /**
     * Stores a successful task's String result in the given profile's cache. An unsuccessful task
     * leaves the cache unchanged, but the value is still logged.
     */
    public static void onFirebaseUserIdTaskComplete(RequestUserTrackProfile userTrackProfile, Task task) {
        if (task.isSuccessful()) {
            userTrackProfile.mCachedFirebaseUserId = (String) task.getResult();
        }

        gDebug.logDebug("firebase userid: " + userTrackProfile.mCachedFirebaseUserId);
    }

    public String getCachedFirebaseUserId() {
        return mCachedFirebaseUserId;
    }

    /**
     * Blocks while Play services is queried. Any exception, including the one thrown when this is
     * called on the main thread, is logged and returned as "", as is a null Info.
     */
    public String getGoogleAdvertisingIdSync(Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            gDebug.logError(null, e);
        }

        return adInfo != null ? adInfo.getId() : "";
    }

    /**
     * 阻塞获取 firebase userId, 接口最大容忍 2s
     */
    public String getGoogleFirebaseUserIdSync(Context context) {

        // Only a null cache triggers a lookup here, whereas fetchFirebaseUserIdAsync also looks up
        // again when the cached ID is an empty string.
        if (mCachedFirebaseUserId == null) {
            try {
                final CountDownLatch downLatch = new CountDownLatch(1);
                gDebug.logDebug("===> begin query firebase userid ");

                FirebaseAnalytics.getInstance(context)
                        .getAppInstanceId()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                mCachedFirebaseUserId = task.getResult();
                            }

                            gDebug.logDebug("firebase userid: " + mCachedFirebaseUserId);
                            // Releases the waiting thread. If the task finishes after the
                            // two-second limit, the method has already returned, but the late
                            // result is still cached for later calls.
                            downLatch.countDown();
                        });

                //最多阻塞2S
                downLatch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the method returns whatever is cached,
                // which may still be null.
                gDebug.logError(null, e);
            }
        }

        return mCachedFirebaseUserId;
    }

}
