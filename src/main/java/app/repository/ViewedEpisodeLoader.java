package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.network.LoadingInfo;
import app.network.ResultStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Coroutine block that looks up one viewed episode by id and posts the result to liveData.
 */
public final class ViewedEpisodeLoader extends V8.i_2 implements c9.p_2 {
    public final PersistentDatabase database;
    public final int episodeId;
    public final MutableLiveData liveData;

    public ViewedEpisodeLoader(PersistentDatabase db, int episodeId, MutableLiveData liveData, T8.e continuation) {
        super(2, continuation);
        this.database = db;
        this.episodeId = episodeId;
        this.liveData = liveData;
    }

    /**
     * The scope argument is ignored; each run gets a new instance with the same database, id and
     * target.
     */
    @Override
    public final T8.e create(Object obj, T8.e continuation) {
        int episodeId = this.episodeId;
        MutableLiveData liveData = this.liveData;
        return new ViewedEpisodeLoader(this.database, episodeId, liveData, continuation);
    }

    /**
     * Runs the block on a fresh copy and always returns the unit value, whatever invokeSuspend
     * produced.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ViewedEpisodeLoader)create((p9.E_2)scope, (T8.e)continuation)).invokeSuspend(O8.w_2.a);
        return O8.w_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // The lookup result is posted unchanged and always as SUCCESS; there is no failure status
        // here.
        obj = database.getPersistentMarkDao().findViewedEpisode(episodeId);
        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, obj, null);
        liveData.i(loadingInfo);
        return O8.w_2.a;
    }
}
