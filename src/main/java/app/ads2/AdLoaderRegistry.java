/*
 * Multi-role helper whose source, store and active fields change meaning with the constructor
 * used. The roles are an ad-loader map, a disk-cache editor over a DiskCache and JournalEntry, a
 * two-thread dispatch pool, a network-receiver holder, and a logger factory sharing one queue.
 * Each method casts the fields to the types its role expects, so it must only be called on an
 * instance built by the matching constructor. In the loader role, setupAd validates and persists
 * placement settings and loadAd hands out ads round-robin.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.dispatch.DispatchTask;
import app.shutdown.ShutdownHook;
import app.ui.support.SupportLogger;

import com.amoad.AMoAdLogger;
import com.amoad.AMoAdNativeListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HttpsURLConnection;

import org.slf4j.ILoggerFactory;

public final class AdLoaderRegistry implements ILoggerFactory {
    public static AdLoaderRegistry instance;
    public static AdLoaderRegistry secondaryInstance;
    public boolean active;
    public final Object source;
    public final Object store;

    public AdLoaderRegistry(DiskCache diskCache, JournalEntry journalEntry) {
        this.source = diskCache;
        this.store = journalEntry;
    }

    /**
     * Lazily creates the shared instance in loader-map mode 0; later calls ignore their context.
     */
    public static synchronized AdLoaderRegistry getInstance(Context context) {
        AdLoaderRegistry adLoaderRegistry;
        synchronized (AdLoaderRegistry.class) {
            if (instance == null) {
                instance = new AdLoaderRegistry(context, 0);
            }
            adLoaderRegistry = instance;
        }
        return adLoaderRegistry;
    }

    /**
     * Closes the output stream, then the input stream, then disconnects. Each failure is logged
     * and swallowed so the later steps still run, and a null connection only yields a logged
     * NullPointerException.
     */
    public static void closeStreams(BufferedInputStream bufferedInputStream, BufferedOutputStream bufferedOutputStream, HttpsURLConnection httpsURLConnection) {
        if (bufferedOutputStream != null) {
            try {
                bufferedOutputStream.close();
            } catch (IOException | RuntimeException e) {
                Log.e("C0", "Unable to close the out stream", e);
            }
        }
        if (bufferedInputStream != null) {
            try {
                bufferedInputStream.close();
            } catch (IOException | RuntimeException e) {
                Log.e("C0", "Unable to close the in stream", e);
            }
        }
        try {
            httpsURLConnection.disconnect();
        } catch (RuntimeException e) {
            Log.e("C0", "Unable to close the url connection", e);
        }
    }

    /**
     * Prepares a JSON POST with 10-second timeouts, default-size chunked streaming and the given
     * key in the x-api-key header, then connects. It returns false only on IOException; runtime
     * exceptions propagate.
     */
    public static boolean configureConnection(HttpsURLConnection httpsURLConnection, String str) {
        try {
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setChunkedStreamingMode(0);
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("x-api-key", str);
            httpsURLConnection.connect();
            return true;
        } catch (IOException e) {
            Log.e("C0", "Error in setting the connection parameter:", e);
            return false;
        }
    }

    /**
     * Keeps one loader per key, so the same key always yields the same instance; containsLoader
     * re-enters this lock.
     */
    public final synchronized com.amoad.x getOrCreateLoader(String str) {
        if (!containsLoader(str)) {
            ((HashMap) this.store).put(str, new com.amoad.x((Context) this.source, str));
        }
        return (com.amoad.x) ((HashMap) this.store).get(str);
    }

    @Override
    public final synchronized app.logging.ErrorCode2 getLogger(String str) {
        SupportLogger supportLogger = (SupportLogger) ((HashMap) this.store).get(str);
        if (supportLogger == null) {
            SupportLogger supportLogger2 = new SupportLogger(str, (LinkedBlockingQueue) this.source, this.active);
            ((HashMap) this.store).put(str, supportLogger2);
            supportLogger = supportLogger2;
        }
        return supportLogger;
    }

    /**
     * Throws IllegalStateException unless this object is the entry's current editor. It returns
     * null while the entry is unreadable and otherwise opens clean file 0.
     */
    public FileInputStream openInputStream() throws FileNotFoundException {
        DiskCache diskCache = (DiskCache) this.source;
        synchronized (diskCache) {
            if (((JournalEntry) this.store).editor != this) {
                throw new IllegalStateException();
            }
            JournalEntry journalEntry = (JournalEntry) this.store;
            if (!journalEntry.readable) {
                return null;
            }
            return new FileInputStream(journalEntry.cleanFile(0));
        }
    }

    public void setupAd(String str, int i5, int i10, boolean z10, boolean z11) {
        com.amoad.x orCreateLoader = getOrCreateLoader(str);
        boolean z12 = true;
        // beginIndex must lie in 0..1024 or be exactly -9. interval must be 0 or lie in 2..1024,
        // so interval 1 or 1025 throws.
        if ((i5 >= 0 && i5 <= 1024) || i5 == -9) {
            if (!((i10 < 2 || i10 > 1024) ? false : true) && i10 != 0) {
                z12 = false;
            }
            if (z12) {
                SharedPreferences sharedPreferences = orCreateLoader.c.getSharedPreferences(DeviceIdHasher.hashedDeviceId, 0);
                // Values already saved under begin_index_ or interval_ plus d win over the
                // arguments, which act only as defaults. For example, a stored interval of 5
                // overrides a passed 3.
                orCreateLoader.g = sharedPreferences.getInt("begin_index_" + orCreateLoader.d, i5);
                orCreateLoader.h = orCreateLoader.c.getSharedPreferences(DeviceIdHasher.hashedDeviceId, 0).getInt("interval_" + orCreateLoader.d, i10);
                orCreateLoader.e = z10;
                orCreateLoader.f = z11;
                // Flag i makes only the first valid call schedule u_2 on executor b; later calls
                // just update the settings.
                if (!orCreateLoader.i) {
                    orCreateLoader.i = true;
                    orCreateLoader.b.execute(new com.amoad.u_2(orCreateLoader));
                    return;
                }
                return;
            }
            throw new IllegalArgumentException(MessageFormat.format("広告の表示間隔は0または、2~1024の値を入れてください。(interval={0})", Integer.valueOf(i10)));
        }
        throw new IllegalArgumentException(MessageFormat.format("広告の開始位置は0~1024の値を入れてください。(beginIndex={0})", Integer.valueOf(i5)));
    }

    public void loadAd(String str, com.amoad.D_2 adLoadListener) {
        com.amoad.x orCreateLoader = getOrCreateLoader(str);
        int i5 = 0;
        // Without a prior setupAd, the listener is told Failure at once through b(null, ...).
        if (!orCreateLoader.i) {
            AMoAdLogger.getInstance().w("先にAMoAdNativeManager#prepareAd()を呼んでください。");
            orCreateLoader.b(null, AMoAdNativeListener.Result.Failure, adLoadListener);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ConcurrentLinkedQueue concurrentLinkedQueue = orCreateLoader.a;
        ConcurrentLinkedQueue concurrentLinkedQueue2 = new ConcurrentLinkedQueue();
        // Keep only the items that have not expired yet
        for (AdItem adItem : (ConcurrentLinkedQueue<AdItem>) concurrentLinkedQueue) {
            if (adItem.k > currentTimeMillis) {
                concurrentLinkedQueue2.add(adItem);
            }
        }
        orCreateLoader.a = concurrentLinkedQueue2;
        // Reading and incrementing the counter under the loader's lock gives concurrent calls
        // distinct indexes. A counter at Integer.MAX_VALUE is folded to l % j first, so with j = 5
        // it becomes 2, index 2 is used and l moves to 3.
        synchronized (orCreateLoader) {
            int i10 = orCreateLoader.l;
            if (i10 >= Integer.MAX_VALUE) {
                orCreateLoader.l = i10 % orCreateLoader.j;
            }
            i5 = orCreateLoader.l;
            orCreateLoader.l = i5 + 1;
        }
        AdItem nextItem = orCreateLoader.a(i5);
        // A found item is reported as Success immediately and v_2 is queued. With no item, w_2 is
        // queued with the listener and the chosen index.
        if (nextItem != null) {
            orCreateLoader.b(nextItem, AMoAdNativeListener.Result.Success, adLoadListener);
            orCreateLoader.b.execute(new com.amoad.v_2(orCreateLoader));
        } else {
            orCreateLoader.b.execute(new com.amoad.w_2(orCreateLoader, adLoadListener, i5));
        }
    }

    /**
     * Applies the same editor check as openInputStream but needs no readable state, and writes to
     * dirty file 0 through a stream tied to this editor.
     */
    public ErrorTrackingOutputStream openOutputStream() throws FileNotFoundException {
        ErrorTrackingOutputStream errorTrackingOutputStream;
        DiskCache diskCache = (DiskCache) this.source;
        synchronized (diskCache) {
            if (((JournalEntry) this.store).editor != this) {
                throw new IllegalStateException();
            }
            errorTrackingOutputStream = new ErrorTrackingOutputStream(this, new FileOutputStream(((JournalEntry) this.store).dirtyFile(0)));
        }
        return errorTrackingOutputStream;
    }

    /**
     * Also passes the key to AdReporter.check under the lock.
     */
    public boolean containsLoader(String str) {
        com.amoad.x xVar;
        synchronized (this) {
            AdReporter.check(str);
            xVar = (com.amoad.x) ((HashMap) this.store).get(str);
        }
        return xVar != null;
    }

    /**
     * The task is built outside the lock and submitted only while active is false. Submission
     * errors are logged, not thrown, and an InternalError whose message mentions shutdown gets an
     * extra log line.
     */
    public void executeAsync(String str, String str2, String str3) {
        DispatchTask dispatchTask = new DispatchTask(this, str, str2, str3, 9);
        synchronized (this) {
            try {
                if (!this.active) {
                    ((ExecutorService) this.store).execute(dispatchTask);
                }
            } catch (InternalError e) {
                Log.e("C0", "Internal error in executing the thread", e);
                if (e.getLocalizedMessage().contains("shutdown")) {
                    Log.e("C0", "Got the shutdown signal", e);
                }
            } catch (RuntimeException e2) {
                Log.e("C0", "Error running the thread", e2);
            }
        }
    }

    /**
     * Clears active after unregistering, so a repeat call does nothing instead of unregistering
     * twice.
     */
    public void unregisterReceiver2() {
        if (this.active) {
            ((Context) this.source).unregisterReceiver((app.receivers.NetworkReceiver) this.store);
            this.active = false;
        }
    }

    /**
     * Mode 2 builds the dispatch pool with the raw context and a shutdown hook bound to this. Any
     * other mode builds the loader map with the application context.
     */
    public AdLoaderRegistry(Context context, int i5) {
        switch (i5) {
            case 2:
                this.store = Executors.newFixedThreadPool(2);
                this.source = context;
                this.active = false;
                Runtime.getRuntime().addShutdownHook(new ShutdownHook(this, 1));
                return;
            default:
                this.store = new HashMap();
                this.source = context.getApplicationContext();
                return;
        }
    }

    /**
     * The receiver is created with this, and active starts false.
     */
    public AdLoaderRegistry(Context context, Handler handler, app.receivers.NetworkCallback networkCallback) {
        this.source = context.getApplicationContext();
        this.store = new app.receivers.NetworkReceiver(this, handler, networkCallback);
    }

    public AdLoaderRegistry(String str, String str2, boolean z10) {
        this.store = str;
        this.source = str2;
        this.active = z10;
    }

    /**
     * Starts an empty logger map plus the queue that every logger it creates shares.
     */
    public AdLoaderRegistry() {
        this.active = false;
        this.store = new HashMap();
        this.source = new LinkedBlockingQueue();
    }
}
