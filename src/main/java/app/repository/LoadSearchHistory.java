/*
 * Reads every saved search history entry from the local database, newest first, and posts the list
 * to a LiveData as SUCCESS. It is a two-argument suspend lambda that takes a CoroutineScope and a
 * continuation. SearchRepository.getSearchHistory launches it on the IO dispatcher and hands out
 * the LiveData before the read finishes.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.ResultKt;
import app.comic.TitleSearchHistory;
import app.data.SearchHistoryDao;
import app.network.LoadingInfo;
import app.network.ResultStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadSearchHistory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final MutableLiveData liveData;

    public LoadSearchHistory(PersistentDatabase persistentDatabase, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.liveData = mutableLiveData;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSearchHistory(this.database, this.liveData, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadSearchHistory loadSearchHistory = (LoadSearchHistory) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadSearchHistory.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SearchHistoryDao searchHistoryDao = this.database.getPersistentStateDao();
        // Sorting by last_search_time_mills descending puts the most recent search first. The
        // query has no bind arguments, hence 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TitleSearchHistory ORDER BY last_search_time_mills DESC",
                0);
        RoomDatabase roomDatabase = searchHistoryDao.database;
        // Room checks that this blocking read is not running inside a suspending transaction and
        // throws if it is.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList list;
        try {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column makes getColumnIndexOrThrow throw.
            int searchWordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_word");
            int lastSearchTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_search_time_mills");
            // Sized to the row count. An empty table gives an empty list, which is still posted as
            // SUCCESS.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String searchWord = null;
                // A NULL search_word becomes a null string in the entry instead of failing the
                // read.
                if (!cursor.isNull(searchWordIndex)) {
                    searchWord = cursor.getString(searchWordIndex);
                }
                long lastSearchTimeMills = cursor.getLong(lastSearchTimeIndex);
                list.add(new TitleSearchHistory(searchWord, lastSearchTimeMills));
            }
        } finally {
            // Closed and released in finally, so a failed row read does not leave the cursor open
            // or the query held.
            cursor.close();
            query.release();
        }
        this.liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, list, null));
        return Unit.INSTANCE;
    }
}
