/*
 * Reads the likes on an episode comment through EpisodeCommentApi.getEpisodeCommentLikes, as a
 * Kotlin suspend lambda. invoke copies the lambda through create for the given continuation, and
 * invokeSuspend rethrows a failed result before making the call.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetEpisodeCommentLikesCall extends SuspendLambda implements Function1<Object, Object> {
    public final int commentId;

    public GetEpisodeCommentLikesCall(int i, Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetEpisodeCommentLikesCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentLikesCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The id fixed at construction is the only argument, and the API's result is returned
        // unchanged.
        return new EpisodeCommentApi().getEpisodeCommentLikes(this.commentId);
    }
}
