package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.data.MultiEntityInsertionAdapter;
import dao.PersistentDao;
import app.database.DatabaseProvider;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts every entry of the list into the persistent database through one insert call inside a
 * transaction.
 */
public final class ReplaceAllEntries extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final List $entries;

    public ReplaceAllEntries(Context context, ArrayList list, Continuation completion) {
        super(2, completion);
        this.$context = context;
        this.$entries = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The constructor accepts only ArrayList, so this cast always holds.
        ArrayList entries = (ArrayList) this.$entries;
        return new ReplaceAllEntries(this.$context, entries, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ReplaceAllEntries replaceAllEntries = (ReplaceAllEntries) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        replaceAllEntries.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The database is looked up from the context on each run, not captured when the lambda is
        // built.
        PersistentDao persistentDao = DatabaseProvider.INSTANCE.getPersistentDatabase(this.$context).getDatabase().getPersistentDao();
        List list = this.$entries;
        RoomDatabase roomDatabase = persistentDao.database;
        // The call after insert runs only if the insert did not throw. The call in finally runs
        // either way, so an exception still ends the transaction.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((MultiEntityInsertionAdapter) persistentDao.insertionAdapter).insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
