package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches the post info for the id held in commentId.
 */
public final class GetEpisodeCommentPostInfoCall extends V8.i_2 implements c9.l_2 {
    public final int commentId;

    public GetEpisodeCommentPostInfoCall(int i, T8.e continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The new instance keeps commentId, so every run asks about the same id given at
        // construction.
        return new GetEpisodeCommentPostInfoCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentPostInfoCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new EpisodeCommentApi().getEpisodeCommentPostInfo(this.commentId);
    }
}
