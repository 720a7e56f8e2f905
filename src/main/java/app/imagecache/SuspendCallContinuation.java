/*
 * Saved state for a suspended ImageCache.awaitLoadingFinished call. On resume it stores the
 * result, sets label's sign bit to mark the resumption, and calls that method again with itself.
 */
package app.imagecache;

import app.context.Continuation2;

public final class SuspendCallContinuation extends app.coroutines.BaseContinuation {
    public String key;
    public int label;
    public Object result;
    public int retryCount;
    public int attempt;
    public long timestamp;

    public SuspendCallContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ImageCache.awaitLoadingFinished(null, this);
    }
}
