/*
 * Runs EpisodeCommentApi.getEpisodeCommentLikeNotice as a one-argument coroutine body that
 * captures no data.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeCommentLikeNoticeCall extends SuspendLambda implements Function1<Object, Object> {
    public EpisodeCommentLikeNoticeCall(final int arity, final Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        // Whatever arity the first instance was built with, every copy made here uses arity 1,
        // matching Function1.
        return new EpisodeCommentLikeNoticeCall(1, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentLikeNoticeCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // A failed resume value is rethrown above; otherwise the request result is returned
        // directly.
        return new EpisodeCommentApi().getEpisodeCommentLikeNotice();
    }
}
