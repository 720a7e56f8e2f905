package app.viewer;

import com.calvotor.mage2.app.MageApplication;
import com.calvotor.mage2.generated.api.MinigameApi;

import app.barcode.BarcodeWriterBase;
import ui.extensions.AppUtils;

import c9.Function1;
import O8.Unit;
import T8.Continuation;
import U8.CoroutineSingletons;
import V8.SuspendLambda;

/**
 * Single-argument suspend body that fetches minigame status for the current account's userId.
 */
public final class MinigameStatusJob extends SuspendLambda implements Function1 {
    public MinigameStatusJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MinigameStatusJob(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike the two-argument jobs, this returns the value of invokeSuspend, so the status
        // result reaches the caller.
        return ((MinigameStatusJob) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        MinigameApi minigameApi = new MinigameApi();
        MageApplication mageApplication = MageApplication.instance;
        // userId is read from the application's analytics tracker each time this runs, not
        // captured when the job is created.
        return minigameApi.minigameStatus(AppUtils.getMageApplication().analyticsTracker.account.userId);
    }
}
