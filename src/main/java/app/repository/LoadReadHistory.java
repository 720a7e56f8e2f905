/*
 * Records a title in the persistent database, then posts the current favorite pin list to a
 * LiveData. It runs as a two-argument suspend lambda whose database, type id, title id and target
 * LiveData are captured at construction. Each run inserts first and reads second, so the read
 * happens after the insert transaction has finished.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;
import app.data.MultiTableInsertAdapter;
import kotlin.collections.CollectionsKt;
import app.comic.TitleInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.data.FavoritePinTitleDao;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

public final class LoadReadHistory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final int $typeId;
    public final int $titleId;
    /**
     * Receives exactly one posted value per run. postValue can be called from a background thread,
     * so this lambda need not run on the main thread.
     */
    public final MutableLiveData $resultData;

    public LoadReadHistory(PersistentDatabase persistentDatabase, int typeId, int titleId, MutableLiveData mutableLiveData, Continuation completion) {
        super(2, completion);
        this.$database = persistentDatabase;
        this.$typeId = typeId;
        this.$titleId = titleId;
        this.$resultData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored; all four captured values move into the copy that invoke
        // runs.
        return new LoadReadHistory(this.$database, this.$typeId, this.$titleId, this.$resultData, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadReadHistory loadReadHistory = (LoadReadHistory) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loadReadHistory.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PersistentDatabase persistentDatabase = this.$database;
        FavoritePinTitleDao persistentValueDao = persistentDatabase.getPersistentValueDao();
        // The row id stays 0 (a new row); title and pin state come from the captured fields.
        TitleInfo titleInfo = new TitleInfo(0, this.$typeId, this.$titleId);
        // Wrapping the insert in runInTransaction means it is committed before the pins are read
        // on the next line.
        persistentDatabase.runInTransaction(() -> ((MultiTableInsertAdapter) persistentValueDao.insertAdapter).insert(titleInfo));
        ArrayList listLoadFavoritePins = persistentValueDao.loadFavoritePins();
        // Emptiness decides only which list object is posted, not the status.
        boolean hasPins = !listLoadFavoritePins.isEmpty();
        ResultStatus status = ResultStatus.SUCCESS;
        MutableLiveData mutableLiveData = this.$resultData;
        // An empty result is posted as the shared EmptyList (emptyList()) instead of the empty ArrayList. Either
        // way the status is SUCCESS and the third field is null.
        if (hasPins) {
            mutableLiveData.postValue(new LoadingInfo(status, listLoadFavoritePins, null));
        } else {
            mutableLiveData.postValue(new LoadingInfo(status, CollectionsKt.emptyList(), null));
        }
        return Unit.INSTANCE;
    }
}
