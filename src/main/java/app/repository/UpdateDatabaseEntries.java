/*
 * Applies one ComicRecord to the persistent database inside a single transaction, as a
 * two-argument coroutine body. The context and record are captured at construction and copied by
 * create. invoke casts its first argument to CoroutineScope, runs the body and returns Unit.
 * invokeSuspend looks up the database through DatabaseProvider and hands the work to a
 * ResultDispatcher run by runInTransaction.
 */
package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import app.comic.ComicRecord;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.database.DatabaseProvider;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class UpdateDatabaseEntries extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ComicRecord repository;

    public UpdateDatabaseEntries(Context context, ComicRecord comicRecord, Continuation continuation2) {
        super(2, continuation2);
        this.context = context;
        this.repository = comicRecord;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateDatabaseEntries(this.context, this.repository, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        UpdateDatabaseEntries updateDatabaseEntries = (UpdateDatabaseEntries) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateDatabaseEntries.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The database is resolved from the context each time the body runs.
        PersistentDatabase persistentDatabase = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(this.context).getValue();
        // The DAO is fetched once here and handed to ResultDispatcher together with the record
        // and the fixed value 1.
        persistentDatabase.runInTransaction(new ResultDispatcher(persistentDatabase.getPersistentSyncDao(), this.repository, 1));
        // runInTransaction has returned by this point, so the writes done by ResultDispatcher are
        // committed. An exception from it propagates instead of reaching this line.
        return Unit.INSTANCE;
    }
}
