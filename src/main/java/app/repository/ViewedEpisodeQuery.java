/*
 * Loads ViewedEpisode rows for a list of episode ids and posts all of them to liveData as a single
 * SUCCESS LoadingInfo. invokeSuspend splits the ids into chunks of chunkSize and builds an IN
 * query for each chunk, with one placeholder per id. It maps each cursor row to a ViewedEpisode
 * and appends each chunk's rows to one result list. Each chunk's cursor and query are released
 * before the next chunk runs. invoke returns Unit, so callers see the rows only through liveData.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.comic.ViewedEpisode;
import app.data.ViewedEpisodeDao;
import app.network.LoadingInfo;
import app.network.ResultStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class ViewedEpisodeQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final List episodeIds;
    /**
     * The maximum number of ids per query. chunked requires it to be positive and throws
     * IllegalArgumentException otherwise.
     */
    public final int chunkSize;
    public final MutableLiveData liveData;

    public ViewedEpisodeQuery(PersistentDatabase db, List ids, int size, MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.database = db;
        this.episodeIds = ids;
        this.chunkSize = size;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewedEpisodeQuery(this.database, this.episodeIds, chunkSize, liveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ViewedEpisodeQuery)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        ViewedEpisodeDao store = database.getPersistentMarkDao();
        // Query the ids in chunks to stay under SQLite's bind argument limit
        Iterable chunks = CollectionsKt.chunked((Iterable)episodeIds, chunkSize);
        // Collects rows from all chunks in chunk order. Within a chunk the order is whatever
        // SQLite returns, because the query has no ORDER BY.
        ArrayList result = new ArrayList();
        Iterator iterator = chunks.iterator();
        while (iterator.hasNext()) {
            // For example, five ids with chunkSize 2 give chunks of 2, 2 and 1, so three queries
            // run with two, two and one placeholders. An empty episodeIds list gives no chunks,
            // and an empty list is posted.
            List chunk = (List)iterator.next();
            store.getClass();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ViewedEpisode WHERE episode_id IN (");
            int size2 = chunk.size();
            // appendPlaceholders writes size2 question marks separated by commas. acquire is given
            // the same count, so the bindings line up with the placeholders.
            StringUtil.appendPlaceholders(sb, size2);
            sb.append(")");
            String querySql = sb.toString();
            RoomSQLiteQuery roomsqlitequery = RoomSQLiteQuery.acquire(querySql, size2);
            int idx = 1;
            Iterator iter2 = chunk.iterator();
            while (iter2.hasNext()) {
                Object ep = iter2.next();
                // A null id is bound as NULL. In SQL, episode_id IN (NULL) matches no row, so a
                // null id returns nothing.
                if (ep == null) {
                    roomsqlitequery.bindNull(idx);
                } else {
                    roomsqlitequery.bindLong(idx, ((Integer) ep).intValue());
                }
                // Bind positions start at 1 and advance once per id, in list order.
                idx += 1;
            }

            RoomDatabase db = (RoomDatabase)store.viewerItems;

            db.assertNotSuspendingTransaction();
            Cursor c = DBUtil.query(db, roomsqlitequery, false);
            try {
                // A missing column throws inside the try, so the cursor and the query are still
                // released before the error propagates.
                int idx2 = CursorUtil.getColumnIndexOrThrow(c, "episode_id");
                int idx3 = CursorUtil.getColumnIndexOrThrow(c, "title_id");
                int idx4 = CursorUtil.getColumnIndexOrThrow(c, "lastpage_viewed");
                int idx5 = CursorUtil.getColumnIndexOrThrow(c, "last_read_time_mills");
                int idx6 = CursorUtil.getColumnIndexOrThrow(c, "id");
                ArrayList arr = new ArrayList(c.getCount());
                while (c.moveToNext()) {
                    ViewedEpisode viewedep = new ViewedEpisode();
                    Object val;
                    if (c.isNull(idx2)) {
                        val = null;
                    } else {
                        val = Integer.valueOf(c.getInt(idx2));
                    }

                    viewedep.episodeId = (Integer)val;
                    if (c.isNull(idx3)) {
                        val = null;
                    } else {
                        val = Integer.valueOf(c.getInt(idx3));
                    }

                    viewedep.titleId = (Integer)val;
                    if (c.isNull(idx4)) {
                        val = null;
                    } else {
                        val = Integer.valueOf(c.getInt(idx4));
                    }

                    viewedep.lastpageViewed = (Integer)val;
                    if (c.isNull(idx5)) {
                        val = null;
                    } else {
                        val = Long.valueOf(c.getLong(idx5));
                    }

                    viewedep.lastReadTimeMills = (Long)val;
                    // Unlike the nullable columns above, id is read without a null check.
                    viewedep.id = c.getInt(idx6);
                    arr.add(viewedep);
                }
                c.close();
                roomsqlitequery.release();
                // chunk is reused to hold this chunk's mapped rows, which addAll below copies into
                // result.
                chunk = arr;
            } catch (Throwable e) {
                c.close();
                roomsqlitequery.release();
                throw e;
            }

            // An id that appears in two different chunks returns its rows once per chunk, so
            // result can hold duplicates; an id repeated within one chunk matches only once.
            result.addAll(chunk);
        }

        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, result, null);
        liveData.postValue(loadingInfo);
        return Unit.INSTANCE;
    }
}
