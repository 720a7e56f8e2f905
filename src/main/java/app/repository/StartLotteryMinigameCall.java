package app.repository;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;

/**
 * Starts a lottery minigame. Unlike the finish call, it needs only the campaign id.
 */
public final class StartLotteryMinigameCall extends V8.i_2 implements c9.l_2 {
    public final int campaignId;

    public StartLotteryMinigameCall(int i, T8.e continuation) {
        super(1, continuation);
        this.campaignId = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The new instance keeps campaignId, so each run starts the same campaign's game.
        return new StartLotteryMinigameCall(this.campaignId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((StartLotteryMinigameCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new LotteryCampaignApi().lotteryCampaignMinigameStart(this.campaignId);
    }
}
