/*
 * Reads the stored TitleDetailMediaBanner rows for one title and posts the first row's last close
 * date to liveData as a SUCCESS LoadingInfo. invokeSuspend opens the persistent database through
 * DatabaseProvider and runs a Room query on the ComicDao's database. It maps each cursor row to a
 * ViewerRecord and frees the cursor and the query before the result is used. invoke discards
 * invokeSuspend's value and returns Unit, so callers receive the data only through liveData.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.comic.ViewerRecord;
import converter.DateConverter;
import app.data.ComicDao;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import app.database.DatabaseProvider;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class LastCloseDateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int titleId;
    public final MutableLiveData liveData;

    public LastCloseDateLoader(Context ctx, int titleId, MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.context = ctx;
        this.titleId = titleId;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LastCloseDateLoader(this.context, this.titleId, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((LastCloseDateLoader)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        PersistentDatabase database = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(context).getDatabase();
        ComicDao dao = database.getPersistentCacheDao();

        // The query takes one bind argument; Room numbers arguments from 1, so titleId is bound at
        // position 1 below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TitleDetailMediaBanner WHERE title_id = ?", 1);

        query.bindLong(1, titleId);

        RoomDatabase db = dao.database;
        // Room fails here if the thread is inside a suspending transaction, because the query
        // below is a blocking call.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);

        ArrayList result;
        try {
            // A missing column throws IllegalArgumentException here, inside the try, so the cursor
            // and the query are still released.
            int idx0 = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int idx1 = CursorUtil.getColumnIndexOrThrow(cursor, "last_close_date");
            int idx2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");

            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                ViewerRecord record = new ViewerRecord();

                Object nullVal;
                // Nullable columns are read as null rather than 0; id, by contrast, is read with
                // getInt and has no null check.
                if (cursor.isNull(idx0)) {
                    nullVal = null;
                } else {
                    nullVal = Integer.valueOf(cursor.getInt(idx0));
                }

                record.titleId = (Integer)nullVal;
                if (cursor.isNull(idx1)) {
                    nullVal = null;
                } else {
                    nullVal = cursor.getString(idx1);
                }

                ((DateConverter) dao.dateConverter).getClass();
                
                // The stored text goes through DateConverter.toDate, which receives null when
                // last_close_date is NULL.
                record.lastCloseDate = DateConverter.toDate((String)nullVal);
                record.id = cursor.getInt(idx2);
                result.add(record);
            }

            cursor.close();
            query.release();
        } catch (Throwable e) {
            cursor.close();
            query.release();
            throw e;
        }

        // Only the first row is used. With no rows, date stays null and SUCCESS is still posted,
        // with null data.
        Object first = CollectionsKt.firstOrNull(result);

        Object date = null;
        if (first != null) {
            date = ((ViewerRecord)first).lastCloseDate;
        }

        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, date, null);

        // postValue lets this code run off the main thread. LiveData delivers the value to
        // observers on the main thread, and a later post made before delivery replaces this one.
        liveData.postValue(loadingInfo);

        return Unit.INSTANCE;
    }
}
