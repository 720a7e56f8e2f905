package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class EpisodeCommentHistoryCall extends V8.i_2 implements c9.l_2 {
    public final int $episodeId;
    public final int $page;
    public final int pageSize;

    public EpisodeCommentHistoryCall(final int $episodeId, final int $page, final T8.e $completion) {
        this.$episodeId = $episodeId;
        // Page size is fixed at 100 and never taken from callers, so create always rebuilds with
        // 100.
        this.pageSize = 100;
        this.$page = $page;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new EpisodeCommentHistoryCall(this.$episodeId, this.$page, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentHistoryCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        // Argument order is episode id, page size, then page.
        return new EpisodeCommentApi().getEpisodeCommentHistory(this.$episodeId, this.pageSize, this.$page);
    }
}
