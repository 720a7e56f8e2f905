/*
 * Continuation that runs in the empty context and, when resumed, stores the result and drops its
 * completion reference instead of passing the result on.
 */
package app.core;

import app.context.Continuation2;
import app.context.CoroutineContext;
import app.context.EmptyContext;
import app.functions.Function3;

public final class ResultContinuation implements Continuation2 {
    public Object result;
    public Object receiver;
    public Function3 block;
    public Continuation2 completion;

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.completion = null;
        this.result = obj;
    }
}
