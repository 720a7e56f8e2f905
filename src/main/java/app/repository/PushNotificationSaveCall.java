/*
 * Saves the push notification setting through UserApi.savePushNotification as a one-argument
 * coroutine body. create copies the captured flag onto a new instance for each continuation, and
 * invoke runs it immediately.
 */
package app.repository;

import com.calvotor.mage2.generated.api.UserApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PushNotificationSaveCall extends SuspendLambda implements Function1<Object, Object> {
    public final boolean $enabled;

    public PushNotificationSaveCall(final boolean $enabled, final Continuation $completion) {
        super(1, $completion);
        this.$enabled = $enabled;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new PushNotificationSaveCall(this.$enabled, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((PushNotificationSaveCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The boolean is sent as an int, true as 1 and false as 0, and the API result is returned
        // unchanged.
        return new UserApi().savePushNotification(this.$enabled ? 1 : 0);
    }
}
