/*
 * Requests the latest comments of one episode through EpisodeCommentApi.getEpisodeCommentLatest as
 * a one-argument coroutine body. invoke routes through create, which copies the episode id and
 * page onto a new instance for the supplied continuation before running it.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeCommentLatestCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $episodeId;
    public final int $page;

    public EpisodeCommentLatestCall(final int $episodeId, final int $page, final Continuation $completion) {
        super(1, $completion);
        this.$episodeId = $episodeId;
        this.$page = $page;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new EpisodeCommentLatestCall(this.$episodeId, this.$page, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentLatestCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // Unlike the history call, no page size is sent; episode 5, page 1 becomes
        // getEpisodeCommentLatest(5, 1).
        return new EpisodeCommentApi().getEpisodeCommentLatest(this.$episodeId, this.$page);
    }
}
