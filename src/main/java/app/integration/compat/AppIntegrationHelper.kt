/*
 * Bundles unrelated adapter logic behind one class whose integer tag selects some of its
 * behaviour. The companion holds static helpers for list merging, view teardown, auth log bundles,
 * event parameters read from views, and reflective setup of in-app purchase tracking, while the
 * instance methods implement callback and factory interfaces. Most reads and writes of the static
 * state of SkuDetailsBridge, PurchaseWrapper and ViewMatcher go through the same ReferenceGuard
 * pattern: call isCrashing first, pass any thrown error to handleThrowable, and treat the value as
 * null in either case. Purchase tracking has to run in a fixed order: first the bridge, then the
 * billing classes and methods, then a built client, and finally storing and starting the wrapper.
 */
package app.integration.compat

import analytics.ApiUtils
import analytics.PointSaleConfig
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.config.ConfigSnapshot
import app.fensatix.ReferenceGuard
import app.errors.UnhandledErrorException
import app.executors.WrappedExecutor
import app.functions.ValueConsumer
import app.handlers.UriHandler
import app.hooks.ErrorHooks
import app.iap.ProxyHandler
import app.iap.PurchaseWrapper
import app.iap.ReflectionUtils
import app.iap.SkuDetailsBridge
import app.links.UriHandlerFactory
import app.mapping.EventMapping
import app.mapping.ParamResolver
import app.network.HttpFetcher
import app.providers.InstanceProvider
import app.rewardedad.RewardedAdWrapper
import app.suppliers.InstanceSupplier
import app.uriroutes.TagFourUriHandler
import app.uripaths.TagEightUriHandler
import app.urilinks.DefaultUriHandler
import app.util4.ViewMatcher
import com.facebook.A_2
import com.facebook.Profile
import com.facebook.internal.I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.C_2
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The tag is fixed at construction and decides what get and createForUri return; the instance is
 * also the monitor used for session creation and for the token bookkeeping.
 */
class AppIntegrationHelper(@JvmField val tag: Int) : ValueConsumer, InstanceSupplier, InstanceProvider, UriHandlerFactory, com.facebook.e, I_2 {

    companion object {
        @JvmField
        var instance: AppIntegrationHelper? = null

        /**
         * Null inputs count as empty, and a new list is returned every time with first's elements
         * ahead of second's. For example, [1, 2] with null gives [1, 2], and null with null gives
         * an empty list.
         */
        @JvmStatic
        fun mergeLists(first: List<*>?, second: List<*>?): ArrayList<Any?> {
            val merged = ArrayList<Any?>()
            if (first != null) {
                merged.addAll(first)
            }
            if (second != null) {
                merged.addAll(second)
            }
            return merged
        }

        @JvmStatic
        fun getValuesFor(map: LinkedHashMap<C_2, List<B_2>>, type: C_2): List<Any?> {
            val trackers = map[type]
            // A type with no entry yields an empty list; otherwise the result keeps the stored
            // order and holds each element's b value.
            return trackers?.map { it.b } ?: emptyList()
        }

        @JvmStatic
        fun dismissActiveView(view: v_2): Boolean {
            val current = g.a.get()
            // Returns false with nothing changed when g.a holds a non-null view other than view;
            // it continues when g.a holds this view or nothing.
            if (current != null && current != view) {
                return false
            }
            g.a = WeakReference(null)
            // When current is null, the parent lookup yields null and nothing is removed, but the
            // remaining fields are still cleared and the activity in g.b is still finished.
            val parent = current?.c?.parent
            val viewGroup = parent as? ViewGroup
            if (viewGroup != null) {
                // The view is removed only if its parent is a ViewGroup; any other parent type
                // leaves it attached while the shared references are still reset.
                viewGroup.removeView(current!!.c)
            }
            g.c = null
            g.f_2 = null
            g.g = null
            // The activity is finished before its weak reference is replaced, so an activity still
            // held at this point is closed rather than just forgotten.
            val activity = g.b.get()
            activity?.finish()
            g.b = WeakReference(null)
            return true
        }

        @JvmStatic
        fun createAuthLogBundle(authLoggerId: String): Bundle {
            val bundle = Bundle()
            // Stamps the current wall-clock time in milliseconds and the given logger id, then
            // sets each other field to an empty string so all seven keys are always present.
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
            bundle.putString("0_auth_logger_id", authLoggerId)
            bundle.putString("3_method", "")
            bundle.putString("2_result", "")
            bundle.putString("5_error_message", "")
            bundle.putString("4_error_code", "")
            bundle.putString("6_extras", "")
            return bundle
        }

        @JvmStatic
        fun initInAppPurchaseTracking(context: Context) {
            // Returns early, with nothing started, whenever the bridge, any billing class or
            // method, or the built client turns out to be unavailable.
            val initialized: AtomicBoolean? = if (!ReferenceGuard.isCrashing(SkuDetailsBridge::class.java)) {
                try {
                    SkuDetailsBridge.initialized
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(SkuDetailsBridge::class.java, e)
                    null
                }
            } else {
                null
            }
            val bridge: SkuDetailsBridge?
            if (initialized?.get() == true) {
                bridge = if (!ReferenceGuard.isCrashing(SkuDetailsBridge::class.java)) {
                    try {
                        SkuDetailsBridge.instance
                    } catch (e: Throwable) {
                        ReferenceGuard.handleThrowable(SkuDetailsBridge::class.java, e)
                        null
                    }
                } else {
                    null
                }
            } else {
                // Resolve the SkuDetailsParams builder of the billing library by reflection
                val paramsClass = ReflectionUtils.getClass("com.android.billingclient.api.SkuDetailsParams")
                // The params class and its nested Builder must both resolve, along with all four
                // builder methods, before a bridge is created and stored; otherwise instance keeps
                // whatever it held.
                val paramsBuilderClass = ReflectionUtils.getClass("com.android.billingclient.api.SkuDetailsParams\$Builder")
                if (paramsClass != null && paramsBuilderClass != null) {
                    val newBuilderMethod = ReflectionUtils.getMethod(paramsClass, "newBuilder")
                    val setTypeMethod = ReflectionUtils.getMethod(paramsBuilderClass, "setType", String::class.java)
                    val setSkusListMethod = ReflectionUtils.getMethod(paramsBuilderClass, "setSkusList", List::class.java)
                    val buildMethod = ReflectionUtils.getMethod(paramsBuilderClass, "build")
                    if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                        val created = SkuDetailsBridge(paramsClass, paramsBuilderClass, newBuilderMethod, setTypeMethod, setSkusListMethod, buildMethod)
                        if (!ReferenceGuard.isCrashing(SkuDetailsBridge::class.java)) {
                            try {
                                SkuDetailsBridge.instance = created
                            } catch (e: Throwable) {
                                ReferenceGuard.handleThrowable(SkuDetailsBridge::class.java, e)
                            }
                        }
                    }
                }
                val initializedFlag: AtomicBoolean? = if (!ReferenceGuard.isCrashing(SkuDetailsBridge::class.java)) {
                    try {
                        SkuDetailsBridge.initialized
                    } catch (e: Throwable) {
                        ReferenceGuard.handleThrowable(SkuDetailsBridge::class.java, e)
                        null
                    }
                } else {
                    null
                }
                // The flag is set even when no bridge was created. A later call then takes the
                // first branch, reads instance back and, if it is still null, returns without
                // retrying the reflection.
                initializedFlag?.set(true)
                bridge = if (!ReferenceGuard.isCrashing(SkuDetailsBridge::class.java)) {
                    try {
                        SkuDetailsBridge.instance
                    } catch (e: Throwable) {
                        ReferenceGuard.handleThrowable(SkuDetailsBridge::class.java, e)
                        null
                    }
                } else {
                    null
                }
            }
            if (bridge == null) {
                return
            }
            // All seven billing classes must resolve; if any one is missing, setup ends here.
            val billingClientClass = ReflectionUtils.getClass("com.android.billingclient.api.BillingClient")
            val purchaseClass = ReflectionUtils.getClass("com.android.billingclient.api.Purchase")
            val purchasesResultClass = ReflectionUtils.getClass("com.android.billingclient.api.Purchase\$PurchasesResult")
            val skuDetailsClass = ReflectionUtils.getClass("com.android.billingclient.api.SkuDetails")
            val historyRecordClass = ReflectionUtils.getClass("com.android.billingclient.api.PurchaseHistoryRecord")
            val skuDetailsListenerClass = ReflectionUtils.getClass("com.android.billingclient.api.SkuDetailsResponseListener")
            val historyListenerClass = ReflectionUtils.getClass("com.android.billingclient.api.PurchaseHistoryResponseListener")
            if (billingClientClass == null || purchasesResultClass == null || purchaseClass == null || skuDetailsClass == null ||
                skuDetailsListenerClass == null || historyRecordClass == null || historyListenerClass == null
            ) {
                return
            }
            val queryPurchasesMethod = ReflectionUtils.getMethod(billingClientClass, "queryPurchases", String::class.java)
            val getPurchasesListMethod = ReflectionUtils.getMethod(purchasesResultClass, "getPurchasesList")
            val purchaseJsonMethod = ReflectionUtils.getMethod(purchaseClass, "getOriginalJson")
            val skuDetailsJsonMethod = ReflectionUtils.getMethod(skuDetailsClass, "getOriginalJson")
            val historyRecordJsonMethod = ReflectionUtils.getMethod(historyRecordClass, "getOriginalJson")
            val bridgeParamsClass: Class<*>? = if (!ReferenceGuard.isCrashing(bridge)) {
                try {
                    bridge.paramsClass
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(bridge, e)
                    null
                }
            } else {
                null
            }
            // The first parameter type for querySkuDetailsAsync comes from the bridge's
            // paramsClass rather than from a fresh lookup, so it matches the params type the
            // bridge builds.
            val querySkuDetailsMethod = ReflectionUtils.getMethod(billingClientClass, "querySkuDetailsAsync", bridgeParamsClass, skuDetailsListenerClass)
            val queryHistoryMethod = ReflectionUtils.getMethod(billingClientClass, "queryPurchaseHistoryAsync", String::class.java, historyListenerClass)
            if (queryPurchasesMethod == null || getPurchasesListMethod == null || purchaseJsonMethod == null || skuDetailsJsonMethod == null ||
                historyRecordJsonMethod == null || querySkuDetailsMethod == null || queryHistoryMethod == null
            ) {
                return
            }
            val clientBuilderClass = ReflectionUtils.getClass("com.android.billingclient.api.BillingClient\$Builder")
            val updatedListenerClass = ReflectionUtils.getClass("com.android.billingclient.api.PurchasesUpdatedListener")
            var billingClient: Any? = null
            if (clientBuilderClass != null && updatedListenerClass != null) {
                val newBuilderMethod = ReflectionUtils.getMethod(billingClientClass, "newBuilder", Context::class.java)
                val enablePendingMethod = ReflectionUtils.getMethod(clientBuilderClass, "enablePendingPurchases")
                val setListenerMethod = ReflectionUtils.getMethod(clientBuilderClass, "setListener", updatedListenerClass)
                val buildMethod = ReflectionUtils.getMethod(clientBuilderClass, "build")
                if (newBuilderMethod != null && enablePendingMethod != null && setListenerMethod != null && buildMethod != null) {
                    // The client is built as newBuilder(context), then setListener with a dynamic
                    // proxy implementing PurchasesUpdatedListener, then enablePendingPurchases,
                    // then build. A null result at any step stops the chain and leaves
                    // billingClient null.
                    val builder = ReflectionUtils.invokeMethod(billingClientClass, newBuilderMethod, null, context)
                    if (builder != null) {
                        val listenerProxy = Proxy.newProxyInstance(updatedListenerClass.classLoader, arrayOf<Class<*>>(updatedListenerClass), ProxyHandler(1))
                        val withListener = ReflectionUtils.invokeMethod(clientBuilderClass, setListenerMethod, builder, listenerProxy)
                        if (withListener != null) {
                            val withPending = ReflectionUtils.invokeMethod(clientBuilderClass, enablePendingMethod, withListener)
                            billingClient = if (withPending == null) null else ReflectionUtils.invokeMethod(clientBuilderClass, buildMethod, withPending)
                        }
                    }
                }
            }
            if (billingClient == null) {
                return
            }
            // Along with the client and context, the wrapper receives every class and method
            // resolved above plus the bridge.
            val wrapper = PurchaseWrapper(
                context, billingClient, billingClientClass, purchasesResultClass, purchaseClass, skuDetailsClass,
                historyRecordClass, skuDetailsListenerClass, historyListenerClass, queryPurchasesMethod, getPurchasesListMethod,
                purchaseJsonMethod, skuDetailsJsonMethod, historyRecordJsonMethod, querySkuDetailsMethod, queryHistoryMethod, bridge
            )
            if (!ReferenceGuard.isCrashing(PurchaseWrapper::class.java)) {
                try {
                    PurchaseWrapper.instance = wrapper
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(PurchaseWrapper::class.java, e)
                }
            }
            // The wrapper is read back through getInstance rather than taken from the local
            // variable, and start is then called on that instance under the guard.
            val current = PurchaseWrapper.getInstance() as PurchaseWrapper
            if (!ReferenceGuard.isCrashing(PurchaseWrapper::class.java)) {
                try {
                    current.start()
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(PurchaseWrapper::class.java, e)
                }
            }
        }

        @JvmStatic
        fun buildEventParameters(mapping: EventMapping?, parent: View, child: View): Bundle {
            val bundle = Bundle()
            // A null mapping produces an empty bundle.
            if (mapping == null) return bundle
            val parameters = Collections.unmodifiableList(mapping.parameters)
            for (parameter in parameters) {
                val value = parameter.value
                val name = parameter.name
                // A non-empty literal value wins and skips the view lookup; a parameter with
                // neither a value nor a path adds nothing to the bundle.
                if (value != null && value.length > 0) {
                    bundle.putString(name, parameter.value)
                    continue
                }
                val path = parameter.path
                if (path.size > 0) {
                    // When pathType is "relative", the lookup gets child and its simple class
                    // name; any other pathType gives it parent, and the arguments 0 and -1 are
                    // passed the same way in both cases.
                    val matchedViews = if (parameter.pathType == "relative") {
                        com.facebook.appevents.g.g(child, path, 0, -1, child.javaClass.simpleName)
                    } else {
                        com.facebook.appevents.g.g(parent, path, 0, -1, parent.javaClass.simpleName)
                    }
                    // Only the first matched node that has a view and non-empty text is used. A
                    // later parameter with the same name overwrites an earlier one in the bundle.
                    for (node in matchedViews) {
                        if (node.view == null) continue
                        val text = ParamResolver.getText(node.view)
                        if (text.length > 0) {
                            bundle.putString(name, text)
                            break
                        }
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun getCache(): ConcurrentHashMap<*, *>? {
            // Returns null both when the guard reports PurchaseWrapper as crashing and when
            // reading detailsMap throws, so callers cannot tell the two apart.
            val crashing = ReferenceGuard.isCrashing(PurchaseWrapper::class.java)
            var map: ConcurrentHashMap<*, *>? = null
            if (!crashing) {
                try {
                    map = PurchaseWrapper.detailsMap
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(PurchaseWrapper::class.java, e)
                }
            }
            return map
        }

        @JvmStatic
        fun getEnabledFlag(): AtomicBoolean? {
            // Uses the same guarded read as getCache, applied to enabledFlag; a null result means
            // the flag could not be read.
            val crashing = ReferenceGuard.isCrashing(PurchaseWrapper::class.java)
            var flag: AtomicBoolean? = null
            if (!crashing) {
                try {
                    flag = PurchaseWrapper.enabledFlag
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(PurchaseWrapper::class.java, e)
                }
            }
            return flag
        }

        @JvmStatic
        fun parseType(type: String?): PointSaleConfig {
            // Scans the cached values in order and returns the first one whose key equals type;
            // with no match, DEFAULT is returned.
            val values = PointSaleConfig.cachedValues.value
            for (candidate in values) {
                if (candidate.key == type) {
                    return candidate
                }
            }
            return PointSaleConfig.DEFAULT
        }
    }

    override fun a(): String = "ig_refresh_token"

    override fun accept(value: Any?) {
        // The value is cast to a nullable Throwable, so a non-Throwable argument throws
        // ClassCastException here. A null value is reported with a new NullPointerException as the
        // cause and "null" at the end of the message.
        val error = value as Throwable?
        ErrorHooks.onError(
            UnhandledErrorException(
                "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error,
                error ?: NullPointerException()
            )
        )
    }

    override fun d(userInfo: JSONObject?) {
        // A null userInfo logs a warning and returns before any Profile is built.
        val id = if (userInfo == null) null else userInfo.optString("id")
        if (userInfo == null || id == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        val link = userInfo.optString("link")
        // Unlike the other fields, profile_picture falls back to null, so a missing picture gives
        // a null Uri instead of parsing a value.
        val picture = userInfo.optString("profile_picture", null)
        val profile = Profile(
            id, userInfo.optString("first_name"), userInfo.optString("middle_name"),
            userInfo.optString("last_name"), userInfo.optString("name"), if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The new Profile is passed on together with true through com.facebook.B_2.d.p().
        com.facebook.B_2.d.p().a(profile, true)
    }

    override fun e(error: com.facebook.j_2?) {
        Log.e("Profile", "Got unexpected exception: $error")
    }

    override fun f(): String = "refresh_access_token"

    override fun get(): Any {
        // The result depends only on tag. Tag 9 gives a new wrapped single-thread executor on
        // every call, 23 gives a fixed string, and any other tag gives ConfigSnapshot(1).
        return when (tag) {
            9 -> WrappedExecutor(Executors.newSingleThreadExecutor(), 0)
            23 -> "com.google.android.datatransport.events"
            else -> ConfigSnapshot(1)
        }
    }

    override fun createForUri(uri: Uri): UriHandler {
        // A new handler is created on every call; tags 4 and 8 have their own handler types, and
        // all other tags share the default.
        return when (tag) {
            4 -> TagFourUriHandler()
            8 -> TagEightUriHandler()
            else -> DefaultUriHandler()
        }
    }

    fun getOrCreateSession(activity: Activity, appKey: String?): RewardedAdWrapper {
        // The unlocked read returns an existing wrapper without locking. The re-check under this
        // instance's monitor stops two callers with the same appKey from both creating and storing
        // a wrapper.
        var wrapper = RewardedAdWrapper.activities[appKey]
        if (wrapper == null) {
            wrapper = synchronized(this) {
                // The activity is used only when a new wrapper is created; an existing entry is
                // returned no matter which activity is passed.
                RewardedAdWrapper.activities[appKey] ?: RewardedAdWrapper(activity, appKey).also { RewardedAdWrapper.activities[appKey] = it }
            }
        }
        return wrapper
    }

    @Synchronized
    fun getCodelessMatcher(): ViewMatcher {
        // Runs under this instance's monitor. A ViewMatcher is created and stored only when none
        // is held, and the method then returns whatever ViewMatcher.instance holds, so repeated
        // calls share one matcher.
        val crashing = ReferenceGuard.isCrashing(ViewMatcher::class.java)
        var matcher: ViewMatcher? = null
        val existing: ViewMatcher? = if (!crashing) {
            try {
                ViewMatcher.instance
            } catch (e: Throwable) {
                ReferenceGuard.handleThrowable(ViewMatcher::class.java, e)
                null
            }
        } else {
            null
        }
        if (existing == null) {
            val created = ViewMatcher()
            if (!ReferenceGuard.isCrashing(ViewMatcher::class.java)) {
                try {
                    ViewMatcher.instance = created
                } catch (e: Throwable) {
                    ReferenceGuard.handleThrowable(ViewMatcher::class.java, e)
                }
            }
        }
        if (!ReferenceGuard.isCrashing(ViewMatcher::class.java)) {
            try {
                matcher = ViewMatcher.instance
            } catch (e: Throwable) {
                ReferenceGuard.handleThrowable(ViewMatcher::class.java, e)
            }
        }
        return matcher as ViewMatcher
    }

    fun logWithBehavior(behavior: A_2, priority: Int, tag: String, string: String) {
        com.facebook.o_2.h(behavior)
    }

    fun logInfo(behavior: A_2, tag: String, string: String) {
        // Delegates with priority 3 and passes tag and string through unchanged.
        logWithBehavior(behavior, 3, tag, string)
    }

    fun markAccessTokenRemoved(accessToken: String) {
        synchronized(this) {
            // The token is recorded in com.facebook.internal.A_2.d with the marker
            // ACCESS_TOKEN_REMOVED only when o_2.h returns false for INCLUDE_ACCESS_TOKENS. The
            // inner lock is on the same object and is reentrant, so it never blocks the thread
            // that already holds the outer one.
            if (!com.facebook.o_2.h(A_2.INCLUDE_ACCESS_TOKENS)) {
                synchronized(this) {
                    com.facebook.internal.A_2.d.put(accessToken, "ACCESS_TOKEN_REMOVED")
                }
            }
        }
    }
}
