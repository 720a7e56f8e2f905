/*
 * Removes analytics events whose names a settings payload marks as deprecated.
 * loadDeprecatedEvents parses a JSON object keyed by event name into deprecatedEventNames or into
 * DeprecatedParam entries. removeDeprecatedEvents then reads only that name set, so nothing is
 * dropped before a load has run. Both methods give any Throwable to FensaTixHandler instead of
 * rethrowing it.
 */
package analytics3

import com.facebook.appevents.e
import com.facebook.internal.J_2
import com.facebook.internal.x
import com.facebook.o_2
import fensatix.FensaTixHandler
import org.json.JSONObject

/**
 * This class is responsible for filter out events that are deprecated or has deprecated parameters.
 *
 */
object DeprecatedEventFilter {
    /**
     * While false, removeDeprecatedEvents leaves the list unchanged.
     */
    @JvmField
    var enabled = false

    @JvmField
    val deprecatedParams = ArrayList<DeprecatedParam>()

    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * Remove deprecated events.
     *
     * @param events the events
     */
    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<e>) {
        // While FensaTixHandler marks this class as crashing, events pass through unfiltered.
        if (FensaTixHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list can be edited while it is walked; for
            // example [A, B, A] with A deprecated becomes [B].
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                val eventName = event.d
                if (deprecatedEventNames.contains(eventName)) {
                    it.remove()
                }
            }
        } catch (t: Throwable) {
            FensaTixHandler.handleThrowable(DeprecatedEventFilter::class.java, t)
        }
    }

    /**
     * Synchronized so that two loads do not interleave their edits of the shared collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (FensaTixHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // A null result ends the load and leaves the collections as they were.
            val appSettings = x.f(
                o_2.b(),
                false
            ) ?: return
            val eventFilterResponseJSONObject = appSettings.m
            // A null or empty string skips parsing, so the earlier contents stay.
            if (eventFilterResponseJSONObject != null && eventFilterResponseJSONObject.length > 0) {
                val jsonObject = JSONObject(eventFilterResponseJSONObject)
                deprecatedParams.clear()
                for (key in jsonObject.keys()) {
                    val event = jsonObject.getJSONObject(key)
                    if (event != null) {
                        // An entry counts as a deprecated event only when is_deprecated_event is
                        // true. Otherwise, including when the flag is absent, it becomes a
                        // DeprecatedParam whose list stays empty unless deprecated_param is an
                        // array.
                        if (event.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                        } else {
                            val deprecatedParamsJSONArray =
                                event.optJSONArray("deprecated_param")
                            val param = DeprecatedParam()
                            param.eventName = key
                            param.deprecatedParams = ArrayList()
                            if (deprecatedParamsJSONArray != null) {
                                param.deprecatedParams =
                                    J_2.f(deprecatedParamsJSONArray)
                            }
                            deprecatedParams.add(param)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            FensaTixHandler.handleThrowable(this, t)
        }
    }
}
