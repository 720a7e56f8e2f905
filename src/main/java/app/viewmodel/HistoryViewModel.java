/*
 * Shows a history of viewed titles, backed by a LoadingStateHolder from the application's
 * analyticsTracker. itemsLiveData exposes only the data part of each LoadingInfo from the
 * repository. loadItems starts a network request whose mapper receives the repository, and
 * onCleared resets the repository's state.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;


import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.ViewedTitleListMapper;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.repository.GetViewedTitleListCall;
import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModel extends ViewModel {

    public final LoadingStateHolder repository;
    public final StatusObserverRegistry errorHandler;
    public final MediatorLiveData itemsLiveData;

    public HistoryViewModel() {
        LoadingStateHolder userRepository = AppUtils.getMageApplication().analyticsTracker.viewedTitleRepository;
        this.repository = userRepository;

        this.errorHandler = AppUtils.getMageApplication().analyticsTracker.statusRegistry;

        // Maps each LoadingInfo to its data, so status and error details are not visible through
        // itemsLiveData.
        Object transform = AppUtils.mergeLiveData(userRepository.dataLiveAlias, info -> ((LoadingInfo) info).getData());
        this.itemsLiveData = (MediatorLiveData) transform;
    }


    // Resets the repository's loading state
    @Override
    public final void onCleared() {
        // The repository comes from the application object and outlives this ViewModel. Writing
        // back a SUCCESS state with null data keeps the next screen from showing an old list.
        this.repository.dataLive.setValue(new LoadingInfo(ResultStatus.SUCCESS, null, null));
    }

    public final LiveData loadItems() {
        List list = new ArrayList();

        LoadingStateHolder repository = this.repository;
        repository.getClass();

        List currentList;
        LoadingInfo info = (LoadingInfo) repository.dataLive.getValue();
        if (info != null) {
            currentList = (List) info.getData();
            if (currentList != null) {
                list.addAll(0, currentList.subList(0, 0));
            }
        }

        // Load from network
        LiveData liveData = NetworkManager.request(
                new GetViewedTitleListCall(null),
                new ViewedTitleListMapper(list, repository),
                null,
                false
        );

        MediatorLiveData mediatorLiveData = LiveDataExtensions.toMediatorLiveData(liveData);
        this.errorHandler.observe(mediatorLiveData);

        // Returns the raw request LiveData, which the caller must observe to get results.
        // errorHandler watches a mediator built from it.
        return liveData;
    }
}
