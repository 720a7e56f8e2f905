/*
 * Persists values derived from a viewer response into the parameters database, as a two-argument
 * coroutine body. The database and GetViewerResponse are captured at construction and copied by
 * create, and invoke runs the body and returns Unit. invokeSuspend converts the response with
 * FontSizes.fromResponse and inserts the result through the parameter value DAO in one step.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util.FontSizes;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.generated.model.GetViewerResponse;
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase;

public final class SaveViewerResponse extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParametersDatabase database;
    public final GetViewerResponse response;

    public SaveViewerResponse(ParametersDatabase parametersDatabase, GetViewerResponse getViewerResponse, Continuation continuation2) {
        super(2, continuation2);
        this.database = parametersDatabase;
        this.response = getViewerResponse;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveViewerResponse(this.database, this.response, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope for this cast to succeed; it is otherwise
        // unused.
        SaveViewerResponse saveViewerResponse = (SaveViewerResponse) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveViewerResponse.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The write runs on the calling thread with no explicit transaction here. Any exception
        // from the conversion or the insert propagates out of invoke.
        this.database.getParameterValueDao().insert(FontSizes.fromResponse(this.response));
        return Unit.INSTANCE;
    }
}
