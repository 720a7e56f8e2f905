/*
 * Runs work on an executor service, either in order through a task chain via enqueue, or directly
 * via execute, which bypasses that chain.
 */
package app.tasks2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executorService;
    public final Object lock = new Object();
    public Task tail;

    public SerialExecutor(ExecutorService executorService) {
        this.executorService = executorService;
        // An already finished task, so the first enqueued item runs without waiting.
        this.tail = Tasks.forResult(null);
    }

    // Chains the runnable after the previously queued work so queued runnables run one after another.
    public final Task enqueue(Runnable r) {
        Task task;
        // The lock stops two callers from chaining onto the same tail.
        synchronized (this.lock) {
            this.tail = this.tail.continueWithTask(this.executorService, new DialogShownTracker(r, 1));
            task = this.tail;
        }
        return task;
    }

    @Override
    public final void execute(Runnable r) {
        this.executorService.execute(r);
    }
}
