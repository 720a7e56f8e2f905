package app.repository;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;

/**
 * Ends a lottery minigame. It needs both the campaign id and the game id.
 */
public final class FinishLotteryMinigameCall extends V8.i_2 implements c9.l_2 {
    public final int campaignId;
    public final int gameId;

    /**
     * Takes campaignId first and gameId second, and the API call uses the same order. Swapping the
     * arguments would send each value in the other's place.
     */
    public FinishLotteryMinigameCall(int i, int i6, T8.e continuation) {
        super(1, continuation);
        this.campaignId = i;
        this.gameId = i6;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new FinishLotteryMinigameCall(this.campaignId, this.gameId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FinishLotteryMinigameCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new LotteryCampaignApi().lotteryCampaignMinigameFinish(this.campaignId, this.gameId);
    }
}
