/*
 * Holds the loading state holder and the status registry from the application component, plus
 * resultLiveData. resultLiveData starts with no value and no sources, and nothing is loaded at
 * construction.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;


public final class ResultViewModel extends ViewModel {
    public final LoadingStateHolder detailRepository;
    public final StatusObserverRegistry contentRepository;
    public final MediatorLiveData resultLiveData;

    public ResultViewModel() {
        this.detailRepository = AppUtils.getMageApplication().getAnalyticsTracker().getLoadingStateHolder();
        this.contentRepository = AppUtils.getMageApplication().getAnalyticsTracker().statusRegistry;
        // Observers receive nothing until a value is set or a source is added.
        this.resultLiveData = new MediatorLiveData();
    }
}
