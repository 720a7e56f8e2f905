/*
 * Adds a like to an episode comment by passing commentId to
 * EpisodeCommentApi.getEpisodeCommentLikeAdd, as a Kotlin suspend lambda. invoke copies it through
 * create for the given continuation. invokeSuspend rethrows a failed result before the call.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LikeEpisodeCommentCall extends SuspendLambda implements Function1<Object, Object> {
    public final int commentId;

    public LikeEpisodeCommentCall(int i, Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The copy keeps the same commentId, so every run likes the comment fixed at construction.
        return new LikeEpisodeCommentCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LikeEpisodeCommentCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikeAdd(this.commentId);
    }
}
