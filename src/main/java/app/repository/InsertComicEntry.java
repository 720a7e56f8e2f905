/*
 * Writes one EpisodeSupportStatus entry into the persistent database as a two-argument coroutine
 * body. The database and entry are captured at construction. invoke casts its first argument to
 * CoroutineScope, builds a copy for the continuation and runs it, then returns Unit whatever
 * invokeSuspend produced. invokeSuspend gets the DAO from the database and inserts the entry
 * inside an explicit Room transaction on the calling thread.
 */
package app.repository;

import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import app.comic.EpisodeSupportStatus;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.ComicEntryDao;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class InsertComicEntry extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final EpisodeSupportStatus entry;

    public InsertComicEntry(PersistentDatabase persistentDatabase, EpisodeSupportStatus comicEntry, Continuation continuation2) {
        super(2, continuation2);
        this.database = persistentDatabase;
        this.entry = comicEntry;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertComicEntry(this.database, this.entry, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never used; a first argument that is not a
        // CoroutineScope fails here with a ClassCastException.
        InsertComicEntry insertComicEntry = (InsertComicEntry) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        insertComicEntry.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ComicEntryDao comicEntryDao = this.database.getPersistentGroupDao();
        EpisodeSupportStatus comicEntry = this.entry;
        RoomDatabase roomDatabase = comicEntryDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The finally block ends the transaction even if insert throws. In that case
        // setTransactionSuccessful has not run, so the insert is rolled back and the exception
        // propagates.
        roomDatabase.beginTransaction();
        try {
            comicEntryDao.insertionAdapter.insert(comicEntry);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
