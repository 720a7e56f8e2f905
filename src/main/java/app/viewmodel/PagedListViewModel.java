/*
 * Pages through a ranked list of ids for one category. Positions already held in TitleCache are
 * served from there, and the network is used when a position is missing. loadPage works out the
 * offset from the list already shown, wraps the result as a LoadingInfo in a MutableLiveData, and
 * adds it as a source of itemsLive, where PagedLoadCallback handles it. The constructor loads the
 * first 20 positions without error reporting.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.repository.FetchRankingList;
import app.repository.StatusObserverRegistry;
import app.repository.TitleCache;
import app.repository.ViewerRepository;
import app.viewer.ForwardingObserver;
import app.viewer.RankingPageCacheFunction;
import ui.extensions.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PagedListViewModel extends ViewModel {
    public final int categoryId;
    public final TitleCache repository;
    public final ViewerRepository cache;
    public final StatusObserverRegistry errorHandler;
    public final MediatorLiveData itemsLive;
    public final MediatorLiveData itemsExposed;
    public ResultStatus loadState;

    public PagedListViewModel(int categoryId) {
        this.categoryId = categoryId;


        this.repository = AppUtils.getMageApplication().analyticsTracker.titleCache;

        this.cache = AppUtils.getMageApplication().analyticsTracker.getViewerRepository();

        this.errorHandler = AppUtils.getMageApplication().analyticsTracker.getStatusObserverRegistry();

        MediatorLiveData transform = new MediatorLiveData();
        this.itemsLive = transform;
        this.itemsExposed = this.itemsLive;

        this.loadState = ResultStatus.SUCCESS;

        this.loadPage(20, false, false);
    }

    public final void loadPage(int limit, boolean mode, boolean cleanState) {
        MediatorLiveData itemsLive = this.itemsLive;
        int offset;
        List current;
        // If cleanState is set or no list has loaded yet, paging restarts at offset 0. Otherwise
        // the page begins after the items already present.
        if (!cleanState && (current = (List) itemsLive.getValue()) != null) {
            offset = current.size();
        } else {
            offset = 0;
        }

        TitleCache repository = this.repository;
        repository.getClass();

        List ids = new ArrayList();

        int end = offset + limit;
        int position = offset;
        MutableLiveData liveData;
        // Collect cached ids; fetch from the network when a position is missing and more items may exist
        while (true) {
            if (position < end) {
                LinkedHashMap localMap = repository.byId;
                int categoryId = this.categoryId;
                Map idMap = (Map) localMap.get(categoryId);
                // byId maps each category to a map from position to id. On a hit, that id is added
                // and the loop moves to the next position.
                if ((idMap != null ? (Integer) idMap.get(Integer.valueOf(position)) : null) != null) {
                    Map cachedMap = (Map) localMap.get(categoryId);
                    if (cachedMap != null) {
                        Number id = (Integer) cachedMap.get(position);
                        if (id != null) {
                            ids.add(Integer.valueOf(id.intValue()));
                        }
                    }
                    position++;
                    continue;
                }
                Integer total = (Integer) repository.byKey.get(categoryId);
                // byKey holds the known total for the category. If the total is unknown or at
                // least this position, the whole page starting at offset is fetched, and the ids
                // gathered so far are not used.
                if (total == null || total.intValue() >= position) {
                    liveData = new MutableLiveData();
                    NetworkManager.request(
                            new FetchRankingList(categoryId, offset, limit, null),
                            new RankingPageCacheFunction(repository, categoryId, offset, limit),
                            liveData,
                            false);
                    break;
                }
            }
            // Reached when every position was cached, or when the known total is below the missing
            // position. For example, with offset 20, limit 20, positions 20–29 cached and a total
            // of 25, the 10 cached ids are emitted without a request.
            liveData = new MutableLiveData();
            liveData.setValue(new LoadingInfo(ResultStatus.SUCCESS, ids, null));
            break;
        }

        if (mode) {
            // Errors from this page are passed to errorHandler only when mode is true.
            MediatorLiveData mediatorLiveData = LiveDataExtensions.toMediatorLiveData(liveData);
            this.errorHandler.observe(mediatorLiveData);
        }

        PagedLoadCallback callback = new PagedLoadCallback(this, liveData, mode, cleanState);
        ForwardingObserver observer = new ForwardingObserver(27, callback);
        // Each call adds a new source, so every page's result reaches PagedLoadCallback.
        itemsLive.addSource(liveData, observer);
    }
}
