/*
 * Runs measurement jobs one at a time from an unbounded queue, on threads made by
 * MeasurementThreadFactory. newTaskFor wraps runnables in a MeasurementTask that keeps this
 * executor, so failures reach the tracker's handler or the log.
 */
package measurement;

import com.google.android.gms.analytics.zzr;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementExecutor extends ThreadPoolExecutor {
    public final zzr tracker;

    public MeasurementExecutor(zzr tracker) {
        super(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.tracker = tracker;
        setThreadFactory(new MeasurementThreadFactory());
        // Lets the only thread exit after one idle minute.
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object returns) {
        MeasurementTask measurementTask = new MeasurementTask(this, runnable, returns);
        return measurementTask;
    }
}
