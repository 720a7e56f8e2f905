/*
 * Inserts one ProfileIconSelected record through the insert adapter of the DAO from
 * getPersistentMetaDao, wrapped in a Room transaction. The database and record are captured at
 * construction and create copies them onto a new continuation. invoke runs the insert and returns
 * Unit whatever the body yields.
 */
package app.repository;

import androidx.room.RoomDatabase;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.comic.ProfileIconSelected;
import app.data.ProfileIconSelectedDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileIconSelectionSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final ProfileIconSelected $item;

    public ProfileIconSelectionSaver(PersistentDatabase persistentDatabase, ProfileIconSelected profileIconRecord, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
        this.$item = profileIconRecord;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileIconSelectionSaver(this.$database, this.$item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProfileIconSelectionSaver saver = (ProfileIconSelectionSaver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileIconSelectedDao persistentMetaDao = this.$database.getPersistentMetaDao();
        ProfileIconSelected profileIconRecord = this.$item;
        RoomDatabase roomDatabase = persistentMetaDao.database;
        // Fails fast if called from inside a suspending Room transaction, before the blocking
        // transaction below starts.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back before the exception leaves this method.
            persistentMetaDao.insertAdapter.insert(profileIconRecord);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Must run on every path to close the transaction opened above.
            roomDatabase.endTransaction();
        }
    }
}
