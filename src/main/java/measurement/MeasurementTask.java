/*
 * FutureTask serving two owners, chosen by the constructor that sets kind: 0 for a
 * MeasurementExecutor job, 1 for a RoundedSurfaceUpdater callable. For kind 1, done hands the
 * outcome to the updater; for kind 0, setException reports the failure before recording it.
 */
package measurement;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import surface.RoundedSurfaceContent;
import surface.RoundedSurfaceUpdater;

public final class MeasurementTask extends FutureTask {
    public final Object target;
    public final int kind;

    public MeasurementTask (MeasurementExecutor executor, Runnable runnable, Object returns) {
        super(runnable, returns);
        this.kind = 0;
        this.target = executor;
    }

    public MeasurementTask(RoundedSurfaceUpdater updater, Callable callable) {
        super(callable);
        this.kind = 1;
        this.target = updater;
    }

    @Override
    public void done(){
        switch (this.kind) {
            case 0:
                // FutureTask.done does nothing by default, so executor jobs get no completion
                // callback.
                super.done();
                break;
            case 1:
                RoundedSurfaceUpdater updater = (RoundedSurfaceUpdater) this.target;
                if (!isCancelled()) {
                    try {
                        // get does not block here because done runs only after the task has
                        // finished; a cancelled task reports nothing.
                        updater.setResult((RoundedSurfaceContent) get());
                    } catch (InterruptedException | ExecutionException e) {
                        // Both interruption and a failed callable reach the updater as a
                        // RoundedSurfaceContent built from the exception.
                        updater.setResult(new RoundedSurfaceContent(e));
                    }
                }
                return;
        }
    }
	
	@Override
    public void setException(Throwable throwable) {
        switch (kind) {
            case 0:
                Thread.UncaughtExceptionHandler handler = ((MeasurementExecutor) target).tracker.e;
                if (handler != null) {
                    // The handler comes from the executor's tracker; when it is set, the failure
                    // is not logged as well.
                    handler.uncaughtException(Thread.currentThread(), throwable);
                } else if (Log.isLoggable("GAv4", 6)) {
                    // Reached only when no handler is set and GAv4 logging at error level 6 is
                    // enabled.
                    Log.e("GAv4", "MeasurementExecutor: job failed with ".concat(String.valueOf(throwable)));
                }
                // Still records the exception, so get on this future throws ExecutionException.
                super.setException(throwable);
                break;
            default:
                super.setException(throwable);
                break;
        }

    }
}
