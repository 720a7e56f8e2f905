package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class GetEpisodeCommentListCall extends V8.i_2 implements c9.l_2 {
    public final int commentId;
    /**
     * Kept by reference, and create passes the same array on. Changes the caller makes to it later
     * reach every run.
     */
    public final Integer[] commentIds;

    public GetEpisodeCommentListCall(int i, Integer[] numArr, T8.e continuation) {
        super(1, continuation);
        this.commentId = i;
        this.commentIds = numArr;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new GetEpisodeCommentListCall(this.commentId, this.commentIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentListCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        // Both values go to the API in field order: commentId first, then the array.
        return new EpisodeCommentApi().getEpisodeCommentList(this.commentId, this.commentIds);
    }
}
