/*
 * Joins two tasks into one result task whose outcome is driven by a single callback attached to
 * both inputs.
 */
package app.tasks2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.callback2.TaggedCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskCombiner {
    public static final androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(1);

    public static Task firstCompleted(Task task1, Task task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Built on the token, so cancelling that source also cancels the returned task.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        TaggedCallback taggedCallback = new TaggedCallback(taskCompletionSource, atomicBoolean, cancellationTokenSource, 18);
        androidx.arch.core.executor.a_2 executor2 = executor;
        // Both inputs reuse one callback, so they share its flag, completion source and
        // cancellation source.
        task1.continueWithTask(executor2, taggedCallback);
        task2.continueWithTask(executor2, taggedCallback);
        return taskCompletionSource.getTask();
    }
}
