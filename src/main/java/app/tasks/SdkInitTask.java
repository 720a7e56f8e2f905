/*
 * A Runnable whose id selects one action for each call to run(). Most ids call a single static
 * entry point of a third-party SDK, while ids 21 to 28 and the default work on shared static state
 * in app-event and purchase-logging classes. Guarded blocks share one pattern: if
 * ReferenceGuard.isTracked returns true the block is skipped, and a Throwable inside is passed to
 * ReferenceGuard.report instead of propagating. The purchase cases read
 * PurchaseTracker.billingObject and end in PurchaseTracker.logPurchases.
 */
package app.tasks;

import app.ads2.AdEventTracker;
import app.fensatix.ReferenceGuard;
import app.eventfilter.EventParamFilter;
import app.eventfilter.EventParamRules;
import app.iap.PurchaseAutoLogger;
import app.iap.PurchaseEventManager;
import app.iap.PurchaseTracker;
import app.ui.support.AppUtilsKt;
import app.util.EnumUtils;

import android.content.Context;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.applovin.impl.a7_2;
import com.facebook.appevents.h_2;
import com.facebook.appevents.i_2;
import com.facebook.appevents.k_2;
import com.facebook.appevents.l_2;
import com.facebook.appevents.o_2;
import com.facebook.internal.B_2;
import com.facebook.internal.C_2;
import com.facebook.internal.d_2;
import com.facebook.internal.u_2;
import com.facebook.internal.x;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.R4_2;
import com.inmobi.media.ga;
import com.inmobi.media.h2;
import com.inmobi.media.kc;
import com.inmobi.media.m3_2;
import com.inmobi.media.oc;
import com.inmobi.media.sd;
import com.inmobi.media.w2_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ironsource.cs;
import com.tapjoy.TapjoyConnectCore;
import com.tapjoy.TapjoyPluginAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInitTask implements Runnable {
    /**
     * Chosen at construction and read on each run(); any id not listed, including negative ones,
     * falls to the default, which starts PurchaseAutoLogger.
     */
    public final int id;

    public SdkInitTask(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                TapjoyConnectCore.e();
                break;
            case 1:
                TapjoyConnectCore.f();
                break;
            case 2:
                TapjoyPluginAPI.a();
                break;
            case 3:
                R4_2.c();
                break;
            case 4:
                ga.c();
                break;
            case 5:
                ga.a();
                break;
            case 6:
                h2.a();
                break;
            case 7:
                kc.b();
                break;
            case 8:
                m3_2.M();
                break;
            case 9:
                m3_2.K();
                break;
            case 10:
                m3_2.O();
                break;
            case 11:
                m3_2.I();
                break;
            case 12:
                oc.f();
                break;
            case 13:
                sd.b();
                break;
            case 14:
                w2_2.a();
                break;
            case 15:
                InMobiSdk.b();
                break;
            case 16:
                InMobiUnifiedIdService.a();
                break;
            case 17:
                int alarmMarker = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 18:
                DtbDeviceRegistration.a();
                break;
            case 19:
                a7_2.c();
                break;
            case 20:
                com.facebook.appevents.c_2.a();
                break;
            case 21:
                if (!ReferenceGuard.isTracked(h_2.class)) {
                    try {
                        // h_2.c is cleared before the flush-behavior check, so it becomes null
                        // even when k_2.EXPLICIT_ONLY makes the code skip the call with o_2.TIMER.
                        h_2.c = null;
                        ScheduledThreadPoolExecutor executor = l_2.c;
                        if (EnumUtils.flushBehavior() != k_2.EXPLICIT_ONLY) {
                            h_2.d(o_2.TIMER);
                        }
                    } catch (Throwable t) {
                        ReferenceGuard.report(h_2.class, t);
                    }
                }
                break;
            case 22:
                if (!ReferenceGuard.isTracked(h_2.class)) {
                    try {
                        // The current h_2.a goes to i_2.s before it is replaced by a new
                        // AdEventTracker(1); swapping these two lines would hand over the new
                        // tracker instead.
                        i_2.s(h_2.a);
                        h_2.a = new AdEventTracker(1);
                    } catch (Throwable t) {
                        ReferenceGuard.report(h_2.class, t);
                    }
                }
                break;
            case 23:
                // Gathers each key's a value into a set so x.f runs once per distinct string; keys
                // stays an empty set when the guard skips or keySet throws, and then nothing is
                // called.
                Set<String> hashSet = new HashSet<>();
                AdEventTracker tracker = h_2.a;
                Set<com.facebook.appevents.b_2> keys = new HashSet<>();
                if (!ReferenceGuard.isTracked(h_2.class)) {
                    try {
                        keys = h_2.a.keySet();
                    } catch (Throwable t) {
                        ReferenceGuard.report(h_2.class, t);
                    }
                }
                for (com.facebook.appevents.b_2 pair : keys) {
                    hashSet.add(pair.a);
                }
                for (String str : hashSet) {
                    x.f(str, true);
                }
                break;
            case 24:
                AtomicBoolean atomicBoolean = C_2.c;
                if (!ReferenceGuard.isTracked(C_2.class)) {
                    try {
                        try {
                            Iterator iterator = C_2.b.iterator();
                            while (iterator.hasNext()) {
                                ((B_2) iterator.next()).a(true);
                            }
                        } finally {
                            // The finally resets C_2.c to false even when one of the a(true) calls
                            // throws; that throwable then reaches the outer catch and is reported.
                            atomicBoolean.set(false);
                        }
                    } catch (Throwable t) {
                        ReferenceGuard.report(C_2.class, t);
                    }
                }
                break;
            case 25:
                cs.g();
                break;
            case 26:
                if (!ReferenceGuard.isTracked(EventParamFilter.class)) {
                    try {
                        d_2 settings = com.facebook.internal.a_2.a(com.facebook.o_2.a());
                        // Proceeds only when no settings are returned or their e flag is false;
                        // otherwise EventParamFilter.enabled is left as it was.
                        if (settings == null || !settings.e) {
                            EventParamFilter filter = EventParamFilter.instance;
                            if (!ReferenceGuard.isTracked(filter)) {
                                try {
                                    x settingsManager = x.a;
                                    u_2 appSettings = x.f(com.facebook.o_2.b(), false);
                                    if (appSettings != null) {
                                        String json = appSettings.k;
                                        if (json != null) {
                                            try {
                                                // Rules are cleared before the JSON is parsed, so
                                                // malformed JSON, whose exception is swallowed, can
                                                // leave the rule set empty or only partly
                                                // registered.
                                                EventParamRules.all().clear();
                                                AppUtilsKt.registerFromJson(new JSONObject(json));
                                            } catch (JSONException ignored) {
                                            }
                                        }
                                    }
                                } catch (Throwable t) {
                                    ReferenceGuard.report(filter, t);
                                }
                            }
                            // Set to true even when the inner block skipped or reported a failure,
                            // since those errors never leave the inner try.
                            EventParamFilter.enabled = true;
                        }
                    } catch (Throwable t) {
                        ReferenceGuard.report(EventParamFilter.class, t);
                    }
                }
                break;
            case 27: {
                Context context = com.facebook.o_2.a();
                PurchaseEventManager manager = PurchaseEventManager.instance;
                // The purchase-history fallback below runs only when no in-app purchases are
                // found.
                ArrayList purchases = PurchaseEventManager.queryInAppPurchases(context, PurchaseTracker.billingObject);
                if (purchases.isEmpty()) {
                    Object billingObject = PurchaseTracker.billingObject;
                    ArrayList history = null;
                    if (!ReferenceGuard.isTracked(PurchaseEventManager.class)) {
                        try {
                            ArrayList empty = new ArrayList();
                            // History is queried only when a billing object exists, the billing
                            // service class loads and it has a getPurchaseHistory method; if any
                            // of these is missing, history is an empty list.
                            if (billingObject != null) {
                                PurchaseEventManager eventManager = PurchaseEventManager.instance;
                                Class<?> billingClass = eventManager.loadBillingClass(context, "com.android.vending.billing.IInAppBillingService");
                                if (billingClass != null && eventManager.findMethod(billingClass, "getPurchaseHistory") != null) {
                                    history = eventManager.filterPurchases(eventManager.queryPurchaseHistory(context, billingObject));
                                } else {
                                    history = empty;
                                }
                            } else {
                                history = empty;
                            }
                        } catch (Throwable t) {
                            ReferenceGuard.report(PurchaseEventManager.class, t);
                        }
                    }
                    // history is still null when the guard skipped the block or the query threw,
                    // so logPurchases can receive null here.
                    purchases = history;
                }
                PurchaseTracker.logPurchases(context, purchases, false);
                break;
            }
            case 28: {
                Context context = com.facebook.o_2.a();
                PurchaseEventManager manager = PurchaseEventManager.instance;
                // In-app purchases are logged first with false; subscriptions queried with the
                // "subs" type are logged after them with true.
                PurchaseTracker.logPurchases(context, PurchaseEventManager.queryInAppPurchases(context, PurchaseTracker.billingObject), false);
                Object billingObject = PurchaseTracker.billingObject;
                ArrayList subscriptions = null;
                if (!ReferenceGuard.isTracked(PurchaseEventManager.class)) {
                    try {
                        PurchaseEventManager eventManager = PurchaseEventManager.instance;
                        // subscriptions stays null when the guard skips the block or the query
                        // throws, and that null is passed to logPurchases.
                        subscriptions = eventManager.filterPurchases(eventManager.queryPurchases(context, billingObject, "subs"));
                    } catch (Throwable t) {
                        ReferenceGuard.report(PurchaseEventManager.class, t);
                    }
                }
                PurchaseTracker.logPurchases(context, subscriptions, true);
                break;
            }
            default:
                if (!ReferenceGuard.isTracked(PurchaseAutoLogger.class)) {
                    try {
                        PurchaseAutoLogger.instance.start();
                    } catch (Throwable t) {
                        ReferenceGuard.report(PurchaseAutoLogger.class, t);
                    }
                }
                break;
        }
    }
}
