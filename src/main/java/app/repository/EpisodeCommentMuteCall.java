/*
 * Calls EpisodeCommentApi.getEpisodeCommentMute for a captured episode id from inside a
 * one-argument coroutine body. create copies the id onto a fresh instance bound to the given
 * continuation, and invoke runs that copy with Unit.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeCommentMuteCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $episodeId;

    public EpisodeCommentMuteCall(final int $episodeId, final Continuation $completion) {
        super(1, $completion);
        this.$episodeId = $episodeId;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new EpisodeCommentMuteCall(this.$episodeId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentMuteCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The request runs synchronously and its result is the coroutine's result; nothing here
        // suspends.
        return new EpisodeCommentApi().getEpisodeCommentMute(this.$episodeId);
    }
}
