/*
 * Inserts a new ViewerRecord for one title through the insertion adapter of the DAO returned by
 * getPersistentCacheDao. invokeSuspend opens the database through DatabaseProvider, builds the
 * record with only titleId set, and runs the insert inside runInTransaction. Nothing is posted or
 * returned to the caller, and invoke returns Unit.
 */
package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.comic.ViewerRecord;
import app.data.ComicDao;
import app.database.DatabaseProvider;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewedEpisodeSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int titleId;

    public ViewedEpisodeSaver(Context context, int titleId, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.titleId = titleId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewedEpisodeSaver(context, titleId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ViewedEpisodeSaver)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        PersistentDatabase database = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(context).getDatabase();
        ComicDao store = database.getPersistentCacheDao();

        // Only titleId is assigned; every other field keeps whatever default ViewerRecord gives
        // it.
        ViewerRecord record = new ViewerRecord();
        record.titleId = new Integer(titleId);

        // runInTransaction commits the insert if the lambda returns normally and rolls it back if
        // the lambda throws. In that case the exception propagates out of invokeSuspend.
        database.runInTransaction(() -> store.insertionAdapter.insert(record));

        return Unit.INSTANCE;
    }
}
