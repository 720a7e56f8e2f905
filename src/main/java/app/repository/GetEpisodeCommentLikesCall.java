package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches the likes for the comment whose id is stored in commentId.
 */
public final class GetEpisodeCommentLikesCall extends V8.i_2 implements c9.l_2 {
    public final int commentId;

    public GetEpisodeCommentLikesCall(int i, T8.e continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The new instance carries the same commentId, so every run asks for the id fixed at
        // construction.
        return new GetEpisodeCommentLikesCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentLikesCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikes(this.commentId);
    }
}
