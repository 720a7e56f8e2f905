package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Withdraws a like from one comment. It is the counterpart of LikeEpisodeCommentCall.
 */
public final class CancelEpisodeCommentLikeCall extends V8.i_2 implements c9.l_2 {
    public final int commentId;

    public CancelEpisodeCommentLikeCall(int i, T8.e continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The new instance keeps commentId, so each run cancels the like on the same comment.
        return new CancelEpisodeCommentLikeCall(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CancelEpisodeCommentLikeCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikeCancel(this.commentId);
    }
}
