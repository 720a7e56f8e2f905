package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Loads the latest comments for an episode. The page passes through unchanged and, unlike the
 * history call, no page size is sent.
 */
public final class EpisodeCommentLatestCall extends V8.i_2 implements c9.l_2 {
    public final int $episodeId;
    public final int $page;

    public EpisodeCommentLatestCall(final int $episodeId, final int $page, final T8.e $completion) {
        this.$episodeId = $episodeId;
        this.$page = $page;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new EpisodeCommentLatestCall(this.$episodeId, this.$page, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentLatestCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new EpisodeCommentApi().getEpisodeCommentLatest(this.$episodeId, this.$page);
    }
}
