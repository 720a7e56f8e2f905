/*
 * Sends acceptance of one privacy policy, identified by its captured id, as a suspend lambda. The
 * API result is discarded and the lambda always yields Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.PrivacyPolicyApi;

public final class PrivacyPolicyAcceptCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $policyId;

    public PrivacyPolicyAcceptCall(int policyId, Continuation completion) {
        super(1, completion);
        this.$policyId = policyId;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new PrivacyPolicyAcceptCall(this.$policyId, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        // invoke returns its own Unit rather than what invokeSuspend returns, so callers receive
        // no server data.
        PrivacyPolicyAcceptCall privacyPolicyAcceptCall = (PrivacyPolicyAcceptCall) create((Continuation) completion);
        Unit unit = Unit.INSTANCE;
        privacyPolicyAcceptCall.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrivacyPolicyApi privacyPolicyApi = new PrivacyPolicyApi();
        // The return value is ignored. An exception from the call is not caught here and still
        // propagates out of invokeSuspend.
        privacyPolicyApi.privacyPolicyAccept(this.$policyId);
        return Unit.INSTANCE;
    }
}
