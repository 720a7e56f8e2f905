/*
 * Runs one job and reports it through a MediatorLiveData returned to the caller. The mediator
 * starts in LOADING and is registered with the shared status registry. It then follows
 * OfflineDataDeletion.fetchInitialData on the viewer repository, with an OfflineDeleteStep
 * observer that also receives the context. deleteLocalData is only another name for loadAndShare.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.ResultStatus;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import app.viewer.ForwardingObserver;
import ui.extensions.AppUtils;


public final class ShareViewModel extends ViewModel {
    public final ViewerRepository comicRepository;
    public final StatusObserverRegistry contentRepository;

    public ShareViewModel() {
        this.comicRepository = AppUtils.getMageApplication().analyticsTracker.getViewerRepository();
        this.contentRepository = AppUtils.getMageApplication().analyticsTracker.statusRegistry;
    }

    public final MediatorLiveData loadAndShare(Context context) {
        // Each call creates a new mediator, so separate calls are tracked separately.
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Set before registration, so the status registry sees LOADING first.
        mediatorLiveData.setValue(new LoadingInfo(ResultStatus.LOADING, null, null));
        this.contentRepository.observe(LiveDataExtensions.toMediatorLiveData(mediatorLiveData));
        MutableLiveData fetchInitialData = OfflineDataDeletion.fetchInitialData(this.comicRepository);
        // OfflineDeleteStep receives the mediator and the source LiveData as well as the context.
        mediatorLiveData.addSource(fetchInitialData, new ForwardingObserver(24, new OfflineDeleteStep(mediatorLiveData, fetchInitialData, context)));
        // Returned while still LOADING, so callers must observe it to learn the outcome.
        return mediatorLiveData;
    }

    /** The purchased title page's name for loadAndShare: deletes the data stored on the device. */
    public final MediatorLiveData deleteLocalData(Context context) {
        return loadAndShare(context);
    }
}
