/*
 * Calls AccountApi.preSaveAccount with the captured account and password when run as a
 * one-argument coroutine body. invoke delegates to create, which builds a fresh copy carrying the
 * same two strings and the given continuation, and then runs it.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AccountPreSaveCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $account;
    public final String $password;

    public AccountPreSaveCall(final String $account, final String $password, final Continuation $completion) {
        super(1, $completion);
        this.$account = $account;
        this.$password = $password;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new AccountPreSaveCall(this.$account, this.$password, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((AccountPreSaveCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // Both strings are passed through unchecked, in the order the constructor received them.
        return new AccountApi().preSaveAccount(this.$account, this.$password);
    }
}
