/*
 * Reads every row of the ProfileIconSelected table into a list and posts it to the captured
 * MutableLiveData, wrapped in a LoadingInfo with SUCCESS status. create copies the database and
 * LiveData captured at construction onto each new continuation. invoke runs the read and always
 * returns Unit, so results reach callers only through the LiveData.
 */
package app.repository;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.comic.ProfileIconSelected;
import app.data.ProfileIconSelectedDao;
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

public final class ProfileIconSelectedLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final MutableLiveData $liveData;

    public ProfileIconSelectedLoader(PersistentDatabase persistentDatabase, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
        this.$liveData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileIconSelectedLoader(this.$database, this.$liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProfileIconSelectedLoader loader = (ProfileIconSelectedLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileIconSelectedDao persistentMetaDao = this.$database.getPersistentMetaDao();
        // The query has no bind arguments, hence a size of 0; release in the finally block gives
        // the acquired object back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ProfileIconSelected", 0);
        RoomDatabase roomDatabase = persistentMetaDao.database;
        // Throws if the current thread is inside a suspending Room transaction, before any cursor
        // is opened.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList list;
        try {
            // Column positions are looked up once by name and reused for each row; a missing
            // column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int iconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_id");
            // Presized to the row count; an empty table gives an empty list, which is still posted
            // as SUCCESS.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ProfileIconSelected record = new ProfileIconSelected();
                record.id = cursor.getInt(idIndex);
                record.iconId = cursor.getInt(iconIdIndex);
                list.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // postValue may be called from this background thread; if the query throws, the exception
        // propagates and nothing is posted.
        this.$liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, list, null));
        return Unit.INSTANCE;
    }
}
