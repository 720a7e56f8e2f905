/*
 * Starts a lottery campaign minigame through LotteryCampaignApi for one campaign id, run as a
 * Kotlin suspend lambda. invoke copies the lambda through create for the given continuation, and
 * invokeSuspend rethrows a failed result first.
 */
package app.repository;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class StartLotteryMinigameCall extends SuspendLambda implements Function1<Object, Object> {
    public final int campaignId;

    public StartLotteryMinigameCall(int i, Continuation continuation) {
        super(1, continuation);
        this.campaignId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new StartLotteryMinigameCall(this.campaignId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((StartLotteryMinigameCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The API's result is returned unchanged to the coroutine that invoked the lambda.
        return new LotteryCampaignApi().lotteryCampaignMinigameStart(this.campaignId);
    }
}
