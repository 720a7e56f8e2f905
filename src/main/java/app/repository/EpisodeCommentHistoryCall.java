/*
 * Fetches a page of comment history for one episode through
 * EpisodeCommentApi.getEpisodeCommentHistory as a one-argument coroutine body. create passes on
 * only the episode id and page; the constructor sets the page size back to 100 every time.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeCommentHistoryCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $episodeId;
    public final int $page;
    public final int pageSize;

    public EpisodeCommentHistoryCall(final int $episodeId, final int $page, final Continuation $completion) {
        super(1, $completion);
        this.$episodeId = $episodeId;
        this.pageSize = 100;
        this.$page = $page;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new EpisodeCommentHistoryCall(this.$episodeId, this.$page, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentHistoryCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The argument order is episode, size, page: episode 5, page 2 requests
        // getEpisodeCommentHistory(5, 100, 2). The API result is returned as the coroutine result.
        return new EpisodeCommentApi().getEpisodeCommentHistory(this.$episodeId, this.pageSize, this.$page);
    }
}
