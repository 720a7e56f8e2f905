/*
 * Posts the service-suspend variant of the account suspension dialog as a coroutine body with no
 * captured state. invoke makes a fresh copy through create and runs invokeSuspend at once. That
 * call fills the fragment's bundle and queues it with DialogMessages, returning without
 * suspending.
 */
package app.viewer;

import android.os.Bundle;

import kotlin.ResultKt;
import app.dialog.AccountSuspensionDialogFragment;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ServiceSuspendDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public ServiceSuspendDialogJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies are built with arity 2, the scope-and-continuation shape invoke uses.
        return new ServiceSuspendDialogJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceSuspendDialogJob job = (ServiceSuspendDialogJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AccountSuspensionDialogFragment fragment = new AccountSuspensionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_type", ErrorCode.SERVICE_SUSPEND);
        // No error text goes with this type, so the message key is null.
        bundle.putString("key_error_message", null);
        fragment.setArguments(bundle);
        DialogMessages.postDialog(fragment);
        return Unit.INSTANCE;
    }
}
