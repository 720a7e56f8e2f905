package app.repository;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Reads the comment mute state for one episode. invoke always runs a fresh copy made by create
 * with the same episode id.
 */
public final class EpisodeCommentMuteCall extends V8.i_2 implements c9.l_2 {
    public final int $episodeId;

    public EpisodeCommentMuteCall(final int $episodeId, final T8.e $completion) {
        this.$episodeId = $episodeId;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new EpisodeCommentMuteCall(this.$episodeId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EpisodeCommentMuteCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new EpisodeCommentApi().getEpisodeCommentMute(this.$episodeId);
    }
}
