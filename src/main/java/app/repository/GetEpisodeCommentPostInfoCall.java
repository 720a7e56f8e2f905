/*
 * Fetches post info for an episode comment id through EpisodeCommentApi.getEpisodeCommentPostInfo,
 * wrapped in a Kotlin suspend lambda. invoke copies the lambda through create for the given
 * continuation. invokeSuspend then rethrows a failed result and returns the API's answer
 * unchanged.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetEpisodeCommentPostInfoCall extends SuspendLambda implements Function1<Object, Object> {
    public final int commentId;

    public GetEpisodeCommentPostInfoCall(int i, Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The copy reuses the same commentId.
        return new GetEpisodeCommentPostInfoCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentPostInfoCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentPostInfo(this.commentId);
    }
}
