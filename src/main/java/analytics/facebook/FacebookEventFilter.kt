/*
 * Reads a JSON rule set from the fetched app settings into two shared collections, then uses one
 * of them to drop events from outgoing lists. loadDeprecatedRules must run before
 * filterDeprecatedEvents can remove anything, and filtering also needs filterEnabled set to true.
 * Both methods return early while CrashGuard reports this object as crashing.
 */
package analytics.facebook

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.r0_2
import com.facebook.internal.t_2
import crashguard.CrashGuard
import org.json.JSONObject

/**
 * Loads deprecated events and deprecated parameters from the fetched app settings
 * and removes deprecated events from event lists.
 */
object FacebookEventFilter {

    class DeprecatedParamRule(@JvmField val eventName: String, @JvmField var deprecatedParams: List<String>)

    /**
     * Starts false and is never set in this object, so filtering does nothing until other code
     * enables it.
     */
    @JvmField
    var filterEnabled = false
    @JvmField
    val deprecatedEvents = HashSet<String>()
    @JvmField
    val deprecatedRules = ArrayList<DeprecatedParamRule>()

    @Synchronized
    fun loadDeprecatedRules() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            try {
                var settings: t_2? = FetchedAppSettingsManager.f(FacebookSdk.getApplicationId(), false)
                if (settings == null) {
                    return
                }

                val rulesJsonString = settings.o
                if (rulesJsonString == null || rulesJsonString.isEmpty()) {
                    return
                }

                val rulesJson = JSONObject(rulesJsonString)
                // Only the parameter rules are cleared; deprecatedEvents keeps the names added by
                // earlier loads.
                deprecatedRules.clear()

                val iter = rulesJson.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    // Each key is an event name. For example,
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}} adds "a"
                    // to deprecatedEvents and a rule for "b" with params [p]. getJSONObject throws
                    // if a value is not an object, and the catch below then leaves the collections
                    // filled only up to that key.
                    val json = rulesJson.getJSONObject(key)
                    if (json != null) {
                        val isDeprecated = json.optBoolean("is_deprecated_event")
                        if (isDeprecated) {
                            deprecatedEvents.add(key)
                            continue
                        }
                        val deprecatedParamJson = json.optJSONArray("deprecated_param")
                        val deprecatedParams = ArrayList<String>()
                        val rule = DeprecatedParamRule(key, deprecatedParams)
                        if (deprecatedParamJson != null) {
                            rule.deprecatedParams = r0_2.g(deprecatedParamJson)
                        }
                        deprecatedRules.add(rule)
                    }
                }
            } catch (e: Exception) {
                // Settings that cannot be parsed are ignored.
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashGuard.isCrashing(FacebookEventFilter::class.java)) {
            return
        }
        try {
            if (!filterEnabled) {
                return
            }
            // Removing through the iterator edits the caller's list in place without a
            // ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                if (deprecatedEvents.contains(event.name)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(FacebookEventFilter::class.java, e)
        }
    }

}
