/*
 * Runs AccountApi.presaveAccountEmail with a captured account and confirmation string as a
 * one-argument coroutine body. create copies both strings into a fresh instance bound to the given
 * continuation, and invoke builds that instance and runs its invokeSuspend straight away.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AccountEmailPreSaveCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $account;
    public final String $confirmation;

    public AccountEmailPreSaveCall(final String $account, final String $confirmation, final Continuation $completion) {
        super(1, $completion);
        this.$account = $account;
        this.$confirmation = $confirmation;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new AccountEmailPreSaveCall(this.$account, this.$confirmation, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((AccountEmailPreSaveCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // A failure passed in as the resume value is rethrown here, so the API request is not sent
        // in that case.
        ResultKt.throwOnFailure($result);
        return new AccountApi().presaveAccountEmail(this.$account, this.$confirmation);
    }
}
