/*
 * Writes one ProfileIconSaved entry inside a single Room transaction on the DAO from
 * getPersistentLinkDao. The entry and database are captured at construction and create copies them
 * onto a new continuation. invoke runs the body, discards its value and returns Unit.
 */
package app.repository;

import androidx.room.RoomDatabase;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.comic.ProfileIconSaved;
import app.data.ProfileIconSavedDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LastReadPageSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final ProfileIconSaved $entry;

    public LastReadPageSaver(PersistentDatabase persistentDatabase, ProfileIconSaved lastReadPage, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
        this.$entry = lastReadPage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LastReadPageSaver(this.$database, this.$entry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LastReadPageSaver saver = (LastReadPageSaver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileIconSavedDao persistentLinkDao = this.$database.getPersistentLinkDao();
        ProfileIconSaved lastReadPage = this.$entry;
        // The DAO's database field is cast to RoomDatabase so the transaction calls below can be
        // made on it; any other type there fails with ClassCastException.
        RoomDatabase roomDatabase = (RoomDatabase) persistentLinkDao.database;
        roomDatabase.beginTransaction();
        try {
            // An exception from trimOldestProfileIcon skips setTransactionSuccessful, so
            // endTransaction in the finally block rolls the work back and the exception
            // propagates.
            ProfileIconSavedDao.trimOldestProfileIcon(persistentLinkDao, lastReadPage);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on both paths; without it the transaction would stay open on the database.
            roomDatabase.endTransaction();
        }
    }
}
