/*
 * Fetches the magazine category search list in one fixed request through MagazineApi, as a Kotlin
 * suspend lambda. invoke copies it through create and then runs invokeSuspend.
 */
package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetMagazineCategorySearchListCall extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Limit 200 and offset 0 are fixed, so every call sends (200, 0), and the constructor takes
     * nothing but the continuation.
     */
    public final int limit = 200;
    public final int offset = 0;

    public GetMagazineCategorySearchListCall(Continuation continuation) {
        super(1, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetMagazineCategorySearchListCall(continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetMagazineCategorySearchListCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new MagazineApi().getMagazineCategorySearchList(this.limit, this.offset);
    }
}
