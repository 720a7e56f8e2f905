/*
 * Pays for a single episode through EpisodeApi.execEpisodePaid from a Kotlin suspend lambda.
 * invoke copies it with create for the given continuation and runs invokeSuspend, which rethrows a
 * failed result and returns the API result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ExecEpisodePaidCall extends SuspendLambda implements Function1<Object, Object> {
    public final int episodeId;
    public final int bookId;
    public final boolean useTicket;
    public final int paymentType;

    public ExecEpisodePaidCall(int i, int i6, boolean z6, int i7, Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.bookId = i6;
        this.useTicket = z6;
        this.paymentType = i7;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ExecEpisodePaidCall(this.episodeId, this.bookId, this.useTicket, this.paymentType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecEpisodePaidCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // useTicket is sent as an int, true as 1 and false as 0, so an instance built with (12, 5,
        // true, 2) sends (12, 5, 1, 2).
        return new EpisodeApi().execEpisodePaid(this.episodeId, this.bookId, this.useTicket ? 1 : 0, this.paymentType);
    }
}
