/*
 * Loads events over the network in pages of 20 into one MediatorLiveData, which is exposed as both
 * eventsLive and events, and requests the first page from the constructor. Each loadEvents call
 * uses the number of events already held as its offset and passes the result to EventPageCallback.
 * errorHandler observes the same request.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.generated.model.EventInfo;

import app.db.persistent.LiveDataExtensions;
import app.event.list.EventPageCallback;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.repository.EventListFetcher;
import app.repository.IconRepository;
import app.repository.ResponseMapper3Kt;
import app.repository.StatusObserverRegistry;
import app.viewer.ForwardingObserver;
import kotlin.jvm.functions.Function1;
import ui.extensions.AppUtils;

/**
 * ViewModel for EventList
 */
public final class EventListViewModel extends ViewModel {
    public final IconRepository repository;
    public final StatusObserverRegistry errorHandler;
    public final MediatorLiveData eventsLive;
    public final MediatorLiveData events;
    public ResultStatus sortState;
    public boolean loaded;

    public EventListViewModel() {
        this.repository = AppUtils.getMageApplication().analyticsTracker.iconRepository;

        this.errorHandler = AppUtils.getMageApplication().analyticsTracker.getStatusObserverRegistry();

        MediatorLiveData transform = new MediatorLiveData();
        this.eventsLive = transform;
        this.events = transform;

        // These defaults are set before the first load, because loadEvents runs as the last step
        // of construction.
        this.sortState = ResultStatus.SUCCESS;
        this.loaded = true;

        this.loadEvents();
    }

    public final void loadEvents() {
        EventInfo[] events = (EventInfo[]) this.events.getValue();
        // The value holds an EventInfo array. With 40 events loaded the next request starts at
        // offset 40, and before any value arrives it starts at 0.
        int offset = events != null ? events.length : 0;

        this.repository.getClass();

        LiveData liveData = NetworkManager.request(
                new EventListFetcher(20, offset, null),
                (Function1) ResponseMapper3Kt.getMAPPER_19(),
                null,
                false
        );

        MediatorLiveData data = LiveDataExtensions.toMediatorLiveData(liveData);
        errorHandler.observe(data);

        EventPageCallback lambda = new EventPageCallback(this, liveData);
        // Each call adds a new source, so every page response reaches EventPageCallback.
        ForwardingObserver observer = new ForwardingObserver(19, (Function1) lambda);

        this.eventsLive.addSource(liveData, observer);
    }
}
