package app.ads2;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Both policies behave the same: wait 100 ms, then resubmit on the rejecting caller's thread.
 */
public final class RetryRejectionHandler implements RejectedExecutionHandler {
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
                } catch (InterruptedException unused) {
                }
                // If the pool is still saturated, execute rejects again and calls back into this
                // handler. The caller keeps retrying in this way.
                threadPoolExecutor.execute(runnable);
                break;
            default:
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException unused) {
                }
                threadPoolExecutor.execute(runnable);
                break;
        }
    }
}
