/*
 * Sends an _ae event through an analytics object and blocks until its listener reports that event
 * back or a wait times out. logEvent and onEvent share the latch field, which logEvent sets and
 * clears while holding the lock kept in deleteAdapter. Depending on the constructor used, the same
 * class instead acts as a supplier that assembles a WorkBootstrapper or as a view binding.
 */
package app.data;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.analytics.EventLogger;
import app.analytics.EventReceiver;
import app.crashlytics.session.CrashLogger;
import app.inject.SupplierFactory;
import app.persistence.EventRepository;
import app.scheduling.TaskScheduler;
import app.scheduling.WorkBootstrapper;
import app.sync.SyncGuard;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsEventBridge implements ViewBinding, SupplierFactory, EventLogger, EventReceiver {
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;
    public Object latch;

    /**
     * In analytics setup, database holds the analytics object, insertAdapter the wait unit and
     * deleteAdapter a fresh lock object; latch stays null until logEvent runs.
     */
    public AnalyticsEventBridge(com.google.android.gms.common.api.internal.o_2 analytics, TimeUnit timeUnit) {
        this.deleteAdapter = new Object();
        this.database = analytics;
        this.insertAdapter = timeUnit;
    }

    /**
     * In supplier setup, get() casts all four fields to SupplierFactory, so each argument must be
     * one.
     */
    public AnalyticsEventBridge(Object database, Object insertAdapter, Object deleteAdapter, Object latch){
        this.database = database;
        this.insertAdapter = insertAdapter;
        this.deleteAdapter = deleteAdapter;
        this.latch = latch;
    }

    @Override
    public Object get() {
        return new WorkBootstrapper((Executor) ((SupplierFactory) this.database).get(),
                (EventRepository) ((SupplierFactory) this.insertAdapter).get(),
                (TaskScheduler) ((SupplierFactory) this.deleteAdapter).get(),
                (SyncGuard) ((SupplierFactory) this.latch).get());
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) this.database;
    }

    // Waits up to 500 time units for the listener to report the _ae event.
    @Override
    public void logEvent(Bundle bundle) {
        // The lock lets only one logEvent wait at a time, so at most one latch is pending; onEvent
        // reads latch without taking the lock.
        synchronized (this.deleteAdapter) {
            CrashLogger logger = CrashLogger.instance;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            // The latch exists before the event is sent, so a callback fired during i(bundle)
            // still counts it down.
            this.latch = new CountDownLatch(1);
            ((com.google.android.gms.common.api.internal.o_2) this.database).i(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // With a MILLISECONDS unit from the constructor, the wait lasts half a second.
                if (((CountDownLatch) this.latch).await(500L, (TimeUnit) this.insertAdapter)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn(null, "Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing the latch makes later onEvent calls do nothing until the next logEvent.
            this.latch = null;
        }
    }

    @Override
    public void onEvent(String eventName, Bundle bundle) {
        // A local copy keeps the null check and countDown on the same latch even if logEvent
        // clears the field in between.
        CountDownLatch latch = (CountDownLatch) this.latch;
        if (latch == null) {
            return;
        }
        if ("_ae".equals(eventName)) {
            latch.countDown();
        }
    }
}
