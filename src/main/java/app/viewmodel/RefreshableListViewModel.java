/*
 * Pages through a comment history. Each refresh requests entries starting at the current list size
 * and attaches the response to listLiveData, where a CommentHistoryPage observer handles it. The
 * constructor loads the first page with a size of 0. While active is false, refresh does nothing,
 * and setHasMore changes that flag.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.db.persistent.LiveDataExtensions;
import component.AppComponent;
import app.network.CommentHistoryPage;
import app.network.NetworkManager;
import app.repository.EmptyListener;
import app.repository.EpisodeCommentHistoryCall;
import app.repository.ResponseMapper3;
import app.repository.StatusObserverRegistry;
import app.viewer.ForwardingObserver;
import ui.extensions.AppUtils;


import java.util.List;

public final class RefreshableListViewModel extends ViewModel {
    public final int id;
    public final String key;
    public final EmptyListener contentRepository;
    public final StatusObserverRegistry historyRepository;
    public final MediatorLiveData listLiveData;
    /**
     * Set to true in the constructor. refresh checks it before doing anything.
     */
    public boolean active;
    public boolean pendingRefresh;

    public RefreshableListViewModel(int i, String str) {
        this.id = i;
        this.key = str;
        AppComponent component = AppUtils.getMageApplication().analyticsTracker;
        this.contentRepository = component.emptyListener;
        this.historyRepository = component.statusRegistry;
        this.listLiveData = new MediatorLiveData();
        // This must come before refresh, because the field defaults to false and the first page
        // would otherwise never load.
        this.active = true;
        refresh();
    }

    // Requests more entries, passing the number of items already loaded.
    public final void refresh() {
        if (!this.active) {
            return;
        }
        MediatorLiveData mediatorLiveData = this.listLiveData;
        // Before any page arrives, the value is null and size is 0. With 20 items loaded, the next
        // call passes 20.
        List list = (List) mediatorLiveData.getValue();
        int size = list != null ? list.size() : 0;
        // Calling getClass only dereferences the repository, so a null value fails here before the
        // request.
        this.contentRepository.getClass();
        boolean hashEnabled = NetworkManager.hashEnabled;
        LiveData data = NetworkManager.request(new EpisodeCommentHistoryCall(this.id, size, null), ResponseMapper3.MAPPER_2, null, false);
        // Registering the response lets the shared status registry track this page's loading
        // state.
        this.historyRepository.observe(LiveDataExtensions.toMediatorLiveData(data));
        // Each refresh adds a new source. CommentHistoryPage receives both this view model and the
        // response LiveData.
        mediatorLiveData.addSource(data, new ForwardingObserver(25, new CommentHistoryPage(this, data)));
    }

    /** The comment history's page handler (CommentHistoryPage) reads the list under this name. */
    public final MediatorLiveData getCommentHistory() {
        return this.listLiveData;
    }

    /** More pages load while active; a short page ends it. */
    public final boolean getHasMore() {
        return this.active;
    }

    /**
     * Setting false stops every later refresh call, and setting true lets them run again.
     */
    public final void setHasMore(boolean hasMore) {
        this.active = hasMore;
    }
}
