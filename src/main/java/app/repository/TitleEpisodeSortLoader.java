/*
 * Publishes the episode sort setting stored for one title, or a fallback built from the caller's
 * sort order when nothing is stored. invokeSuspend runs a hand-built Room query against the
 * database behind the index DAO and maps each row into a TitleEpisodeSortRow. It then posts either
 * the first row or the fallback as a successful LoadingInfo. Nothing is written to the database.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import java.util.ArrayList;

import app.comic.EpisodeSortOrder;
import app.comic.TitleEpisodeSortRow;
import app.data.TitleEpisodeSortDao;
import app.database.DatabaseProvider;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TitleEpisodeSortLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int titleId;
    public final MutableLiveData liveData;
    /**
     * Read only when no row matches the title. A stored row always takes precedence over it.
     */
    public final EpisodeSortOrder sortOrder;

    public TitleEpisodeSortLoader(Context context, int i, MutableLiveData mutableLiveData, EpisodeSortOrder episodeSortOrder, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.titleId = i;
        this.liveData = mutableLiveData;
        this.sortOrder = episodeSortOrder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TitleEpisodeSortLoader(this.context, this.titleId, this.liveData, this.sortOrder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TitleEpisodeSortLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TitleEpisodeSortDao titleEpisodeSortDao = DatabaseProvider.INSTANCE.getPersistentDatabase(this.context).getDatabase().getPersistentIndexDao();
        // The query has one bind slot, which bindLong fills at index 1 with the title id. The
        // finally block returns the query to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TitleEpisodeSort WHERE title_id = ?", 1);
        query.bindLong(1, this.titleId);
        // The DAO's database field is cast to RoomDatabase so the blocking query helpers can use
        // it.
        RoomDatabase roomDatabase = (RoomDatabase) titleEpisodeSortDao.database;
        // Throws if this runs inside a suspending transaction, where a blocking read is not
        // allowed.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList findByTitle;
        try {
            // Each lookup throws when its column is missing, so a schema change fails before any
            // row is mapped.
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int episodeSortTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_sort_type");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            findByTitle = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                TitleEpisodeSortRow row = new TitleEpisodeSortRow();
                // Null columns stay null instead of turning into 0. The id column is read without
                // a null check.
                row.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                row.episodeSortType = cursor.isNull(episodeSortTypeIndex) ? null : Integer.valueOf(cursor.getInt(episodeSortTypeIndex));
                row.id = cursor.getInt(idIndex);
                findByTitle.add(row);
            }
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query is released on
            // every path.
            cursor.close();
            query.release();
        }
        boolean isEmpty = findByTitle.isEmpty();
        ResultStatus resultStatus = ResultStatus.SUCCESS;
        MutableLiveData mutableLiveData = this.liveData;
        // When several rows exist for the same title, only the first one returned by the cursor is
        // posted.
        if (!isEmpty) {
            LoadingInfo loadingInfo = new LoadingInfo(resultStatus, findByTitle.get(0), null);
            mutableLiveData.postValue(loadingInfo);
        } else {
            // No stored row: fall back to the given sort order
            TitleEpisodeSortRow titleEpisodeSortRow = new TitleEpisodeSortRow();
            // For example, title 42 with a sort order whose code is 1 posts a row with titleId 42
            // and episodeSortType 1.
            titleEpisodeSortRow.titleId = new Integer(this.titleId);
            // Unlike EpisodeRecordLoader, this fallback is never stored. Each load without a
            // stored row rebuilds it from sortOrder.code, and its id keeps the field default.
            titleEpisodeSortRow.episodeSortType = new Integer(this.sortOrder.code);
            LoadingInfo loadingInfo2 = new LoadingInfo(resultStatus, titleEpisodeSortRow, null);
            mutableLiveData.postValue(loadingInfo2);
        }
        return Unit.INSTANCE;
    }
}
