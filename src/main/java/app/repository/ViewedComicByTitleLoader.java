/*
 * Loads every ViewedComic row whose title_id matches the captured title id and posts the list to
 * the captured MutableLiveData in a LoadingInfo with SUCCESS status. create copies the database,
 * title id and LiveData onto each new continuation. invoke runs the read and always returns Unit,
 * so the rows reach callers only through the LiveData. When no row matches, an empty list is still
 * posted.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.comic.ViewedComic;
import app.data.ViewedComicDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.network.LoadingInfo;
import app.network.ResultStatus;

import java.util.ArrayList;

public final class ViewedComicByTitleLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final int $titleId;
    public final MutableLiveData $liveData;

    public ViewedComicByTitleLoader(PersistentDatabase persistentDatabase, int i, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
        this.$titleId = i;
        this.$liveData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewedComicByTitleLoader(this.$database, this.$titleId, this.$liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewedComicByTitleLoader loader = (ViewedComicByTitleLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ViewedComicDao persistentQueueDao = this.$database.getPersistentQueueDao();
        // The query has one placeholder, so it is acquired with one bind slot; SQLite bind
        // positions start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ViewedComic WHERE title_id = ?", 1);
        // The int id is widened to long for binding; for example, title id 42 binds as 42L.
        query.bindLong(1, this.$titleId);
        RoomDatabase roomDatabase = persistentQueueDao.database;
        // Throws if this runs inside a suspending Room transaction, before the cursor is opened.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList list;
        try {
            // Each column position is resolved once by name before the loop; a renamed or missing
            // column throws here, and the finally block still closes the cursor.
            int comicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comic_id");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int lastReadPageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_page");
            int lastPageViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_page_viewed");
            int lastReadTimeMillsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time_mills");
            int isTrialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_trial");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reset to null for each row so that a NULL last_read_time_mills never carries
                // over the previous row's time.
                Long lastReadTimeMills = null;
                ViewedComic episodeDetail = new ViewedComic();
                // Each of the four nullable int columns becomes null when its cell is NULL, and a
                // boxed Integer otherwise.
                episodeDetail.comicId = cursor.isNull(comicIdIndex) ? null : Integer.valueOf(cursor.getInt(comicIdIndex));
                episodeDetail.titleId = cursor.isNull(titleIdIndex) ? null : Integer.valueOf(cursor.getInt(titleIdIndex));
                episodeDetail.lastReadPage = cursor.isNull(lastReadPageIndex) ? null : Integer.valueOf(cursor.getInt(lastReadPageIndex));
                episodeDetail.lastPageViewed = cursor.isNull(lastPageViewedIndex) ? null : Integer.valueOf(cursor.getInt(lastPageViewedIndex));
                if (!cursor.isNull(lastReadTimeMillsIndex)) {
                    lastReadTimeMills = cursor.getLong(lastReadTimeMillsIndex);
                }
                episodeDetail.lastReadTimeMills = lastReadTimeMills;
                // Any non-zero value counts as true, so is_trial 2 reads as true and 0 as false;
                // this column and id are read without a null check.
                episodeDetail.isTrial = cursor.getInt(isTrialIndex) != 0;
                episodeDetail.id = cursor.getInt(idIndex);
                list.add(episodeDetail);
            }
        } finally {
            cursor.close();
            // Release returns the query object acquired above; it runs even when reading a row
            // throws.
            query.release();
        }
        this.$liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, list, null));
        return Unit.INSTANCE;
    }
}
