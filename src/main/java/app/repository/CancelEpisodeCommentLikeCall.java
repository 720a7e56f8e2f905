/*
 * Cancels a like on an episode comment by passing commentId to
 * EpisodeCommentApi.getEpisodeCommentLikeCancel. invoke copies the lambda through create for the
 * supplied continuation. invokeSuspend then rethrows a failed result before making the call and
 * returns what the call gives back.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CancelEpisodeCommentLikeCall extends SuspendLambda implements Function1<Object, Object> {
    public final int commentId;

    public CancelEpisodeCommentLikeCall(int i, Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The copy keeps the same commentId, so every invoke sends the id fixed at construction.
        return new CancelEpisodeCommentLikeCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CancelEpisodeCommentLikeCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikeCancel(this.commentId);
    }
}
