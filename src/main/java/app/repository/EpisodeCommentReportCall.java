/*
 * Sends one comment id to EpisodeCommentApi.getEpisodeCommentReport when run as a one-argument
 * coroutine body. Each invoke builds a new instance through create, carrying the same comment id
 * and the caller's continuation, then runs it.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeCommentReportCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $commentId;

    public EpisodeCommentReportCall(final int $commentId, final Continuation $completion) {
        super(1, $completion);
        this.$commentId = $commentId;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new EpisodeCommentReportCall(this.$commentId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentReportCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // A failure delivered as the resume value is rethrown before the request is made.
        ResultKt.throwOnFailure($result);
        return new EpisodeCommentApi().getEpisodeCommentReport(this.$commentId);
    }
}
