package app.repository;

import com.calvotor.mage2.generated.api.GenreApi;

import java.util.List;

/**
 * Coroutine block that fetches the genre list for the given genre ids.
 */
public final class GenreListFetcher extends V8.i_2 implements c9.l_2 {
    public final List genreIds;

    public GenreListFetcher(List ids, T8.e continuation) {
        super(1, continuation);
        this.genreIds = ids;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The copy shares the same list, so changes made to it before a run are seen by that run.
        return new GenreListFetcher((List) genreIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GenreListFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // Every element must be an Integer or toArray throws; an empty list sends an empty array.
        return new GenreApi().getGenreList((Integer[]) genreIds.toArray(new Integer[0]));
    }
}
