/*
 * Reads every saved profile icon row, newest first, and publishes the rows to a LiveData, as a
 * two-argument coroutine body. The database and MutableLiveData are captured at construction and
 * copied by create, and invoke runs the body and returns Unit. invokeSuspend runs a Room query
 * directly on the calling thread, maps each cursor row to a LastReadPage, and posts one SUCCESS
 * LoadingInfo holding the list.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.ResultKt;
import app.comic.LastReadPage;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.ProfileIconSavedDao;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

public final class LoadSavedProfileIcons extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final PersistentDatabase database;

    public LoadSavedProfileIcons(PersistentDatabase persistentDatabase, MutableLiveData mutableLiveData, Continuation continuation2) {
        super(2, continuation2);
        this.database = persistentDatabase;
        this.liveData = mutableLiveData;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        LoadSavedProfileIcons loadSavedProfileIcons = new LoadSavedProfileIcons(this.database, this.liveData, completion);
        return loadSavedProfileIcons;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadSavedProfileIcons loadSavedProfileIcons = (LoadSavedProfileIcons) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadSavedProfileIcons.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileIconSavedDao profileIconSavedDao = this.database.getPersistentLinkDao();
        // The query has no bind arguments, so the argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ProfileIconSaved ORDER BY last_saved_time_mills DESC",
                0);
        RoomDatabase roomDatabase = (RoomDatabase) profileIconSavedDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList list;
        try {
            // Each lookup throws IllegalArgumentException if its column is missing, before any row
            // is read; the finally block still closes the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int iconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_id");
            int savedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_saved_time_mills");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // which is still posted as SUCCESS.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int iconId = cursor.getInt(iconIdIndex);
                long lastSavedTimeMills = cursor.getLong(savedTimeIndex);
                // Row order is kept, so with saved times 300 and 100 the list holds the 300 row
                // first.
                list.add(new LastReadPage(id, iconId, lastSavedTimeMills));
            }
        } finally {
            cursor.close();
            query.release();
        }
        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, list, null);
        // postValue may be called from any thread and delivers the value on the main thread. If
        // the query throws, nothing is posted and the exception propagates.
        this.liveData.postValue(loadingInfo);
        return Unit.INSTANCE;
    }
}
