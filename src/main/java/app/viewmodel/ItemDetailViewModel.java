/*
 * Loads one notice's view by its id as soon as the view model is constructed. The request writes
 * into a local MutableLiveData, which is registered with the shared status registry and also
 * mapped into detailLiveData through AppUtils.mergeLiveData. The class has no method to load
 * again, so a different id needs a new instance.
 */
package app.viewmodel;

import com.calvotor.mage2.generated.model.GetNoticeViewResponse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.persistent.LiveDataExtensions;
import app.network.NetworkManager;
import app.repository.LoadingStateHolder;
import app.repository.NoticeViewFetcher;
import app.repository.ResponseMapper5;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;


public final class ItemDetailViewModel extends ViewModel {
    public final int itemId;
    public final LoadingStateHolder detailRepository;
    public final StatusObserverRegistry contentRepository;
    public final MediatorLiveData<GetNoticeViewResponse> detailLiveData;

    public ItemDetailViewModel(int i) {
        this.itemId = i;
        this.detailRepository = AppUtils.getMageApplication().getAnalyticsTracker().getLoadingStateHolder();
        this.contentRepository = AppUtils.getMageApplication().getAnalyticsTracker().statusRegistry;
        // Calling getClass only dereferences the repository, so a null value fails here before the
        // request starts.
        this.detailRepository.getClass();
        MutableLiveData dataLive = new MutableLiveData();
        boolean hashEnabled = NetworkManager.hashEnabled;
        // Results are written into dataLive, the LiveData passed as the target, and the request's
        // return value is not kept.
        NetworkManager.request(new NoticeViewFetcher(i, null), ResponseMapper5.noticeView, dataLive, false);
        this.contentRepository.observe(LiveDataExtensions.toMediatorLiveData(dataLive));
        // detailLiveData is derived from dataLive through AccountResponseMapper, so it changes
        // whenever the request writes a new value.
        this.detailLiveData = AppUtils.mergeLiveData(dataLive, new AccountResponseMapper(15));
    }
}
