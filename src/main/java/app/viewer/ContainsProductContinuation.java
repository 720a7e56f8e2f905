/*
 * Saved state for a suspended BillingManager.containsProduct call; on resume it stores the
 * incoming result and re-enters that static method with this object as its continuation.
 */
package app.viewer;

import app.context.Continuation2;
import app.continuation.SuspendContinuation;

public final class ContainsProductContinuation extends SuspendContinuation {
    public BillingManager savedManager;
    public String savedString;
    public Object result;
    public int label;
    public final BillingManager owner;

    public ContainsProductContinuation(BillingManager billingManager, Continuation2 completion) {
        super(completion);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its other bits, then re-enters containsProduct with
        // a null string argument.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.containsProduct(this.owner, null, this);
    }
}
