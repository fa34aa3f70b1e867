/*
 * Runnable that fetches both IDs on a pool thread and delivers them in one IdResult to the
 * callback on the main thread.
 */
package license.ids;

import android.content.Context;

import license.ids.AdvertisingIdHelper.IdCallback;
import license.ids.AdvertisingIdHelper.IdResult;

public final class IdFetchTask implements Runnable {
    public final Context context;
    public final int retries;
    public final IdCallback callback;
    public final AdvertisingIdHelper owner;

    public IdFetchTask(AdvertisingIdHelper owner, Context context, IdCallback callback) {
        this.owner = owner;
        this.context = context;
        // Fixed at 1, so the Firebase ID gets up to two attempts 200 ms apart.
        this.retries = 1;
        this.callback = callback;
    }

    @Override
    public final void run() {
        IdResult result = new IdResult();
        IdCallback callback = this.callback;
        int retries = this.retries;
        AdvertisingIdHelper owner = this.owner;

        {
            Context context = this.context;
            result.advertisingId = AdvertisingIdHelper.getAdvertisingId(context);
            result.firebaseUserId = owner.getFirebaseUserId(retries, context);

            // Posting through the owner's main-looper handler makes the callback run on the main
            // thread, even though fetching ran on a pool thread.
            owner.handler.post(() -> callback.onComplete(result));
        }

    }
}
