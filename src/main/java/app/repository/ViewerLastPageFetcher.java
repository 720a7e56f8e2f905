package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Coroutine block that fetches the last viewed page of one episode.
 */
public final class ViewerLastPageFetcher extends V8.i_2 implements c9.l_2 {
    public final int episodeId;

    public ViewerLastPageFetcher(int episodeId, T8.e continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new ViewerLastPageFetcher(episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ViewerLastPageFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // The API result is returned directly, with no status wrapping.
        return new EpisodeApi().getViewerLastpage(episodeId);
    }
}
