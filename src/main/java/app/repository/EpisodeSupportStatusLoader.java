/*
 * Reads every stored support status row for one episode and publishes the list through LiveData as
 * a successful LoadingInfo. The query is built and run by hand against the Room database behind
 * the group DAO, and each cursor row is mapped into an EpisodeSupportStatus. The database instance
 * is passed in directly rather than looked up from a context.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import app.comic.EpisodeSupportStatus;
import app.data.ComicEntryDao;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EpisodeSupportStatusLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int episodeId;
    public final MutableLiveData liveData;

    public EpisodeSupportStatusLoader(PersistentDatabase persistentDatabase, int i, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.episodeId = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpisodeSupportStatusLoader(this.database, this.episodeId, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpisodeSupportStatusLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ComicEntryDao comicEntryDao = this.database.getPersistentGroupDao();
        // Acquires a pooled query with one bind slot. It is released in the finally block so the
        // pool gets it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EpisodeSupportStatus WHERE episode_id = ?", 1);
        // Room bind indexes start at 1, so this fills the single placeholder with the episode id.
        query.bindLong(1, this.episodeId);
        RoomDatabase roomDatabase = comicEntryDao.database;
        // Room throws here if this runs inside a suspending transaction, where a blocking query is
        // not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first. It is read directly and
        // has to be closed afterwards.
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList findByEpisode;
        try {
            // A missing column throws instead of returning -1, so a schema mismatch fails before
            // any row is read.
            int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int supportStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "support_status");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is sized to the row count, so it never needs to grow. Zero rows give an
            // empty list that is still posted as SUCCESS.
            findByEpisode = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                EpisodeSupportStatus comicEntry = new EpisodeSupportStatus();
                // Null columns become null rather than 0, which keeps an absent value distinct
                // from a stored zero. The id column is read without a null check.
                comicEntry.episodeId = cursor.isNull(episodeIdIndex) ? null : Integer.valueOf(cursor.getInt(episodeIdIndex));
                comicEntry.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                comicEntry.supportStatus = cursor.isNull(supportStatusIndex) ? null : Integer.valueOf(cursor.getInt(supportStatusIndex));
                comicEntry.id = cursor.getInt(idIndex);
                findByEpisode.add(comicEntry);
            }
        } finally {
            // Closes the cursor and returns the query to the pool even when mapping throws.
            cursor.close();
            query.release();
        }
        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, findByEpisode, null);
        this.liveData.postValue(loadingInfo);
        return Unit.INSTANCE;
    }
}
