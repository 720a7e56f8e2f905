/*
 * Loads every item row from the persistent database and publishes the list through a LiveData,
 * wrapped as a successful LoadingInfo. It is a two-argument coroutine body whose first argument is
 * the CoroutineScope it was launched in. create rebuilds it with the same context and LiveData for
 * each run. The read happens synchronously inside invokeSuspend, so the launching dispatcher
 * decides which thread does the database work.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import app.database.DatabaseProvider;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AllItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableLiveData liveData;

    public AllItemsLoader(Context context, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AllItemsLoader(this.context, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllItemsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The whole result list is posted as it is, so an empty table still yields SUCCESS with an
        // empty list rather than an error.
        ArrayList allArchives = ((PersistentDatabase) DatabaseProvider.getPersistentDatabase(this.context).database).itemDao().getAll();
        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, allArchives, null);
        // postValue can be called from a background thread. If several values are posted before
        // the main thread picks them up, observers see only the last one.
        this.liveData.postValue(loadingInfo);
        return Unit.INSTANCE;
    }
}
