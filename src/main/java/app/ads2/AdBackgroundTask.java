/*
 * Runs one of several background jobs chosen by taskType, reading up to four untyped arguments
 * whose meaning depends on that type, so each constructor must put values where the matching case
 * reads them. Type 0 requests infeed ads over HTTP and hands the outcome to the load listener
 * through AppUtils.runOnMainThread. Type 1 builds a native pre-roll view tree in a container and
 * asks AMoAdNativeViewManager to fill it. Types 2 to 6 work through a zzls client: cases 2 to 4
 * call s and w before queuing work with B, case 2 queues a type 6 task of this class, and cases 5
 * and 6 make the remote call themselves.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amoad.AMoAdError;
import com.amoad.AMoAdLogger;
import com.amoad.AMoAdNativeViewManager;
import com.amoad.AMoAdResult;
import com.amoad.AdItem;
import com.amoad.AdList;
import com.amoad.AdResult;
import com.amoad.Analytics;
import com.amoad.InfeedAd;
import com.amoad.InfeedAdLoadListener;
import com.amoad.OnReceiveListener;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzos;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2;

import app.jalrinia.AppUtils;
import app.dispatch.CacheEntryHolder;
import app.measurement.MeasurementQueryTask;
import app.metrics.MeasurementComponent;
import app.util4.MiscUtilsKt;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AdBackgroundTask implements Runnable {
    /**
     * Values 0 to 6 select their own cases; every other value, including 7, goes to the default
     * branch.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Arguments are stored in firstArg to fourthArg in the order given, and i selects the case in
     * run.
     */
    public AdBackgroundTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.taskType = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    /**
     * Unlike the first constructor, the second parameter goes to fourthArg and the rest shift up;
     * flag is not stored. Case 2 uses this form to pass the client, event, string and receiver to
     * a type 6 task.
     */
    public AdBackgroundTask(int i, Object fourthArg, Object firstArg, Object secondArg, Object thirdArg, boolean flag) {
        this.taskType = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Fixes taskType to 2 and places each value where case 2 reads it: receiver in firstArg,
     * string in secondArg, zzbf in thirdArg, service in fourthArg.
     */
    public AdBackgroundTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzdo zzdoVar, zzbf zzbfVar, String str) {
        this.taskType = 2;
        this.firstArg = zzdoVar;
        this.thirdArg = zzbfVar;
        this.secondArg = str;
        this.fourthArg = appMeasurementDynamiteService;
    }

    /**
     * Fixes taskType to 7, handled by the default branch; str goes to secondArg and is later
     * passed to n, while str2 goes to firstArg and is later passed to F with the bundle.
     */
    public AdBackgroundTask(a_2 bridge, String str, String str2, Bundle bundle) {
        this.taskType = 7;
        this.secondArg = str;
        this.firstArg = str2;
        this.thirdArg = bundle;
        this.fourthArg = bridge;
    }

    // taskType selects which job this runnable performs
    @Override
    public final void run() {
        // Declared before the switch so case 6's finally block can deliver it; it stays null when
        // there is no service connection or the remote call throws.
        byte[] bundledData = null;
        switch (this.taskType) {
            case 0:
                int timeout = InfeedAd.a;
                Context context = (Context) this.firstArg;
                // The device ID info supplies store, source and the active flag for the request;
                // secondArg is the string also used to build the override keys below.
                DeviceIdInfo deviceIdInfo = CommonUtilsKt.getDeviceIdInfo(context);
                String store = (String) deviceIdInfo.store;
                boolean active = deviceIdInfo.active;
                String source = (String) deviceIdInfo.source;
                String str = (String) this.secondArg;
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment(context, str, source, store, active, 0);
                // Connect and read timeouts both take InfeedAd.a.
                alertDialogFragment.readTimeout = alertDialogFragment.connectTimeout = InfeedAd.a;
                String url = alertDialogFragment.getUrl();
                AMoAdLogger aMoAdLogger = AMoAdLogger.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append("AdCall[");
                sb.append(url);
                sb.append("]");
                aMoAdLogger.i(sb.toString());
                // The runtime type of the response picks the outcome: IconLabelButtonContent means
                // ads came back, StringLoader means an empty result, and any other type counts as
                // a failure. Each branch logs the url with its own tag.
                ResponseResult response = MiscUtilsKt.executeHttpRequest(alertDialogFragment);
                InfeedAdLoadListener infeedAdLoadListener = (InfeedAdLoadListener) this.thirdArg;
                CacheEntryHolder cacheEntryHolder;
                if (response instanceof IconLabelButtonContent) {
                    IconLabelButtonContent iconLabelButtonContent = (IconLabelButtonContent) response;
                    // Locally configured begin index and interval override the server values
                    String beginIndexKey = androidx.compose.animation.b_2.o(str, "-beginIndex");
                    HashMap hashMap = InfeedAd.c;
                    // Example: if InfeedAd.c maps the beginIndex key to 3, beginIndex is 3
                    // whatever the response says; without the key the response's value is used.
                    // The interval works the same way.
                    int beginIndex = hashMap.containsKey(beginIndexKey) ? ((Integer) hashMap.get(beginIndexKey)).intValue() : iconLabelButtonContent.beginIndex;
                    String intervalKey = androidx.compose.animation.b_2.o(str, "-interval");
                    int interval = hashMap.containsKey(intervalKey) ? ((Integer) hashMap.get(intervalKey)).intValue() : iconLabelButtonContent.interval;
                    ArrayList arrayList = new ArrayList();
                    // Every response item becomes an AdItem, in the response's order.
                    Iterator it = iconLabelButtonContent.items.iterator();
                    while (it.hasNext()) {
                        arrayList.add(new AdItem((ConfigurableButtonUpdater) it.next()));
                    }
                    AdList adList = new AdList(arrayList, beginIndex, interval);
                    AMoAdLogger aMoAdLogger2 = AMoAdLogger.getInstance();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("AdCall-success[");
                    sb2.append(url);
                    sb2.append("]");
                    aMoAdLogger2.i(sb2.toString());
                    AdResult adResult = AdResult.Success;
                    // Without a listener nothing would receive the result, so the task returns
                    // before posting a holder; the empty and failure branches do the same.
                    if (infeedAdLoadListener != null) {
                        cacheEntryHolder = new CacheEntryHolder(infeedAdLoadListener, adList, adResult, false, 4);
                    } else {
                        return;
                    }
                } else if (response instanceof StringLoader) {
                    AMoAdLogger aMoAdLogger3 = AMoAdLogger.getInstance();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("AdCall-empty[");
                    sb3.append(url);
                    sb3.append("]");
                    aMoAdLogger3.i(sb3.toString());
                    AdResult adResult2 = AdResult.Empty;
                    if (infeedAdLoadListener != null) {
                        cacheEntryHolder = new CacheEntryHolder(infeedAdLoadListener, null, adResult2, false, 4);
                    } else {
                        return;
                    }
                } else {
                    AMoAdLogger aMoAdLogger4 = AMoAdLogger.getInstance();
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("AdCall-failure[");
                    sb4.append(url);
                    sb4.append("]");
                    aMoAdLogger4.i(sb4.toString());
                    AdResult adResult3 = AdResult.Failure;
                    if (infeedAdLoadListener != null) {
                        cacheEntryHolder = new CacheEntryHolder(infeedAdLoadListener, null, adResult3, false, 4);
                    } else {
                        return;
                    }
                }
                // The holder carrying listener, list (null unless ads came back) and result is
                // handed with the context to AppUtils.runOnMainThread.
                AppUtils.runOnMainThread(context, cacheEntryHolder);
                return;
            case 1:
                // Builds a FrameLayout tagged com.amoad.NativePreRollTemplate holding a vertical
                // LinearLayout, main image above link button, with an information icon frame over
                // its top-right corner.
                OnReceiveListener onReceiveListener = (OnReceiveListener) this.fourthArg;
                com.amoad.s_2 adRequestParams = (com.amoad.s_2) this.firstArg;
                // c is reported as the sid in the error path, and d travels with it into the
                // manager lookup and the failure result.
                Context context2 = adRequestParams.b;
                String str2 = adRequestParams.d;
                String str3 = adRequestParams.c;
                com.amoad.f adImageLayout = new com.amoad.f(context2);
                adImageLayout.setScaleType(ImageView.ScaleType.FIT_CENTER);
                adImageLayout.setTag("AMoAdNativeViewMainImage");
                Button button = new Button(context2);
                // -1 is opaque white as an ARGB int; the shadow colour -7829368 is 0xFF888888, a
                // grey.
                button.setTextColor(-1);
                button.setShadowLayer(1.0f, 1.0f, 1.0f, -7829368);
                button.setTypeface(Typeface.DEFAULT_BOLD);
                button.setBackgroundDrawable(null);
                button.setTag("AMoAdNativeViewLink");
                // 20dp information icon, pinned to the top-right corner
                int iconSize = (int) (context2.getResources().getDisplayMetrics().density * 20.0f + 0.5f);
                // Example: at density 1.5, 20 × 1.5 + 0.5 = 30.5, cast to 30 px; adding 0.5 before
                // the cast rounds to the nearest pixel.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
                layoutParams.gravity = 53;
                RelativeLayout relativeLayout = new RelativeLayout(context2);
                relativeLayout.setTag("AMoAdNativeViewInformationIcon");
                ViewGroup viewGroup = (ViewGroup) this.secondArg;
                // Removing any earlier template keeps a single pre-roll frame when the same
                // container is filled again; index 0 makes it the first child, drawn beneath the
                // others.
                viewGroup.removeView(viewGroup.findViewWithTag("com.amoad.NativePreRollTemplate"));
                FrameLayout frameLayout = new FrameLayout(context2);
                frameLayout.setTag("com.amoad.NativePreRollTemplate");
                viewGroup.addView(frameLayout, 0, new ViewGroup.LayoutParams(-1, -1));
                LinearLayout linearLayout = new LinearLayout(context2);
                linearLayout.setOrientation(1);
                frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
                // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL.
                layoutParams2.gravity = 49;
                ((LinearLayout.LayoutParams) layoutParams2).width = -1;
                ((LinearLayout.LayoutParams) layoutParams2).height = 0;
                ((LinearLayout.LayoutParams) layoutParams2).weight = 1.0f;
                // Height 0 with weight 1 gives the image all vertical space left after the
                // button's own height.
                linearLayout.addView(adImageLayout, layoutParams2);
                linearLayout.addView(button);
                frameLayout.addView(relativeLayout, layoutParams);
                // The layout listener gets only weak references, so it does not keep the frame or
                // button alive.
                WeakReference weakReference = new WeakReference(frameLayout);
                WeakReference weakReference2 = new WeakReference(button);
                button.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(adRequestParams, weakReference, weakReference2));
                // thirdArg must be a Boolean; when true the image becomes clickable and its
                // touches go to a TouchListener bound to the button.
                if (((Boolean) this.thirdArg).booleanValue()) {
                    adImageLayout.setClickable(true);
                    adImageLayout.setOnTouchListener(new TouchListener(button, 1));
                }
                try {
                    AMoAdNativeViewManager aMoAdNativeViewManager = AMoAdNativeViewManager.getInstance(context2);
                    // The r_2 wrapper gets the request parameters, the caller's listener and the
                    // container, and is passed with the frame and analytics to the manager entry
                    // looked up by c and d.
                    com.amoad.r_2 receiveListenerWrapper = new com.amoad.r_2(adRequestParams, onReceiveListener, viewGroup);
                    Analytics analytics = adRequestParams.a;
                    aMoAdNativeViewManager.a(str3, str2).c(frameLayout, null, receiveListenerWrapper, null, analytics);
                    return;
                } catch (IllegalStateException illegalStateException) {
                    // An IllegalStateException from the manager becomes AMoAdError 4001, whose
                    // message includes the sid, inside a Failure result with d and the container;
                    // with no listener it is dropped.
                    if (onReceiveListener != null) {
                        String format = MessageFormat.format("指定のsidでまだprepareAdされていません。先にprepareAdしてください。（sid={0}）", str3);
                        AMoAdError aMoAdError = new AMoAdError(4001, format, illegalStateException);
                        onReceiveListener.onReceive(str3, new AMoAdResult(AMoAdResult.Result.Failure, str2, viewGroup, aMoAdError));
                        return;
                    }
                    return;
                }
            case 2:
                // c receives 12451000 and the component's context; any non-zero result is logged
                // and the receiver is answered at once with an empty byte array instead of queuing
                // the bundling job.
                zzls client = ((AppMeasurementDynamiteService) this.fourthArg).a.m();
                client.s();
                client.w();
                MeasurementComponent component = client.r();
                int availability = GoogleApiAvailabilityLight.b.c(12451000, ((zzhy) component.owner).a);
                zzdo resultReceiver = (zzdo) this.firstArg;
                if (availability != 0) {
                    client.zzj().j.b("Not bundling data. Service unavailable or out of date");
                    client.r().deliverBytes(resultReceiver, new byte[0]);
                    return;
                }
                // Otherwise the bundling is queued through B as a type 6 task, which answers the
                // receiver itself.
                client.B(new AdBackgroundTask(6, client, (zzbf) this.thirdArg, (String) this.secondArg, resultReceiver, false));
                return;
            case 3:
                // Calls s and w on the client reached through the zzjq's b, then queues an
                // HtmlLoadTask with the AtomicReference, both strings and L(false).
                zzls client2 = ((zzhy) ((zzjq) this.fourthArg).b).m();
                client2.s();
                client2.w();
                client2.B(new HtmlLoadTask(client2, (AtomicReference) this.firstArg, (String) this.secondArg, (String) this.thirdArg, client2.L(false)));
                return;
            case 4:
                // Queues a MeasurementQueryTask with the two strings, L(false) and the zzdo
                // receiver from firstArg.
                zzls client3 = ((AppMeasurementDynamiteService) this.fourthArg).a.m();
                client3.s();
                client3.w();
                zzo zzoVar = client3.L(false);
                String str4 = (String) this.secondArg;
                String str5 = (String) this.thirdArg;
                zzdo zzdoVar = (zzdo) this.firstArg;
                client3.B(new MeasurementQueryTask(client3, str4, str5, zzoVar, zzdoVar));
                return;
            case 5:
                AtomicReference atomicReference = (AtomicReference) this.firstArg;
                // Holding the reference's monitor is required for notify; the finally block
                // notifies even when not connected or when the remote call throws, and then the
                // reference keeps its previous value.
                synchronized (atomicReference) {
                    try {
                        zzgb zzgbVar = ((zzls) this.fourthArg).e;
                        if (zzgbVar == null) {
                            ((zzls) this.fourthArg).zzj().g.b("Failed to get trigger URIs; not connected to service");
                        } else {
                            Preconditions.i((zzo) this.secondArg);
                            atomicReference.set(zzgbVar.a((Bundle) this.thirdArg, (zzo) this.secondArg));
                            ((zzls) this.fourthArg).K();
                        }
                    } catch (RemoteException e) {
                        ((zzls) this.fourthArg).zzj().g.c("Failed to get trigger URIs; remote exception", e);
                    } finally {
                        // Wake up the thread waiting for the result
                        atomicReference.notify();
                    }
                }
                return;
            case 6:
                zzdo zzdoVar2 = (zzdo) this.thirdArg;
                zzls zzlsVar = (zzls) this.fourthArg;
                try {
                    zzgb zzgbVar = zzlsVar.e;
                    if (zzgbVar == null) {
                        zzlsVar.zzj().g.b("Discarding data. Failed to send event to service to bundle");
                    } else {
                        // K is called only when the remote call returned without throwing.
                        bundledData = zzgbVar.o1((zzbf) this.firstArg, (String) this.secondArg);
                        zzlsVar.K();
                    }
                } catch (RemoteException e2) {
                    zzlsVar.zzj().g.c("Failed to send event to the service to bundle", e2);
                } finally {
                    // The receiver always gets an answer, null when bundling failed
                    zzlsVar.r().deliverBytes(zzdoVar2, bundledData);
                }
                return;
            default:
                // Reached for type 7 and every other unhandled value: F turns firstArg, the
                // bundle, "auto" and the current time in milliseconds into a zzbf, Preconditions.i
                // checks it, and n receives it with secondArg.
                a_2 bridge = (a_2) this.fourthArg;
                String str7 = (String) this.secondArg;
                String str8 = (String) this.firstArg;
                Bundle bundle = (Bundle) this.thirdArg;
                zzos zzosVar = ((zznv) bridge.a_5).V();
                zzbf zzbfVar = zzosVar.F(str8, bundle, "auto", ((DefaultClock) ((zznv) bridge.a_5).zzb()).currentTimeMillis(), false);
                Preconditions.i(zzbfVar);
                ((zznv) bridge.a_5).n(zzbfVar, str7);
                return;
        }
    }
}
