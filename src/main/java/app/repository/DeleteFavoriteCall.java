/*
 * Wraps a request that deletes one favorite entry as a suspend lambda. The entry is identified by
 * the captured favorite info id, and the lambda returns the FavoriteApi result.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.FavoriteApi;

public final class DeleteFavoriteCall extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Set once in the constructor and passed on by create, so every copy targets the same entry.
     */
    public final int $favoriteInfoId;

    public DeleteFavoriteCall(int favoriteInfoId, Continuation completion) {
        super(1, completion);
        this.$favoriteInfoId = favoriteInfoId;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new DeleteFavoriteCall(this.$favoriteInfoId, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((DeleteFavoriteCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FavoriteApi favoriteApi = new FavoriteApi();
        // A new FavoriteApi is built for each run, and its return value becomes the lambda's
        // result as is.
        return favoriteApi.deleteFavorite(this.$favoriteInfoId);
    }
}
