/*
 * Pays for several episodes of one book in a single EpisodeApi request, run as a Kotlin suspend
 * lambda. invoke copies the lambda through create and runs invokeSuspend, which converts the
 * arguments to the API's forms.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;

public final class ExecEpisodePaidBulkCall extends SuspendLambda implements Function1<Object, Object> {
    public final int[] episodeIds;
    public final int bookId;
    public final int tier;
    public final boolean useCoupon;
    public final int paymentType;

    public ExecEpisodePaidBulkCall(int[] iArr, int i, int i6, boolean z6, int i7, Continuation continuation) {
        super(1, continuation);
        this.episodeIds = iArr;
        this.bookId = i;
        this.tier = i6;
        this.useCoupon = z6;
        this.paymentType = i7;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The copy holds the same episodeIds array, not a clone, so changes the caller makes to it
        // before the call are sent.
        return new ExecEpisodePaidBulkCall(this.episodeIds, this.bookId, this.tier, this.useCoupon, this.paymentType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecEpisodePaidBulkCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // toTypedArray boxes the ids into a new Integer array, so {3, 4} becomes Integer[]{3, 4};
        // useCoupon is sent as 1 for true and 0 for false.
        return new EpisodeApi().execEpisodePaidBulk(ArraysKt.toTypedArray(this.episodeIds), this.bookId, this.tier, this.useCoupon ? 1 : 0, this.paymentType);
    }
}
