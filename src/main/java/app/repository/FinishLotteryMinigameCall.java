/*
 * Reports the end of a lottery campaign minigame through LotteryCampaignApi, with the campaign id
 * and the game id, as a Kotlin suspend lambda. invoke copies the lambda through create for the
 * given continuation. invokeSuspend then rethrows a failed result and returns the API's answer.
 */
package app.repository;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FinishLotteryMinigameCall extends SuspendLambda implements Function1<Object, Object> {
    public final int campaignId;
    public final int gameId;

    public FinishLotteryMinigameCall(int i, int i6, Continuation continuation) {
        super(1, continuation);
        this.campaignId = i;
        this.gameId = i6;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new FinishLotteryMinigameCall(this.campaignId, this.gameId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FinishLotteryMinigameCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // campaignId and gameId are passed in the same order the constructor takes them.
        return new LotteryCampaignApi().lotteryCampaignMinigameFinish(this.campaignId, this.gameId);
    }
}
