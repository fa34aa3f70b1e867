/*
 * A lazily created singleton that filters events and fans them out to every TrackHandler added by
 * init. sendEvent is the single path: it checks the event name, copies the parameters once, and
 * passes that copy to each handler in registration order. logEvent, trackEvent, track and logEvt
 * are plain aliases of sendEvent, and get and init0 return the same instance as getInstance.
 */
package analytics;

import android.app.Application;

import com.welvelix.common.track.handler.TrackHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.concurrent.ThLogger;

/**
 * Event tracking front: hands each event to every registered TrackHandler. When a whitelist is
 * set (remote config) only its events pass; otherwise events on the blacklist are dropped.
 */
public final class Analytics {

    public static final ThLogger logger = new ThLogger("Analytics");

    /**
     * Volatile for the double-checked locking in getInstance; without it another thread could see
     * a partly built instance.
     */
    private static volatile Analytics instance;

    /**
     * Copy-on-write, so sendEvent can iterate while init adds handlers without
     * ConcurrentModificationException; each event goes to a snapshot of the list.
     */
    public final List<TrackHandler> trackHandlers = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a set assigned on one thread is seen by senders on others; isAllowed reads each
     * into a local so one check uses one set.
     */
    public volatile Set<String> eventWhitelist;
    public volatile Set<String> eventBlacklist;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public static Analytics get() {
        return getInstance();
    }

    public static Analytics init0() {
        return getInstance();
    }

    /**
     * Each handler is initialised before it is added, so an event never reaches an uninitialised
     * handler. Passing the same handler twice adds it twice, and it then receives every event
     * twice.
     */
    public void init(Application application, List<? extends TrackHandler> handlers) {
        for (TrackHandler handler : handlers) {
            handler.init(application);
            trackHandlers.add(handler);
        }
    }

    private boolean isAllowed(String eventName) {
        Set<String> whitelist = eventWhitelist;
        // A whitelist, even an empty one, decides alone: an empty set drops every event and the
        // blacklist is ignored.
        if (whitelist != null) {
            return whitelist.contains(eventName);
        }
        Set<String> blacklist = eventBlacklist;
        // With neither set, every event passes.
        return blacklist == null || !blacklist.contains(eventName);
    }

    public void sendEvent(String eventName, Map<String, ?> params) {
        if (!isAllowed(eventName)) {
            logger.logDebug("Event filtered: " + eventName);
            return;
        }
        // One copy shared by all handlers, so changes the caller makes to its map afterwards do
        // not reach them; a null map stays null.
        Map<String, Object> copy = params == null ? null : new HashMap<>(params);
        for (TrackHandler handler : trackHandlers) {
            handler.trackEvent(eventName, copy);
        }
    }

    public void logEvent(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    public void trackEvent(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    public void track(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    public void logEvt(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    /**
     * Key and value come before the event name; for example logEventWithParam("from", "menu",
     * "open") sends event open with {from=menu}.
     */
    public void logEventWithParam(String key, Object value, String eventName) {
        sendEvent(eventName, Params.of(key, value));
    }

    /** Event parameters built up with add(); map is what gets sent. */
    public static class Params {
        public final HashMap<String, Object> map = new HashMap<>();

        public Params add(String key, Object value) {
            map.put(key, value);
            return this;
        }

        /**
         * Returns a plain mutable HashMap, not a Params.
         */
        public static Map<String, Object> of(String key, Object value) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(key, value);
            return map;
        }

        /** A single value under the key "value". */
        public static Map<String, Object> of(Object value) {
            return of("value", value);
        }
    }

    public static final class EventParams extends Params {
    }
}
