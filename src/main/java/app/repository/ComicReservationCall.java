/*
 * Wraps a comic reservation list request as a suspend lambda. It captures a library type, a sort
 * type and an offset, and passes them in that order to a new ComicApi each time it runs.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.ComicApi;

public final class ComicReservationCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $libraryType;
    public final int $sortType;
    public final int $offset;

    public ComicReservationCall(int libraryType, int sortType, int offset, Continuation completion) {
        super(1, completion);
        this.$libraryType = libraryType;
        this.$sortType = sortType;
        this.$offset = offset;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // All three values are carried into the copy, so invoke sends the same request as the
        // instance it came from.
        return new ComicReservationCall(this.$libraryType, this.$sortType, this.$offset, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ComicReservationCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComicApi comicApi = new ComicApi();
        // The API's return value is handed back as the lambda's result without change.
        return comicApi.comicReservation(this.$libraryType, this.$sortType, this.$offset);
    }
}
