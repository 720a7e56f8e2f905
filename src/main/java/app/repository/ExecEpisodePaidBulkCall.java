package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class ExecEpisodePaidBulkCall extends V8.i_2 implements c9.l_2 {
    /**
     * Kept by reference, and create passes the same array on. Changes the caller makes to it after
     * construction reach every run.
     */
    public final int[] episodeIds;
    public final int bookId;
    public final int tier;
    public final boolean useCoupon;
    public final int paymentType;

    public ExecEpisodePaidBulkCall(int[] iArr, int i, int i6, boolean z6, int i7, T8.e continuation) {
        super(1, continuation);
        this.episodeIds = iArr;
        this.bookId = i;
        this.tier = i6;
        this.useCoupon = z6;
        this.paymentType = i7;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new ExecEpisodePaidBulkCall(this.episodeIds, this.bookId, this.tier, this.useCoupon, this.paymentType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecEpisodePaidBulkCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        // useCoupon is sent as 1 for true and 0 for false. bookId, tier and paymentType are sent
        // unchanged, in field order.
        return new EpisodeApi().execEpisodePaidBulk(P8.s_2.k0(this.episodeIds), this.bookId, this.tier, this.useCoupon ? 1 : 0, this.paymentType);
    }
}
