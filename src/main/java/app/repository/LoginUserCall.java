/*
 * Wraps a login request as a suspend lambda. A login id and a password are captured and passed in
 * that order to a new UserApi on each run, and the call's result is returned unchanged.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.UserApi;

public final class LoginUserCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $loginId;
    /**
     * Kept as a plain String field for as long as this instance and its copies live.
     */
    public final String $password;

    public LoginUserCall(String loginId, String password, Continuation completion) {
        super(1, completion);
        this.$loginId = loginId;
        this.$password = password;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Both credentials move into the copy that invoke runs.
        return new LoginUserCall(this.$loginId, this.$password, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoginUserCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UserApi userApi = new UserApi();
        return userApi.loginUser(this.$loginId, this.$password);
    }
}
