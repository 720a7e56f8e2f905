package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Pays for one episode within a book, optionally with a ticket.
 */
public final class ExecEpisodePaidCall extends V8.i_2 implements c9.l_2 {
    public final int episodeId;
    public final int bookId;
    public final boolean useTicket;
    public final int paymentType;

    public ExecEpisodePaidCall(int i, int i6, boolean z6, int i7, T8.e continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.bookId = i6;
        this.useTicket = z6;
        this.paymentType = i7;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new ExecEpisodePaidCall(this.episodeId, this.bookId, this.useTicket, this.paymentType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecEpisodePaidCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        // useTicket is sent as 1 for true and 0 for false. The arguments go in field order:
        // episodeId, bookId, flag, paymentType.
        return new EpisodeApi().execEpisodePaid(this.episodeId, this.bookId, this.useTicket ? 1 : 0, this.paymentType);
    }
}
