/*
 * Fetches a page of recommended titles, choosing between two RecommendApi endpoints when the
 * lambda runs. The choice comes from a stored string setting parsed into a RecommendType, whose
 * ordinal is looked up in RecommendTypeSwitchMap. Limit and offset are captured at construction
 * and go to whichever endpoint is chosen.
 */
package app.repository;

import analytics.StringSettingKt;
import analytics.RecommendType;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import app.integration.compat.LegacyTypeParser;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.RecommendApi;
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse;

public final class GetRecommendTitleListCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $limit;
    public final int $offset;

    public GetRecommendTitleListCall(int limit, int offset, Continuation completion) {
        super(1, completion);
        this.$limit = limit;
        this.$offset = offset;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new GetRecommendTitleListCall(this.$limit, this.$offset, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((GetRecommendTitleListCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Lazy valueMapDelegate = RecommendType.valueMapDelegate;
        // The setting is read on every run, so a change takes effect on the next request without
        // rebuilding the lambda.
        RecommendType recommendType = LegacyTypeParser.parseLegacyType(StringSettingKt.getStringSetting(1));
        // In the switch map only ordinal 1 holds case 1 and every other ordinal holds 0. For
        // example, ordinal 0 or 2 falls to the default branch.
        int switchCase = RecommendTypeSwitchMap.$SwitchMap$analytics$RecommendType[recommendType.ordinal()];
        int offset = this.$offset;
        int limit = this.$limit;
        GetRecommendTitleListResponse recommendPredictionTitleList;
        switch (switchCase) {
            case 1:
                // Case 1 uses the prediction endpoint. Both endpoints take limit first, then
                // offset.
                recommendPredictionTitleList = new RecommendApi().getRecommendPredictionTitleList(limit, offset);
                break;
            default:
                recommendPredictionTitleList = new RecommendApi().getRecommendTitleList(limit, offset);
                break;
        }
        return recommendPredictionTitleList;
    }
}
