/*
 * Shows ad HTML in a WebView with JavaScript on, a transparent background and no scrollbars.
 * loadHtmlOrFetch looks up the page for uri in the static htmlCache and passes a hit to
 * onHtmlLoaded, which loads it against a base URL built from uri's scheme and host. A miss hands a
 * CacheLoadTask to AppUtils.startThread, and a null page posts a Failure result carrying an error
 * JSON. loadUrl and loadDataWithBaseURL are overridden to hand each request to
 * AppUtils.runOnMainThread. The lock, loading and ready fields are shared with ScheduledTask,
 * which repeats the load or reload check.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.amoad.AMoAdLogger;
import com.amoad.Result;
import com.amoad.ResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.velmetro.AdCallbackRouter;
import app.jalrinia.AppUtils;
import app.dispatch.CacheEntryHolder;
import app.tasks.UrlLoadTask;
import app.webview.WebViewClientDelegate;

public final class AdWebView extends WebView {
    /**
     * Shared by every instance and keyed by the full uri string; a null or empty entry counts as a
     * miss.
     */
    public static final HashMap<String, String> htmlCache = new HashMap<>();
    public String currentUrl;
    public final Context context;
    /**
     * ScheduledTask reposts itself here, while mainHandler carries the failure result; both use
     * the no-argument Handler constructor, so the view must be built on a thread that has a
     * Looper.
     */
    public final Handler delayHandler;
    public boolean impressionPending;
    public boolean loading;
    public final Handler mainHandler;
    public boolean pendingLoad;
    public ResultListener resultListener;
    public boolean ready;
    public String referrer;
    public static AdLoaderRegistry sharedState;
    public final AdCallbackRouter reloadTask = new AdCallbackRouter(this, 23);
    public Uri uri;
    public final Object lock = new Object();
    public String lastLoadKey;
    public Loader bridge = null;

    /**
     * callSuperLoadDataWithBaseURL is private, so this static helper is the way for outside code
     * to reach WebView's own method and bypass the override below.
     */
    public static void invokeSuperLoadData(AdWebView adWebView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        adWebView.callSuperLoadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public static void invokeSuperLoadUrl(AdWebView adWebView, String url) {
        adWebView.callSuperLoadUrl(url);
    }

    public AdWebView(Context context) {
        super(context);
        WebViewClientDelegate webViewClient;
        ChromeClient chromeClient;
        webViewClient = new WebViewClientDelegate(this, 2);
        chromeClient = new ChromeClient();
        // This assigns the parameter, so the field holds getContext() rather than the argument
        // passed in.
        context = getContext();
        this.context = context;
        this.mainHandler = new Handler();
        this.delayHandler = new Handler();
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        setBackgroundColor(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOnTouchListener(new TouchListener(this, 3));
        // Pages loaded here can call the JsBridge through the global name android.
        addJavascriptInterface(new JsBridge(this), "android");
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
    }

    /**
     * Levels 2 to 5 map to verbose, debug, info and warn; any other level is dropped.
     */
    public static void logMessage(int i, String str) {
        if (i == 2) {
            AMoAdLogger.getInstance().v(str);
            return;
        }
        if (i == 3) {
            AMoAdLogger.getInstance().d(str);
        } else if (i == 4) {
            AMoAdLogger.getInstance().i(str);
        } else {
            if (i != 5) {
                return;
            }
            AMoAdLogger.getInstance().w(str);
        }
    }

    /**
     * A null page means the download failed; uri must already be set, since its scheme and host
     * are read.
     */
    public final void onHtmlLoaded(String str) {
        if (str != null) {
            loadDataWithBaseURL(androidx.room.a_2.j(this.uri.getScheme(), "://", this.uri.getHost(), "/"), str, "text/html", "UTF-8", null);
        } else {
            this.mainHandler.post(new CacheEntryHolder(this, Result.Failure, parseJson("{\"error\":\"html download failure\"}"), 6));
        }
    }

    public final void loadHtmlOrFetch() {
        // With loading cleared, ScheduledTask's next run calls back into this method unless
        // something sets the flag again.
        this.loading = false;
        this.pendingLoad = false;
        String key = this.uri.toString();
        HashMap<String, String> hashMap = htmlCache;
        String str = hashMap.get(key);
        if (!TextUtils.isEmpty(str)) {
            onHtmlLoaded(str);
        } else {
            // No cached HTML yet: fetch it in the background
            AppUtils.startThread(5, new CacheLoadTask(this, 1));
        }
    }

    @Override // android.webkit.WebView
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Every caller, including onHtmlLoaded, comes through here; the arguments go into a
        // LoadDataTask instead of being loaded directly.
        LoadDataTask loadDataTask = new LoadDataTask(this, baseUrl, data, mimeType, encoding, historyUrl);
        AppUtils.runOnMainThread(this.context, loadDataTask);
    }

    @Override // android.webkit.WebView
    public final void loadUrl(String url) {
        UrlLoadTask urlLoadTask = new UrlLoadTask(this, false, url, 10);
        AppUtils.runOnMainThread(this.context, urlLoadTask);
    }

    /**
     * Only description passes through AdReporter.encode; sid and tag are placed between the
     * literal key pieces as read.
     */
    public static String buildQueryJson(Uri uri) {
        String description = AdReporter.encode(uri.getQueryParameter("description"), "UTF-8");
        String queryParameter = uri.getQueryParameter("sid");
        String queryParameter2 = uri.getQueryParameter("tag");
        return androidx.compose.animation.b_2.t(androidx.compose.runtime.snapshots.a_2.m("{\"description\":\"", description,
                "\", \"sid\":\"", queryParameter, "\", \"tag\":\""), queryParameter2, "\"}");
    }

    /**
     * Malformed text yields an empty JSONObject instead of a JSONException.
     */
    public static JSONObject parseJson(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException unused) {
            return new JSONObject();
        }
    }

    @Override // android.webkit.WebView, android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing the flag first means sendImp is requested once per setting of the flag, on the
        // next draw.
        if (this.impressionPending) {
            this.impressionPending = false;
            ((AdWebView) this.reloadTask.target).loadUrl("javascript:window.amoad.sendImp();");
        }
    }

    private void callSuperLoadUrl(String url) {
        super.loadUrl(url);
    }

    private void callSuperLoadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
