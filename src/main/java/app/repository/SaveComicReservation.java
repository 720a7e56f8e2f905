/*
 * Saves the episode sort order chosen for one comic into the persistent database, as a
 * two-argument coroutine body. The context, comic id and EpisodeSortOrder are captured at
 * construction and copied by create, and invoke runs the body and returns Unit. invokeSuspend
 * looks the database up through DatabaseProvider, builds one TitleEpisodeSortRow, and inserts it
 * through the DAO's insertion adapter inside runInTransaction.
 */
package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import app.comic.EpisodeSortOrder;
import app.comic.TitleEpisodeSortRow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.MultiEntityInsertionAdapter;
import app.data.TitleEpisodeSortDao;
import app.database.DatabaseProvider;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class SaveComicReservation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int comicId;
    public final EpisodeSortOrder reservation;

    public SaveComicReservation(Context context, int comicId, EpisodeSortOrder episodeSortOrder, Continuation continuation2) {
        super(2, continuation2);
        this.context = context;
        this.comicId = comicId;
        this.reservation = episodeSortOrder;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveComicReservation(this.context, this.comicId, this.reservation, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveComicReservation saveComicReservation = (SaveComicReservation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveComicReservation.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The database is fetched from the context on each run rather than held in a field, so
        // each instance only needs a Context.
        PersistentDatabase persistentDatabase = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(this.context).getValue();
        // The index DAO supplies the insertion adapter used below; the row goes in through that
        // adapter rather than through a DAO method.
        TitleEpisodeSortDao persistentIndexDao = persistentDatabase.getPersistentIndexDao();
        // The row gets boxed copies of comicId and the sort code as read at this point. Later
        // changes to the EpisodeSortOrder object do not reach the saved row.
        TitleEpisodeSortRow titleEpisodeSortRow = new TitleEpisodeSortRow();
        titleEpisodeSortRow.titleId = new Integer(this.comicId);
        // reservation is dereferenced here, so a null reservation throws a NullPointerException
        // before anything is written.
        titleEpisodeSortRow.episodeSortType = new Integer(this.reservation.code);
        // runInTransaction commits only if the insert returns normally. An exception from insert
        // rolls the transaction back and propagates.
        persistentDatabase.runInTransaction(() -> ((MultiEntityInsertionAdapter) persistentIndexDao.insertionAdapter).insert(titleEpisodeSortRow));
        return Unit.INSTANCE;
    }
}
