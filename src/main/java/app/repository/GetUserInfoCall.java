/*
 * Wraps a user info request as a suspend lambda. The user id string is captured once and passed
 * unchanged to a new UserApi on each run, and that call's result is returned.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.UserApi;

public final class GetUserInfoCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $userId;

    public GetUserInfoCall(String userId, Continuation completion) {
        super(1, completion);
        this.$userId = userId;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The id moves into the copy exactly as given; this class does no check of its own on it.
        return new GetUserInfoCall(this.$userId, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((GetUserInfoCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UserApi userApi = new UserApi();
        return userApi.getUserInfo(this.$userId);
    }
}
