/*
 * Loads the full ranking order into resultLiveData, which is also exposed as result. It reuses the
 * orderList in TitleCache when it can instead of making a request. Every load sets requested, may
 * send errors to errorHandler, and adds the chosen LiveData as a source that PurchaseResultLambda
 * handles.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.PurchaseResultLambda;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.repository.FetchRankingAll;
import app.repository.StatusObserverRegistry;
import app.repository.SwitchedLambda;
import app.repository.TitleCache;
import app.viewer.ForwardingObserver;
import kotlin.jvm.functions.Function1;
import ui.extensions.AppUtils;

public final class PurchaseViewModel extends ViewModel {
    public final TitleCache repository;
    public final StatusObserverRegistry errorHandler;
    public final MediatorLiveData resultLiveData;
    public final MediatorLiveData result;

    /**
     * initialized is only read in load. While it is false, a non-empty cached orderList is reused.
     * Once it is true, every load goes to the network.
     */
    public boolean initialized;
    public boolean requested;


    public PurchaseViewModel() {
        MageApplication application = MageApplication.instance;

        TitleCache rankingRepository = AppUtils.getMageApplication().analyticsTracker.titleCache;
        this.repository = rankingRepository;

        StatusObserverRegistry errorGate = AppUtils.getMageApplication().analyticsTracker.statusRegistry;
        this.errorHandler = errorGate;

        MediatorLiveData result = new MediatorLiveData();
        this.resultLiveData = result;

        this.result = result;

    }

    public final void load(boolean isAlreadyRequested) {
        this.requested = true;

        LiveData liveData;
        if (!this.initialized) {
            TitleCache cache = this.repository;
            if (!cache.orderList.isEmpty()) {
                // A MutableLiveData built with a value holds it from the start. So
                // PurchaseResultLambda receives the cached list as soon as result is observed,
                // without any request.
                liveData = new MutableLiveData(new LoadingInfo(ResultStatus.SUCCESS, cache.orderList, null));
                // isAlreadyRequested only decides whether errors are reported; the result is
                // delivered either way.
                if (isAlreadyRequested) {
                    MediatorLiveData mediatorLiveData = LiveDataExtensions.toMediatorLiveData(liveData);
                    StatusObserverRegistry errorGate = this.errorHandler;
                    errorGate.observe(mediatorLiveData);
                }

                MediatorLiveData result = this.resultLiveData;
                PurchaseResultLambda lambda = new PurchaseResultLambda(this, liveData);
                ForwardingObserver observer = new ForwardingObserver(26, (Function1) lambda);
                result.addSource(liveData, observer);

                return;
            }
        }

        TitleCache cache = this.repository;
        cache.getClass();
        // Reached when initialized is true or orderList is empty. SwitchedLambda receives the
        // cache along with the request.
        liveData = NetworkManager.request(
                new FetchRankingAll(1, null),
                new SwitchedLambda(cache, 0),
                null,
                false
        );

        if (isAlreadyRequested) {
            MediatorLiveData mediatorLiveData = LiveDataExtensions.toMediatorLiveData(liveData);
            StatusObserverRegistry errorGate = this.errorHandler;
            errorGate.observe(mediatorLiveData);
        }

        MediatorLiveData result = this.resultLiveData;
        PurchaseResultLambda lambda = new PurchaseResultLambda(this, liveData);
        ForwardingObserver observer = new ForwardingObserver(26, (Function1) lambda);
        // Each load adds another source to result, so repeated calls each deliver their own
        // response to PurchaseResultLambda.
        result.addSource(liveData, observer);
    }
}
