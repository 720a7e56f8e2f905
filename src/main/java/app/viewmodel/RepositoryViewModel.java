/*
 * Holds three app-wide repositories from the application component, plus two lists, items and
 * selectedItems, that callers assign. The constructor starts no load.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;


import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import ui.extensions.AppUtils;

import java.util.List;

public final class RepositoryViewModel extends ViewModel {
    public final ViewerRepository comicRepository;
    public final LoadingStateHolder profileRepository;
    public final StatusObserverRegistry contentRepository;
    /**
     * Null until a caller assigns it.
     */
    public List items;
    /**
     * Null until a caller assigns it, and independent of items.
     */
    public List selectedItems;

    public RepositoryViewModel() {
        this.comicRepository = AppUtils.getMageApplication().analyticsTracker.getViewerRepository();
        this.profileRepository = AppUtils.getMageApplication().analyticsTracker.loadingStateHolder;
        this.contentRepository = AppUtils.getMageApplication().analyticsTracker.statusRegistry;
    }
}
