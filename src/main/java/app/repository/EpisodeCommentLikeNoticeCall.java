package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches like notices with no arguments. create always rebuilds with arity 1, whatever arity the
 * original was given.
 */
public final class EpisodeCommentLikeNoticeCall extends V8.i_2 implements c9.l_2 {
    public EpisodeCommentLikeNoticeCall(final int arity, final T8.e $completion) {
        super(arity, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new EpisodeCommentLikeNoticeCall(1, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentLikeNoticeCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new EpisodeCommentApi().getEpisodeCommentLikeNotice();
    }
}
