package app.repository;

import app.data.history.MasterSyncMode;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Coroutine block that fetches viewer data for one episode of a title.
 */
public final class ViewerFetcher extends V8.i_2 implements c9.l_2 {
    public final int episodeId;
    public final int titleId;
    public final MasterSyncMode viewParams;

    public ViewerFetcher(int episodeId, int titleId, MasterSyncMode viewParams, T8.e continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
        this.titleId = titleId;
        this.viewParams = viewParams;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        int titleId = this.titleId;
        MasterSyncMode viewParams = this.viewParams;
        // viewParams is passed to the copy as is; it must not be null, since its code is read on
        // every run.
        return new ViewerFetcher(episodeId, titleId, viewParams, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ViewerFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        EpisodeApi api = new EpisodeApi();
        int epId = episodeId;
        int titId = titleId;
        // Only the numeric code of viewParams is sent; the last API argument is always 0.
        int view = viewParams.code;
        return api.getViewer(epId, titId, view, 0);
    }
}
