/*
 * Backs a search screen. It keeps Compose state for suggested words, a loading flag, the typed
 * word and a count, and its constructor starts four loads whose results are exposed as mapped
 * LiveData. Repositories are reached through lazy holders made with
 * CommonUtilsKt.createUnsafeLazy, most of them from a SettingsSelector built with a different int.
 * The keyword list and the first genre-search page come from the network. The magazine category
 * list comes from the viewer repository's cache or from the network, and recommended titles come
 * from RecommendTitleCache. Each of the four streams is registered with the StatusObserverRegistry
 * before it is mapped into a public field.
 */
package app.viewmodel;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ads2.CommonUtilsKt;
import app.cache.MagazineListManager;
import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.NetworkManager;
import app.network.ResultStatus;
import app.repository.GenreSearchListFetcher;
import app.repository.GetMagazineCategorySearchListCall;
import app.repository.KeywordListFetcher;
import app.repository.ListUpdater;
import app.repository.RecommendTitleCache;
import app.repository.ResponseMapper;
import app.repository.SearchRepository;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import ui.extensions.AppUtils;

import java.util.ArrayList;

public final class LibraryViewModel extends ViewModel {
    public final kotlin.Lazy userRepository;
    /**
     * Cast to SearchRepository wherever it is read, so the lazy holder must yield that type.
     */
    public final kotlin.Lazy sessionRepository;
    /**
     * Cast to StatusObserverRegistry where the four loads are registered.
     */
    public final kotlin.Lazy repositoryProvider;
    public final kotlin.Lazy<RecommendTitleCache> bookRepository;
    public final kotlin.Lazy purchaseRepository;
    /**
     * Starts as an empty list. The structural equality policy compares values with equals, so
     * writing an equal list is not treated as a change.
     */
    public final MutableState<java.util.List<Object>> suggestWords;
    public final MutableState<Boolean> loadingState;
    public final MutableState<String> inputWord;
    /**
     * In this class, only deleteHistory writes to it, and itemsSource refers to the same object.
     */
    public final MediatorLiveData searchHistories;
    public final MediatorLiveData itemsSource;
    /**
     * Starts at 0. The constructor never changes it.
     */
    public final MutableIntState countState;
    public final MediatorLiveData ownedLiveData;
    public final MediatorLiveData recentLiveData;
    public final MediatorLiveData favoriteLiveData;
    public final MediatorLiveData statusLiveData;

    public LibraryViewModel() {
        this.userRepository = CommonUtilsKt.createUnsafeLazy(AppConfigGetter.Companion.getTrackerGetter());
        this.sessionRepository = CommonUtilsKt.createUnsafeLazy(new SettingsSelector(this, 4));
        // Kept local because only its magazine cache is read, once, in this constructor.
        kotlin.Lazy viewerRepositoryLazy = CommonUtilsKt.createUnsafeLazy(new SettingsSelector(this, 0));
        this.repositoryProvider = CommonUtilsKt.createUnsafeLazy(new SettingsSelector(this, 2));
        this.bookRepository = (kotlin.Lazy) CommonUtilsKt.createUnsafeLazy(new SettingsSelector(this, 3));
        this.purchaseRepository = CommonUtilsKt.createUnsafeLazy(new SettingsSelector(this, 1));
        this.suggestWords = SnapshotStateKt.mutableStateOf(kotlin.collections.CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.loadingState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.inputWord = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.searchHistories = new MediatorLiveData();
        this.itemsSource = this.searchHistories;
        this.countState = SnapshotIntStateKt.mutableIntStateOf(0);
        ((SearchRepository) this.sessionRepository.getValue()).getClass();
        boolean hashEnabled = NetworkManager.hashEnabled;
        LiveData fetchKeywordList = NetworkManager.request(new KeywordListFetcher(null), ResponseMapper.Companion.getKeywordMapper(), null, false);
        ((SearchRepository) this.sessionRepository.getValue()).getClass();
        LiveData fetchGenreSearchList = NetworkManager.request(new GenreSearchListFetcher(1, null), ResponseMapper.Companion.getGenreSearchMapper(), null, false);
        MagazineListManager viewHolderBinding = ((ViewerRepository) viewerRepositoryLazy.getValue()).magazineCache;
        // The cast assumes getPrimaryRef returns an ArrayList. Any other list type throws
        // ClassCastException here.
        ArrayList arrayList = (ArrayList) viewHolderBinding.getPrimaryRef();
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Serve the cached list directly once it holds at least 200 entries.
        if (arrayList.size() >= 200) {
            // The value is set synchronously, so observers see SUCCESS with no LOADING phase. For
            // example, a cache of 250 items takes this path, while a cache of 199 goes to the
            // network.
            mutableLiveData.setValue(new LoadingInfo(ResultStatus.SUCCESS, arrayList, null));
        } else {
            // Below 200 entries, the category list is requested, and the response reaches
            // mutableLiveData through a ListUpdater built on the same cache.
            NetworkManager.request(new GetMagazineCategorySearchListCall(null), new ListUpdater(viewHolderBinding, 0, 0), mutableLiveData, false);
        }
        // The fourth load: loadRecommendList is called with null, 0 and 20, and its returned
        // MutableLiveData is used directly.
        MutableLiveData loadRecommendTitles = this.bookRepository.getValue().loadRecommendList(null, 0, 20);
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(fetchKeywordList));
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(fetchGenreSearchList));
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(mutableLiveData));
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(loadRecommendTitles));
        // Each public stream maps one of the four registered loads through a SearchListMapper
        // built with its own int, so the four fields never share a source.
        this.ownedLiveData = AppUtils.mergeLiveData(fetchKeywordList, new SearchListMapper(23));
        this.recentLiveData = AppUtils.mergeLiveData(fetchGenreSearchList, new SearchListMapper(24));
        this.favoriteLiveData = AppUtils.mergeLiveData(mutableLiveData, new SearchListMapper(25));
        this.statusLiveData = AppUtils.mergeLiveData(loadRecommendTitles, new SearchListMapper(26));
    }

    public final SearchRepository getSearchRepository() {
        // Reading the lazy holder creates the repository on first use, and later calls get the
        // same instance.
        return (SearchRepository) this.sessionRepository.getValue();
    }

    /** Deletes the saved search words, and the shown history empties with them. */
    public final void deleteHistory(Context context) {
        // The saved words are cleared through the repository first. Only afterwards is the shown
        // list replaced.
        getSearchRepository().initDatabase(context);
        // setValue must run on the main thread, so deleteHistory must be called there. Observers
        // then receive SUCCESS with an empty list.
        this.searchHistories.setValue(new LoadingInfo(ResultStatus.SUCCESS, new ArrayList(), null));
    }
}
