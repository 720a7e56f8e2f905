/*
 * Wraps a comic detail list request for one title as a suspend lambda. The title id and an
 * optional sync mode are captured at construction. Each run sends them through a new ComicApi and
 * returns its result unchanged.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.data.history.MasterSyncMode;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.ComicApi;

public final class ComicDetailListCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $titleId;
    public final MasterSyncMode $filter;

    public ComicDetailListCall(int titleId, MasterSyncMode filter, Continuation completion) {
        super(1, completion);
        this.$titleId = titleId;
        this.$filter = filter;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Both captured values are copied into a fresh instance, so each invoke runs on its own
        // copy with the same arguments.
        return new ComicDetailListCall(this.$titleId, this.$filter, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ComicDetailListCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComicApi comicApi = new ComicApi();
        MasterSyncMode masterSyncMode = this.$filter;
        // A null filter sends code 0; otherwise the mode's own code field is passed through.
        int code = masterSyncMode != null ? masterSyncMode.code : 0;
        // The first argument is always 0 here.
        return comicApi.comicDetailList(0, this.$titleId, code);
    }
}
