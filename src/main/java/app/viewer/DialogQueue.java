/*
 * Keeps one process-wide queue of pending dialog jobs and runs the job of the entry at its head.
 * removeByType drops the head only when its type matches, then runs whatever entry is now first.
 */
package app.viewer;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.util3.ParamChecks;

public abstract class DialogQueue {
    public static final LinkedBlockingQueue<TopInitialJob> dialogQueue = new LinkedBlockingQueue<>();

    public static void removeByType(int type) {
        ParamChecks.checkParam(type, "type");
        // Only the head is checked; a matching entry further back stays queued.
        if (!dialogQueue.isEmpty() && CollectionsKt.first(dialogQueue).type == type) {
            dialogQueue.poll();
        }
        invokeHead();
    }

    public static void invokeHead() {
        Function0 function0;
        TopInitialJob first = dialogQueue.peek();
        if (first != null && (function0 = first.job) != null) {
            function0.invoke();
        }
    }
}
