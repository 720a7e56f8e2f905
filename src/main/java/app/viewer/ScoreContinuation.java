/*
 * Saved state for a suspended EventUrlResolver.resolveEventUrl call; resuming stores the result,
 * sets the sign bit of label and re-enters that method with null arguments and this continuation.
 */
package app.viewer;

import app.context.Continuation2;
import app.continuation.SuspendContinuation;
import app.functions.Function1;

public final class ScoreContinuation extends SuspendContinuation {
    public int label;
    public Object result;
    public final EventUrlResolver resolver;
    public Function1 callback;

    public ScoreContinuation(EventUrlResolver eventUrlResolver, Continuation2 completion) {
        super(completion);
        this.resolver = eventUrlResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolveEventUrl(null, null, this);
    }
}
