/*
 * Requests an episode comment list through EpisodeCommentApi from a Kotlin suspend lambda, passing
 * an int id and an Integer array. invoke copies the lambda through create and runs invokeSuspend.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetEpisodeCommentListCall extends SuspendLambda implements Function1<Object, Object> {
    public final int commentId;
    public final Integer[] commentIds;

    public GetEpisodeCommentListCall(int i, Integer[] numArr, Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
        this.commentIds = numArr;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The copy shares the commentIds array reference, so later changes the caller makes to
        // that array reach the request.
        return new GetEpisodeCommentListCall(this.commentId, this.commentIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentListCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both values are passed as they are, with no conversion or null check here.
        return new EpisodeCommentApi().getEpisodeCommentList(this.commentId, this.commentIds);
    }
}
