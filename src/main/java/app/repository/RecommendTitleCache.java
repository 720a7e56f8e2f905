/*
 * Serves the recommended title list through LiveData: from memory when a response is held,
 * otherwise through NetworkManager with GetRecommendTitleListCall. It also sends click reports,
 * but only when the stored recommend type setting parses to NEW.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;
import analytics.StringSettingKt;
import analytics.RecommendType;
import app.cache.ClearableCache;
import kotlin.Lazy;
import app.integration.compat.LegacyTypeParser;
import app.network.LoadingInfo;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.ui.toppage.TopNoopListLambda;
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse;

/**
 * Holds the last recommend list. Calling clear empties it, so the next load goes to the network.
 */
public final class RecommendTitleCache implements ClearableCache {
    /**
     * Null means nothing is held, which sends loadRecommendList to the network.
     */
    public GetRecommendTitleListResponse recommendList;

    @Override
    public final void clear() {
        this.recommendList = null;
    }

    public final MutableLiveData loadRecommendList(MutableLiveData mutableLiveData, int offset, int limit) {
        // A caller may pass null and receive a new LiveData; whichever object is used is the one
        // returned.
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
        }
        GetRecommendTitleListResponse getRecommendTitleListResponse = this.recommendList;
        if (getRecommendTitleListResponse != null) {
            // A held response is posted as is, whatever offset and limit are asked for. For
            // example, asking for offset 20 still gets the list held from an earlier call.
            mutableLiveData.postValue(new LoadingInfo(ResultStatus.SUCCESS, getRecommendTitleListResponse, null));
        } else {
            boolean hashEnabled = NetworkManager.hashEnabled;
            // The method receives offset then limit, but the lambda's constructor takes limit
            // first, so the order is swapped here to match.
            NetworkManager.request(new GetRecommendTitleListCall(limit, offset, null), new SwitchedLambda(this, 1), mutableLiveData, false);
        }
        return mutableLiveData;
    }

    public final void sendRecommendClick(int titleId) {
        Lazy valueMapDelegate = RecommendType.valueMapDelegate;
        // For any other type no click is sent. Nothing is posted either way, since no LiveData is
        // passed.
        if (LegacyTypeParser.parseLegacyType(StringSettingKt.getStringSetting(1)) == RecommendType.NEW) {
            boolean hashEnabled = NetworkManager.hashEnabled;
            NetworkManager.request(new RecommendClickCall(titleId, null), TopNoopListLambda.INSTANCE, null, false);
        }
    }
}
