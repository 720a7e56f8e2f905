/*
 * Wraps one account-resign request as a Kotlin suspend lambda. The lambda takes only its
 * continuation and returns whatever the API call returns.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.prefs.AppPreferences;
import com.calvotor.mage2.generated.api.AccountApi;

public final class AccountResignCall extends SuspendLambda implements Function1<Object, Object> {

    public AccountResignCall(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Arity stays 1 because invoke receives only the continuation. invoke always runs this
        // fresh copy, never the original instance.
        return new AccountResignCall(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AccountResignCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AccountApi accountApi = new AccountApi();
        // The user id is read from AppPreferences when the lambda runs, not when it is built. If
        // the stored id changes in between, the newer id is the one sent.
        return accountApi.accountResign(AppPreferences.INSTANCE.getUserId());
    }
}
