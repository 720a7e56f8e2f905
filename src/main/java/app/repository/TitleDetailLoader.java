package app.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import app.comic.NoticeInfo;
import data.DatabaseConfig;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import app.database.DatabaseProvider;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Looks up the archived notice for a title and posts it; observers never receive null data.
 */
public final class TitleDetailLoader extends V8.i_2 implements c9.p_2 {
    public final Context context;
    public final int titleId;
    public final MutableLiveData liveData;

    public TitleDetailLoader(Context ctx, int titleId, MutableLiveData liveData, T8.e continuation) {
        super(2, continuation);
        this.context = ctx;
        this.titleId = titleId;
        this.liveData = liveData;
    }

    @Override
    public final T8.e create(Object obj, T8.e continuation) {
        int titleId = this.titleId;
        MutableLiveData liveData = this.liveData;
        // The same context is reused by every copy, so it must stay valid for as long as the block
        // can run.
        return new TitleDetailLoader(this.context, titleId, liveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((TitleDetailLoader)create((p9.E_2)scope, (T8.e)continuation)).invokeSuspend(O8.w_2.a);
        return O8.w_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        DatabaseConfig config = DatabaseProvider.config;
        // The database is obtained from the provider on every run and must be a
        // PersistentDatabase, or the cast throws.
        NoticeInfo first = (NoticeInfo) P8.v_2.f0(((PersistentDatabase) (RoomDatabase) DatabaseProvider.get(context).database).getPersistentArchiveDao().findByTitleId(titleId));

        // With no stored notice, a new empty NoticeInfo is posted instead of null.
        NoticeInfo notice = first == null ? new NoticeInfo() : first;

        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, notice, null);

        liveData.i(loadingInfo);

        return O8.w_2.a;
    }
}
