/*
 * Completion listener for two unrelated tasks, picked by type, with target and topic cast per
 * type. Type 0 finishes a PushManager topic unsubscribe, and any other value delivers an
 * AdvertisingIdHelper result through a latch.
 */
package push;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import license.ids.AdvertisingIdHelper;

public final class TopicUnsubscribeListener implements OnCompleteListener {
    public final int type;
    public final Object target;
    /**
     * Holds the topic string for type 0 and a CountDownLatch for every other type.
     */
    public final Object topic;
    public TopicUnsubscribeListener(int type, Object target, Object topic) {
        this.type = type;
        this.target = target;
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task task) {
        String topic;
        PushManager pushManager;
        switch (this.type) {

            default: {
                AdvertisingIdHelper advertisingIdHelper = (AdvertisingIdHelper) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.topic;
                // On failure, userId keeps its previous value.
                if (task.isSuccessful()) {
                    advertisingIdHelper.userId = (String) task.getResult();
                }
                // Counted down whether or not the task succeeded, so a thread waiting on the latch
                // is released either way.
                countDownLatch.countDown();
                return;
            }
            case 0: {
                pushManager = (PushManager) this.target;
                topic = (String) this.topic;
                // Only success removes the topic from the pending store, and the store is
                // rewritten only when the topic was present. A failure leaves the topic there for
                // the next start to retry.
                if (task.isSuccessful()) {
                    PushManager.LOG.logDebug("Unsubscribe the topic " + topic + " succeeded");
                    Context context = pushManager.context;
                    ArrayList<String> arrayList = PendingTopicStore.loadPendingTopics(context);
                    if (arrayList.remove(topic)) {
                        PendingTopicStore.savePendingTopics(context, arrayList);
                    }
                } else {
                    PushManager.LOG.logError("Unsubscribe the topic " + topic + " failed", null);
                }
                return;
            }
        }
    }
}
