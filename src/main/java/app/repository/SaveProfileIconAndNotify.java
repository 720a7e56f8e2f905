/*
 * Stores profile icon date fields in one transaction and then notifies a callback on a Handler, as
 * a two-argument coroutine body. Construction captures the context, handler, icon id, four dates
 * and callback, and create copies them all. invokeSuspend gets the database through
 * DatabaseProvider and runs an UpdateViewerRecord over its archive DAO inside runInTransaction.
 * Only after that returns does it post the callback.
 */
package app.repository;

import android.content.Context;
import android.os.Handler;

import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.database.DatabaseProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.Date;

public final class SaveProfileIconAndNotify extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final Context context;
    public final Date date;
    public final Date date2;
    public final Date date3;
    public final Date date4;
    public final Handler handler;
    public final int iconId;

    public SaveProfileIconAndNotify(Context context, Handler handler, int iconId, Date date, Date date2, Date date3, Date date4, Function0 function0, Continuation continuation2) {
        super(2, continuation2);
        this.context = context;
        this.handler = handler;
        this.iconId = iconId;
        // Any of the four dates may be null; UpdateViewerRecord then leaves that stored field
        // unchanged.
        this.date = date;
        this.date2 = date2;
        this.date3 = date3;
        this.date4 = date4;
        this.callback = function0;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveProfileIconAndNotify(this.context, this.handler, this.iconId, this.date, this.date2, this.date3, this.date4, this.callback, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveProfileIconAndNotify saveProfileIconAndNotify = (SaveProfileIconAndNotify) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveProfileIconAndNotify.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PersistentDatabase persistentDatabase = (PersistentDatabase) (RoomDatabase) DatabaseProvider.INSTANCE.getPersistentDatabase(this.context).getValue();
        // The icon id becomes the key that UpdateViewerRecord looks up and writes, and the four
        // dates keep their order.
        persistentDatabase.runInTransaction(new UpdateViewerRecord(persistentDatabase.getPersistentArchiveDao(), this.iconId, this.date, this.date2, this.date3, this.date4));
        // Posting happens after the transaction returns, so the callback runs only after the write
        // has committed. If the transaction throws, the callback is never posted. The callback
        // runs on the Handler's thread, and its return value is ignored.
        this.handler.post(this.callback::invoke);
        return Unit.INSTANCE;
    }
}
