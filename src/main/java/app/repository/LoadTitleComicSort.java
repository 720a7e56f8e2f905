/*
 * Looks up the stored comic sort setting for one title in the local database and posts it to a
 * LiveData. Unlike the other loaders here, it gets the database itself from DatabaseProvider
 * through the application object rather than taking one as an argument. As a two-argument suspend
 * lambda it takes a CoroutineScope and a continuation, and invoke runs the whole read on the
 * calling thread and returns Unit.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.ResultKt;
import app.comic.SortOrder;
import app.comic.TitleComicSort;
import app.data.MultiTypeHolder;
import app.data.TitleComicSortDao;
import app.database.DatabaseProvider;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import ui.extensions.AppUtils;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

/**
 * Reports the comic sort setting stored for one title. The first stored row is used. Otherwise
 * a default built from titleId and sortOrder is reported. Both cases report SUCCESS.
 */
public final class LoadTitleComicSort extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int titleId;
    public final MutableLiveData liveData;
    /**
     * Always ASC, set in the constructor. It is used only for the default when no row matches.
     */
    public final SortOrder sortOrder;

    public LoadTitleComicSort(int i, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.titleId = i;
        this.liveData = mutableLiveData;
        this.sortOrder = SortOrder.ASC;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTitleComicSort(this.titleId, this.liveData, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadTitleComicSort loadTitleComicSort = (LoadTitleComicSort) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadTitleComicSort.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TitleComicSortDao persistentExtraDao = ((PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(AppUtils.getMageApplication()).getDatabase()).getPersistentExtraDao();
        // The single placeholder is filled by bindLong with titleId. The query can return more
        // than one row, and the code keeps only the first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TitleComicSort WHERE title_id = ?", 1);
        int titleId = this.titleId;
        query.bindLong(1, titleId);
        RoomDatabase roomDatabase = (RoomDatabase) persistentExtraDao.database;
        // Checks that this blocking read is not running inside a suspending transaction, and Room
        // throws if it is.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList list;
        try {
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int sortTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_comic_sort_type");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TitleComicSort titleComicSort = new TitleComicSort();
                // NULL columns map to null Integers, while id is read as a plain int.
                titleComicSort.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                titleComicSort.titleComicSortType = cursor.isNull(sortTypeIndex) ? null : Integer.valueOf(cursor.getInt(sortTypeIndex));
                titleComicSort.id = cursor.getInt(idIndex);
                list.add(titleComicSort);
            }
        } finally {
            // In finally, so the cursor is closed and query.release() called even if a row read throws.
            cursor.close();
            query.release();
        }
        // Example: titleId 7 with no matching row posts a new TitleComicSort with titleId 7 and
        // titleComicSortType set to ASC's code. If rows match, the first row the query returns is
        // posted unchanged.
        if (!list.isEmpty()) {
            // Only the first stored row is reported.
            this.liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, CollectionsKt.first(list), null));
        } else {
            // Nothing stored for this title: report a default sort in the configured order.
            TitleComicSort titleComicSort = new TitleComicSort();
            // titleId here is the local copy that was bound into the query, so the default carries
            // the same id that was searched for.
            titleComicSort.titleId = new Integer(titleId);
            titleComicSort.titleComicSortType = new Integer(this.sortOrder.code);
            this.liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, titleComicSort, null));
        }
        return Unit.INSTANCE;
    }
}
