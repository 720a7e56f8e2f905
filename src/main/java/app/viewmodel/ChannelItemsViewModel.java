/*
 * Loads a channel's assets with PlanType.NORMAL as LiveData, registers that load with the shared
 * status registry, and exposes only the loaded data as channelItems.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.data.history.PlanType;
import app.db.persistent.LiveDataExtensions;
import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

public final class ChannelItemsViewModel extends ViewModel {
    public final MediatorLiveData channelItems;

    public ChannelItemsViewModel(int channelId) {
        LoadingStateHolder channelRepository = AppUtils.getMageApplication().getAnalyticsTracker().getLoadingStateHolder();
        StatusObserverRegistry observableSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        LiveData assetResult = channelRepository.loadAssetLive(channelId, PlanType.NORMAL);
        // The registry gets its own mediator wrapper, so status tracking and channelItems observe
        // assetResult separately.
        MediatorLiveData wrapped = LiveDataExtensions.toMediatorLiveData(assetResult);
        observableSource.observe(wrapped);
        // Each LoadingInfo is reduced to its data payload, so channelItems carries neither status
        // nor error.
        this.channelItems = AppUtils.mergeLiveData(assetResult, info -> ((app.network.LoadingInfo<?>) info).getData());
    }
}
