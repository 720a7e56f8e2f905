package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Sends a report for one comment through getEpisodeCommentReport. The id is a comment id, not an
 * episode id as in the other comment calls.
 */
public final class EpisodeCommentReportCall extends V8.i_2 implements c9.l_2 {
    public final int $commentId;

    public EpisodeCommentReportCall(final int $commentId, final T8.e $completion) {
        this.$commentId = $commentId;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new EpisodeCommentReportCall(this.$commentId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentReportCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new EpisodeCommentApi().getEpisodeCommentReport(this.$commentId);
    }
}
