package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.comic.ViewerRecord;
import app.data.ComicDao;
import data.DatabaseConfig;
import app.database.DatabaseProvider;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Stores a ViewerRecord for one title in the cache DAO; nothing is posted and no result is
 * returned.
 */
public final class ViewedEpisodeSaver extends V8.i_2 implements c9.p_2 {
    public final Context context;
    public final int titleId;

    public ViewedEpisodeSaver(Context context, int titleId, T8.e continuation) {
        super(2, continuation);
        this.context = context;
        this.titleId = titleId;
    }

    @Override
    public final T8.e create(Object obj, T8.e continuation) {
        // The scope argument is ignored; copies reuse the same context and title id.
        return new ViewedEpisodeSaver(context, titleId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ViewedEpisodeSaver)create((p9.E_2)scope, (T8.e)continuation)).invokeSuspend(O8.w_2.a);
        return O8.w_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        DatabaseConfig config = DatabaseProvider.config;
        // The database must be a PersistentDatabase, or the cast throws.
        PersistentDatabase database = (PersistentDatabase) (RoomDatabase) DatabaseProvider.get(context).database;
        ComicDao dao = database.getPersistentCacheDao();
        ComicDao store = dao;

        // Only titleId is set on the record before it is handed over.
        ViewerRecord record = new ViewerRecord();
        record.titleId = new Integer(titleId);

        database.r(new com.unity3d.services.ads.a_2(18, store, record));

        // Always returns the unit value; callers get no sign of whether the write ran.
        return O8.w_2.a;
    }
}
