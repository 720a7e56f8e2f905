/*
 * Starts loading the first page of the all-titles search as soon as the view model is built,
 * through NetworkManager.request with the all-titles mapper. The returned LiveData is registered
 * with the shared status registry, so its loading state is tracked app-wide. It is also handed to
 * LiveDataExtensions.observeOnce with a TitleListAppender bound to this view model. Each of the
 * three MutableLiveData objects is reachable under two field names that point to the same object,
 * so a value set through one name is seen through the other.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.persistent.LiveDataExtensions;
import component.AppComponent;
import app.network.NetworkManager;
import app.repository.FetchSearchAllTitles;
import app.repository.ResponseMapper;
import app.repository.SearchRepository;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import ui.extensions.AppUtils;


import java.util.ArrayList;

public final class AllTitlesViewModel extends ViewModel {
    public final StatusObserverRegistry contentRepository;
    public final ViewerRepository comicRepository;
    public final MutableLiveData bannerLiveData;
    public final MutableLiveData rankingLiveData;
    public final MutableLiveData newsLiveData;
    public final MutableLiveData bannerSource;
    public final MutableLiveData rankingSource;
    public final MutableLiveData newsSource;
    /**
     * Starts empty, and the constructor's own code never adds to it.
     */
    public final ArrayList historyItems = new ArrayList();

    public AllTitlesViewModel() {
        AppComponent component = AppUtils.getMageApplication().analyticsTracker;
        this.contentRepository = component.statusRegistry;
        this.comicRepository = component.getViewerRepository();
        SearchRepository searchRepository = component.getSearchRepository();
        this.bannerLiveData = new MutableLiveData();
        this.rankingLiveData = new MutableLiveData();
        this.newsLiveData = new MutableLiveData();
        // These three assignments alias the objects above rather than wrapping them, so
        // bannerSource and bannerLiveData, for example, always share one value.
        this.bannerSource = this.bannerLiveData;
        this.rankingSource = this.rankingLiveData;
        this.newsSource = this.newsLiveData;
        // Calling getClass only dereferences searchRepository, so a null repository fails here
        // with a NullPointerException before any request is sent.
        searchRepository.getClass();
        boolean hashEnabled = NetworkManager.hashEnabled;
        // No target LiveData is passed (the third argument is null), so the LiveData returned here
        // is the one registered and observed below.
        LiveData fetchSearchAllTitles = NetworkManager.request(new FetchSearchAllTitles(1, null), ResponseMapper.Companion.getSearchAllTitleMapper(), null, false);
        // Registering the request's stream lets the shared status registry follow its loading and
        // error states.
        this.contentRepository.observe(LiveDataExtensions.toMediatorLiveData(fetchSearchAllTitles));
        LiveDataExtensions.observeOnce(fetchSearchAllTitles, new TitleListAppender(this, 1));
    }
}
