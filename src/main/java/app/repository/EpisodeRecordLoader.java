/*
 * Publishes the stored record for one title, creating a default record when none exists.
 * invokeSuspend looks the title up through the sync DAO and posts the first match as a successful
 * LoadingInfo. If there is no match, it posts a fresh record and inserts it inside a Room
 * transaction through ResultDispatcher. Later loads for the same title then find the inserted row
 * instead of building another default.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import app.comic.ComicRecord;
import app.data.TitleTicketStatusDao;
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

public final class EpisodeRecordLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int titleId;
    public final MutableLiveData liveData;

    public EpisodeRecordLoader(Context context, int i, MutableLiveData mutableLiveData, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.titleId = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpisodeRecordLoader(this.context, this.titleId, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpisodeRecordLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PersistentDatabase persistentDatabase = DatabaseProvider.INSTANCE.getPersistentDatabase(this.context).getDatabase();
        TitleTicketStatusDao dao = persistentDatabase.getPersistentSyncDao();
        // Only the first row is used. If several rows share the title, the rest are ignored.
        ArrayList findByTitle = dao.findByTitle(this.titleId);
        ComicRecord comicRecord = !findByTitle.isEmpty() ? (ComicRecord) findByTitle.get(0) : null;
        Unit unit = Unit.INSTANCE;
        ResultStatus resultStatus = ResultStatus.SUCCESS;
        MutableLiveData mutableLiveData = this.liveData;
        if (comicRecord != null) {
            LoadingInfo loadingInfo = new LoadingInfo(resultStatus, comicRecord, null);
            mutableLiveData.postValue(loadingInfo);
            return unit;
        }
        // No stored record yet: publish a default one and store it
        ComicRecord comicRecord2 = new ComicRecord();
        // The default carries only the title id and a notification status of 0; for example, title
        // 42 yields titleId 42 and localNotificateStatus 0.
        comicRecord2.titleId = new Integer(this.titleId);
        comicRecord2.localNotificateStatus = new Integer(0);
        LoadingInfo loadingInfo2 = new LoadingInfo(resultStatus, comicRecord2, null);
        // The value is posted before the insert, so observers receive the default even if the
        // transaction then throws. That exception leaves invokeSuspend after the value is already
        // out.
        mutableLiveData.postValue(loadingInfo2);
        // Mode 0 makes ResultDispatcher insert the record, and runInTransaction wraps that insert
        // in a database transaction.
        persistentDatabase.runInTransaction(new ResultDispatcher(dao, comicRecord2, 0));
        return unit;
    }
}
