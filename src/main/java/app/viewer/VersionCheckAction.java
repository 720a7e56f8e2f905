/*
 * Coroutine body that calls the version service with a fixed version string and the device model
 * and OS version from the application's settings, and returns the response. If the call throws,
 * the exception goes to the callback and Unit is returned instead; with no callback the exception
 * is rethrown. create builds a fresh copy bound to the same callback for each run, and invoke
 * treats its argument as the completion and starts that copy at once with Unit.
 */
package app.viewer;

import com.calvotor.mage2.app.MageApplication;
import com.calvotor.mage2.generated.api.VersionApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class VersionCheckAction extends SuspendLambda implements Function1<Object, Object> {
    public final Function1 block;

    public VersionCheckAction(AppStartCallback appStartCallback, Continuation completion) {
        super(1, completion);
        this.block = appStartCallback;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new VersionCheckAction((AppStartCallback) this.block, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((VersionCheckAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure(obj);
        Object response;
        try {
            DeviceInfo localeSettings = MageApplication.instance.localeSettings;
            response = new VersionApi().checkVersion("6.9.1", localeSettings.getModel(), localeSettings.getOsVersion());
        } catch (Exception e) {
            Function1 function1 = this.block;
            if (function1 != null) {
                function1.invoke(e);
            }
            if (function1 != null) {
                response = Unit.INSTANCE;
            } else {
                throw e;
            }
        }
        return response;
    }
}
