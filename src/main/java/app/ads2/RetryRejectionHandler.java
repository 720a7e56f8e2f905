/*
 * Used when a ThreadPoolExecutor rejects a task; it retries the task rather than dropping it.
 */
package app.ads2;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Both policies wait 100 ms, then resubmit on the rejecting caller's thread; they reject outright
 * once the pool has been shut down.
 */
public final class RetryRejectionHandler implements RejectedExecutionHandler {
    /**
     * Policy 0 and every other value take identical paths, so the value does not change behavior.
     */
    public final int policy;

    public RetryRejectionHandler(int policy) {
        this.policy = policy;
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        switch (policy) {
            case 0:
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before wrapping, so code further up still
                    // sees the interruption.
                    Thread.currentThread().interrupt();
                    throw new RejectedExecutionException(e);
                }
                // The check comes after the sleep because the pool can shut down during the wait.
                if (threadPoolExecutor.isShutdown()) {
                    throw new RejectedExecutionException("Executor has been shut down");
                }
                // If the pool is still full, execute rejects again and re-enters this handler. The
                // caller then stays blocked in 100 ms steps, each retry nesting one more call.
                threadPoolExecutor.execute(runnable);
                break;
            default:
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RejectedExecutionException(e);
                }
                if (threadPoolExecutor.isShutdown()) {
                    throw new RejectedExecutionException("Executor has been shut down");
                }
                threadPoolExecutor.execute(runnable);
                break;
        }
    }
}
