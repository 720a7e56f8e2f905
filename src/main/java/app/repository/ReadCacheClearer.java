/*
 * Deletes every row through the DAO from getPersistentStateDao when run as a two-argument
 * suspending function. The database is captured at construction and copied by create, and invoke
 * discards the body's value and returns Unit.
 */
package app.repository;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadCacheClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;

    public ReadCacheClearer(PersistentDatabase persistentDatabase, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadCacheClearer(this.$database, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not used by create, which needs only the captured
        // database.
        ReadCacheClearer clearer = (ReadCacheClearer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A single DAO call with no transaction opened here; an exception from it propagates out
        // of invoke.
        this.$database.getPersistentStateDao().deleteAll();
        return Unit.INSTANCE;
    }
}
