package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class PostEpisodeCommentCall extends V8.i_2 implements c9.l_2 {
    public final String comment;
    public final int episodeId;

    /**
     * The comment text comes last, after the continuation, so the argument order differs from the
     * field order.
     */
    public PostEpisodeCommentCall(int i, T8.e continuation, String str) {
        super(1, continuation);
        this.episodeId = i;
        this.comment = str;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // Must keep the constructor order: episodeId, then continuation, then comment.
        return new PostEpisodeCommentCall(this.episodeId, continuation, this.comment);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PostEpisodeCommentCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new EpisodeCommentApi().getEpisodeCommentPost(this.episodeId, this.comment);
    }
}
