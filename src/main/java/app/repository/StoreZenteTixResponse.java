/*
 * Saves a ZenteTix response into the parameters database as a two-argument suspend lambda. Each
 * run maps the response to an entity with ZenteTixMapper.toEntity and inserts it through the
 * parameter set DAO.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.support.ZenteTixMapper;
import com.calvotor.mage2.generated.model.ZenteTixResponse;
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase;

public final class StoreZenteTixResponse extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParametersDatabase $database;
    public final ZenteTixResponse $response;

    public StoreZenteTixResponse(ParametersDatabase parametersDatabase, ZenteTixResponse zenteTixResponse, Continuation completion) {
        super(2, completion);
        this.$database = parametersDatabase;
        this.$response = zenteTixResponse;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored; the same database and response references move into the
        // copy.
        return new StoreZenteTixResponse(this.$database, this.$response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StoreZenteTixResponse storeZenteTixResponse = (StoreZenteTixResponse) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        storeZenteTixResponse.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The mapping runs before the DAO call, so if toEntity throws, no insert is made.
        this.$database.getParameterSetDao().insert(ZenteTixMapper.toEntity(this.$response));
        return Unit.INSTANCE;
    }
}
