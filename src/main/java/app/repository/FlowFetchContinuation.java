/*
 * Saves the state of a suspended PointSaleChecker.check call (a checker, a Context, an Iterator,
 * the last result and a label) so that resuming re-enters check with it.
 */
package app.repository;

import android.content.Context;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import pointsale.PointSaleChecker;

public final class FlowFetchContinuation extends ContinuationImpl {
    public PointSaleChecker checker;
    public Context L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final PointSaleChecker this$0;

    public FlowFetchContinuation(PointSaleChecker pointSaleChecker, Continuation continuation) {
        super(continuation);
        this.this$0 = pointSaleChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering check with a null Context.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.check(null, this);
    }
}
