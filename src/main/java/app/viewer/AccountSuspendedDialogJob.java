/*
 * Builds and posts the account-suspended dialog from a caught exception, as a coroutine body. The
 * exception captured at construction is carried into each fresh copy by create. invoke makes that
 * copy for a scope and runs it straight through. invokeSuspend turns the exception's message into
 * the dialog text, then hands the fragment to DialogMessages without suspending.
 */
package app.viewer;

import android.os.Bundle;

import kotlin.ResultKt;
import app.dialog.AccountSuspensionDialogFragment;
import app.network.NetworkManager;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AccountSuspendedDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The failure whose message becomes the dialog text; read only in invokeSuspend.
     */
    public final Exception exception;

    public AccountSuspendedDialogJob(Exception exc, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.exception = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountSuspendedDialogJob(this.exception, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountSuspendedDialogJob job = (AccountSuspendedDialogJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before any dialog is built.
        ResultKt.throwOnFailure(obj);
        ErrorCode errorCode2 = ErrorCode.ACCOUNT_SUSPENDED;
        String message = this.exception.getMessage();
        // Stays null when the exception has no message, so the dialog gets a null error text
        // instead of a parsed one.
        String str = null;
        if (message != null) {
            boolean z = NetworkManager.hashEnabled;
            str = NetworkManager.parseErrorMessage(message);
        }
        AccountSuspensionDialogFragment fragment = new AccountSuspensionDialogFragment();
        Bundle bundle = new Bundle();
        // The fragment gets its type and message under these two keys; here the type is
        // ACCOUNT_SUSPENDED.
        bundle.putSerializable("key_type", errorCode2);
        bundle.putString("key_error_message", str);
        fragment.setArguments(bundle);
        DialogMessages.postDialog(fragment);
        return Unit.INSTANCE;
    }
}
