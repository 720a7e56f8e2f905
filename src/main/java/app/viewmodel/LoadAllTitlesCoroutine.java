/*
 * Suspend body that reads every row from the persistent archive DAO and posts the list to the
 * weekly view model's latestEpisodes. WeeklyUpdateViewModel.loadAllTitles launches it on the IO
 * dispatcher.
 */
package app.viewmodel;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class LoadAllTitlesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final WeeklyUpdateViewModel weeklyViewModel;

    public LoadAllTitlesCoroutine(PersistentDatabase database, WeeklyUpdateViewModel weeklyViewModel, Continuation completion) {
        // Arity 2 matches the scope and continuation parameters; an instance built with a null
        // completion serves as a template that create copies with the real one.
        super(2, completion);
        this.database = database;
        this.weeklyViewModel = weeklyViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAllTitlesCoroutine(database, weeklyViewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((LoadAllTitlesCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any database work starts.
        ResultKt.throwOnFailure(result);
        ArrayList allEpisodes = database.getPersistentArchiveDao().getAll();
        // Uses postValue, not setValue, because this runs off the main thread.
        weeklyViewModel.latestEpisodes.postValue(allEpisodes);
        return Unit.INSTANCE;
    }
}
