/*
 * Loads the archive record stored for one title from the persistent database and posts it to
 * liveData as a SUCCESS LoadingInfo. create copies context, titleId and liveData into a fresh
 * instance. invoke runs invokeSuspend and returns Unit whatever happens, so the record reaches
 * callers only through liveData.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import app.comic.NoticeInfo;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import app.database.DatabaseProvider;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class TitleDetailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int titleId;
    public final MutableLiveData liveData;

    public TitleDetailLoader(Context ctx, int titleId, MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.context = ctx;
        this.titleId = titleId;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TitleDetailLoader(this.context, titleId, liveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((TitleDetailLoader)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // findByTitle may return several records; only the first is kept and the rest are ignored.
        NoticeInfo first = (NoticeInfo) CollectionsKt.firstOrNull(((PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(context).getDatabase()).getPersistentArchiveDao().findByTitle(titleId));

        // When no record is stored, a new default NoticeInfo is posted instead of null, so
        // observers always receive an object.
        NoticeInfo notice = first == null ? new NoticeInfo() : first;

        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, notice, null);

        // postValue hands the value to the main thread, so this loader can run on a background
        // dispatcher.
        liveData.postValue(loadingInfo);

        return Unit.INSTANCE;
    }
}
