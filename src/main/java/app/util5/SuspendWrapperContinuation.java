/*
 * Continuation that, when resumed, stores the result, sets the sign bit of flags and calls
 * target.buildAuthenticatedUrl again with null, false and itself.
 */
package app.util5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.util5.AppUtil;

public final class SuspendWrapperContinuation extends ContinuationImpl {
    // State kept across suspension points.
    public AppUtil savedUtil;
    public String savedString;
    public Object result;
    public int flags;
    public final AppUtil target;

    public SuspendWrapperContinuation(AppUtil target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with MIN_VALUE sets only bit 31, so lower flag bits survive.
        this.flags |= Integer.MIN_VALUE;
        return this.target.buildAuthenticatedUrl(null, false, this);
    }
}
