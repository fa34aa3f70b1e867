/*
 * Converts Android Topics API results, both plain and encrypted, into JSON arrays and starts
 * asynchronous topic fetches. init must run before fetchTopics, because the request and the
 * TopicsCallback it passes to TopicsManager are only built there. The two JSON methods read the
 * topics and encryptedTopics lists and cache each converted entry in a map keyed by the topic
 * object. As a result, a topic seen again is reused instead of rebuilt. Both methods return null
 * rather than an empty array.
 */
package com.fyber.inneractive.sdk.topics;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.util.Base64;

import androidx.privacysandbox.ads.adservices.topics.d_2;
import androidx.privacysandbox.ads.adservices.topics.g_2;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.util.IAContextHolder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.TopicsExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicsCollector {

    /**
     * Entries are keyed by the EncryptedTopic object and are never removed here, so the map grows
     * with each distinct topic converted.
     */
    public final HashMap encryptedTopicJsonCache = new HashMap();
    public final HashMap topicJsonCache = new HashMap();
    public GetTopicsRequest topicsRequest;
    public ArrayList encryptedTopics = new ArrayList();
    public ArrayList topics = new ArrayList();
    /**
     * compareAndSet lets exactly one init call win, even with concurrent callers; later calls keep
     * the first flags and request.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public boolean topicsEnabled;
    public boolean encryptedTopicsEnabled;
    public TopicsCallback topicsCallback;

    public final void init(boolean sendTopics, boolean sendEncrypted) {
        if (initialized.compareAndSet(false, true)) {
            this.topicsEnabled = sendTopics;
            this.encryptedTopicsEnabled = sendEncrypted;
            GetTopicsRequest.Builder builder = g_2.b();
            d_2.e(builder);
            this.topicsRequest = builder.build();
            this.topicsCallback = new TopicsCallback(this);
        }
    }

    /**
     * Each topic becomes {"id","mv","tv"}; for example, a topic with id 10, model version 2 and
     * taxonomy version 1 yields {"id":10,"mv":2,"tv":1}.
     */
    public final JSONArray topicsToJson() {
        if (topics.isEmpty()) {
            return null;
        }

        JSONArray topicsJson = new JSONArray();
        Iterator iterator = topics.iterator();
        while (iterator.hasNext()) {
            Topic context = (Topic) iterator.next();
            JSONObject topicJson;
            if (topicJsonCache.containsKey(context)) {
                topicJson = (JSONObject) topicJsonCache.get(context);
            } else {
                topicJson = null;
                try {
                    topicJson = new JSONObject();
                    topicJson.put("id", context.getTopicId());
                    topicJson.put("mv", context.getModelVersion());
                    topicJson.put("tv", context.getTaxonomyVersion());
                    // The object is cached only after all three puts succeed, so a failed
                    // conversion is retried on the next call.
                    topicJsonCache.put(context, topicJson);
                } catch (Exception e) {
                    IAlog.logException("%sException when convertTopicToJSON called", e, IAlog.logPrefix(this));
                    topicJson = null;
                }
            }

            // A topic whose conversion threw is skipped rather than aborting the whole array.
            if (topicJson != null) {
                topicsJson.put(topicJson);
            }
        }

        // Returns null when every conversion failed, so callers see the same result as for an
        // empty list.
        if (topicsJson.length() > 0) {
            return topicsJson;
        }

        return null;
    }

    // Results are delivered asynchronously to topicsCallback.
    public final void fetchTopics() {
        // Without a base context or a TopicsManager the method returns silently, and
        // topicsCallback is never invoked.
        Context baseContext = IAContextHolder.appContext.getBaseContext();
        if (baseContext != null) {
            TopicsManager topicsManager = baseContext.getSystemService(TopicsManager.class);
            if (topicsManager != null) {
                topicsManager.getTopics(topicsRequest, TopicsExecutor.executor, topicsCallback);
            }
        }
    }

    public final JSONArray encryptedTopicsToJson() {
        if (this.encryptedTopics.isEmpty()) {
            return null;
        }

        JSONArray topicsJson = new JSONArray();
        Iterator iterator = this.encryptedTopics.iterator();
        while (iterator.hasNext()) {
            JSONObject topicJson = null;
            EncryptedTopic context = (EncryptedTopic) iterator.next();
            // The config check runs per entry and also guards cached objects, so when it is off
            // every entry is skipped and the method returns null.
            if (IAConfigManager.encryptedTopicsAllowed()) {
                if (encryptedTopicJsonCache.containsKey(context)) {
                    topicJson = (JSONObject) encryptedTopicJsonCache.get(context);
                } else {
                    try {
                        topicJson = new JSONObject();
                        byte[] byteArray = context.getEncryptedTopic();
                        Object base64String = null;
                        // 10 = Base64.URL_SAFE | Base64.NO_WRAP
                        String value = byteArray == null ? null : Base64.encodeToString(byteArray, 10);
                        // Passing a null value to put removes the key, so a null encrypted array
                        // leaves "et" out of the object.
                        topicJson.put("et", value);
                        topicJson.put("ki", context.getKeyIdentifier());
                        byteArray = context.getEncapsulatedKey();
                        if (byteArray != null) {
                            base64String = Base64.encodeToString(byteArray, 10);
                        }

                        // As with "et", a null encapsulated key leaves "ek" absent rather than
                        // present as JSON null.
                        topicJson.put("ek", base64String);
                        this.encryptedTopicJsonCache.put(context, topicJson);
                    } catch (Exception e) {
                        IAlog.logException("%sException when convertEncryptedTopicToJSON called", e, IAlog.logPrefix(this));
                        topicJson = null;
                    }
                }
            }

            if (topicJson != null) {
                topicsJson.put(topicJson);
            }
        }
        if (topicsJson.length() > 0) {
            return topicsJson;
        }

        return null;
    }
}
