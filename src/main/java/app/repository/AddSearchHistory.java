/*
 * Saves one search history entry to the local database and then reports completion through a
 * LiveData. It is a two-argument suspend lambda that takes a CoroutineScope and a continuation,
 * the shape a coroutine builder expects. invoke runs the whole body synchronously on the calling
 * thread and returns Unit.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import app.comic.TitleSearchHistory;
import app.data.SearchHistoryDao;
import app.network.LoadingInfo;
import app.network.ResultStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AddSearchHistory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final TitleSearchHistory searchHistory;
    /**
     * Gets a SUCCESS LoadingInfo with Unit as its data once the insert has committed. If the
     * insert throws, nothing is posted and the exception leaves invokeSuspend.
     */
    public final MutableLiveData liveData;

    public AddSearchHistory(PersistentDatabase persistentDatabase, TitleSearchHistory titleSearchHistory, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.searchHistory = titleSearchHistory;
        this.liveData = mutableLiveData;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddSearchHistory(this.database, this.searchHistory, this.liveData, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a new instance so each run has its own continuation. The scope argument
        // is cast but not stored.
        AddSearchHistory addSearchHistory = (AddSearchHistory) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addSearchHistory.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SearchHistoryDao persistentStateDao = this.database.getPersistentStateDao();
        TitleSearchHistory titleSearchHistory = this.searchHistory;
        RoomDatabase roomDatabase = persistentStateDao.database;
        // The insert runs inside the transaction. endTransaction sits in finally, so it runs
        // whether or not the insert throws, and setTransactionSuccessful is skipped when it does.
        roomDatabase.beginTransaction();
        try {
            persistentStateDao.insertAdapter.insert(titleSearchHistory);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        Unit unit = Unit.INSTANCE;
        // postValue, unlike setValue, may be called from a background thread, and LiveData
        // delivers the value to observers on the main thread.
        this.liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, unit, null));
        return unit;
    }
}
