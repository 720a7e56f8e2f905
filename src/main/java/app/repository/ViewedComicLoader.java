/*
 * Looks up one ViewedComic by the captured id through the DAO from getPersistentQueueDao and posts
 * it to the captured MutableLiveData as a SUCCESS LoadingInfo. create copies the database, id and
 * LiveData onto each new continuation. invoke runs the lookup and returns Unit, so the record
 * reaches callers only through the LiveData.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.comic.ViewedComic;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.network.LoadingInfo;
import app.network.ResultStatus;

public final class ViewedComicLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final int $id;
    public final MutableLiveData $liveData;

    public ViewedComicLoader(PersistentDatabase persistentDatabase, int i, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.$database = persistentDatabase;
        this.$id = i;
        this.$liveData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewedComicLoader(this.$database, this.$id, this.$liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewedComicLoader loader = (ViewedComicLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The result of findById is posted as is; it is not checked before the SUCCESS status is
        // set.
        ViewedComic episodeDetail = this.$database.getPersistentQueueDao().findById(this.$id);
        // If findById throws, this line is never reached and nothing is posted to the LiveData.
        this.$liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, episodeDetail, null));
        return Unit.INSTANCE;
    }
}
