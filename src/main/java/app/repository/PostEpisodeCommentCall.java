/*
 * Posts a comment text on an episode through EpisodeCommentApi.getEpisodeCommentPost, wrapped as a
 * Kotlin suspend lambda. invoke copies it through create for the given continuation, then runs
 * invokeSuspend, which returns the API result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PostEpisodeCommentCall extends SuspendLambda implements Function1<Object, Object> {
    public final String comment;
    public final int episodeId;

    /**
     * The constructor takes the episode id first and the comment last, with the continuation
     * between them; create keeps that order.
     */
    public PostEpisodeCommentCall(int i, Continuation continuation, String str) {
        super(1, continuation);
        this.episodeId = i;
        this.comment = str;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new PostEpisodeCommentCall(this.episodeId, continuation, this.comment);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PostEpisodeCommentCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The API takes the episode id before the text.
        return new EpisodeCommentApi().getEpisodeCommentPost(this.episodeId, this.comment);
    }
}
