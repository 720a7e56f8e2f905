/*
 * Sends acceptance of one terms of service version, identified by its captured id, as a suspend
 * lambda. The API result is discarded and the lambda always yields Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.TermsOfServiceApi;

public final class TermsOfServiceAcceptCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $termsId;

    public TermsOfServiceAcceptCall(int termsId, Continuation completion) {
        super(1, completion);
        this.$termsId = termsId;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new TermsOfServiceAcceptCall(this.$termsId, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        // invoke returns its own Unit rather than what invokeSuspend returns, so callers receive
        // no server data.
        TermsOfServiceAcceptCall termsOfServiceAcceptCall = (TermsOfServiceAcceptCall) create((Continuation) completion);
        Unit unit = Unit.INSTANCE;
        termsOfServiceAcceptCall.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TermsOfServiceApi termsOfServiceApi = new TermsOfServiceApi();
        // The return value is ignored. An exception from the call is not caught here and still
        // propagates out of invokeSuspend.
        termsOfServiceApi.termsOfServiceAccept(this.$termsId);
        return Unit.INSTANCE;
    }
}
