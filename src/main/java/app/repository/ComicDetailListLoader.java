/*
 * Loads the comic detail list of one title via ComicApi.comicDetailList as a one-argument
 * coroutine body. The title id and a nullable MasterSyncMode are captured, create copies them for
 * each new continuation, and the request runs synchronously inside invokeSuspend.
 */
package app.repository;

import app.data.history.MasterSyncMode;
import com.calvotor.mage2.generated.api.ComicApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ComicDetailListLoader extends SuspendLambda implements Function1<Object, Object> {
    public final MasterSyncMode $filter;
    public final int $titleId;

    public ComicDetailListLoader(final int $titleId, final MasterSyncMode $filter, final Continuation $completion) {
        super(1, $completion);
        this.$titleId = $titleId;
        this.$filter = $filter;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new ComicDetailListLoader(this.$titleId, this.$filter, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ComicDetailListLoader) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        final ComicApi comicApi = new ComicApi();
        final MasterSyncMode $filter = this.$filter;
        // Without a filter the mode code stays 0; with title 7 and a filter whose code is 3, the
        // request is comicDetailList(7, 0, 3).
        int code = 0;
        if ($filter != null) {
            code = $filter.code;
        }
        // The second argument is fixed at 0 and the result is handed back unchanged.
        return comicApi.comicDetailList(this.$titleId, 0, code);
    }
}
