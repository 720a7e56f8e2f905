/*
 * Coroutine body that returns a string resource, URI-encoded when the flag is set, without ever
 * suspending. invoke makes a fresh copy via create and runs its body at once with Unit as the
 * result.
 */
package app.util5;

import android.net.Uri;

import com.calvotor.mage2.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.extensions.AppUtils;

public final class ResourceStringLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $shouldEncode;

    public ResourceStringLoader(boolean shouldEncode, Continuation continuation) {
        super(2, continuation);
        this.$shouldEncode = shouldEncode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance carrying the same flag; the scope argument is ignored.
        return new ResourceStringLoader(this.$shouldEncode, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceStringLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String string;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any resource lookup.
        ResultKt.throwOnFailure(result);
        if (this.$shouldEncode) {
            // Uri.encode escapes reserved characters, so a value like a b/c becomes a%20b%2Fc.
            string = Uri.encode(AppUtils.getMageApplication().getResources().getString(R.string.http_prefix));
        } else {
            string = AppUtils.getMageApplication().getResources().getString(R.string.http_prefix);
        }
        return string;
    }
}
