/*
 * A two-argument suspend lambda that runs loadFavoritePins on the given database and posts the
 * result to a LiveData. invoke runs the body on the calling thread and returns Unit. Each posted
 * LoadingInfo has SUCCESS and a null error.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import app.network.LoadingInfo;
import app.network.ResultStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the pinned favourite titles from getPersistentValueDao and reports them as SUCCESS. Having no rows is not
 * treated as an error.
 */
public final class LoadTitleList extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final MutableLiveData liveData;

    public LoadTitleList(PersistentDatabase persistentDatabase, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.liveData = mutableLiveData;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadTitleList(this.database, this.liveData, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a new instance. The scope argument is only cast, not kept.
        LoadTitleList loadTitleList = (LoadTitleList) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadTitleList.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs synchronously. Any exception from the DAO leaves invokeSuspend, and nothing is
        // posted.
        ArrayList all = this.database.getPersistentValueDao().loadFavoritePins();
        // Non-empty results go out as the same list returned by loadFavoritePins.
        if (!all.isEmpty()) {
            this.liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, all, null));
        } else {
            // An empty result is replaced by Kotlin's shared EmptyList, which is read-only.
            // Calling add on it throws UnsupportedOperationException, unlike the ArrayList posted
            // for a non-empty result.
            this.liveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, EmptyList.INSTANCE, null));
        }
        return Unit.INSTANCE;
    }
}
