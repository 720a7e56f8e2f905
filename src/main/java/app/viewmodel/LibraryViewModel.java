package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ads2.CommonUtilsKt;
import app.ads2.ViewHolderBinding;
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
    public final O8.n_2 userRepository;
    public final O8.n_2 sessionRepository;
    public final O8.n_2 repositoryProvider;
    public final O8.n_2 bookRepository;
    public final O8.n_2 purchaseRepository;
    public final ParcelableSnapshotMutableState selectedItems;
    public final ParcelableSnapshotMutableState loadingState;
    public final ParcelableSnapshotMutableState queryState;
    public final MediatorLiveData itemsLiveData;
    public final MediatorLiveData itemsSource;
    public final ParcelableSnapshotMutableIntState countState;
    public final MediatorLiveData ownedLiveData;
    public final MediatorLiveData recentLiveData;
    public final MediatorLiveData favoriteLiveData;
    public final MediatorLiveData statusLiveData;

    public LibraryViewModel() {
        // The session, viewer, book and repository providers are read during construction;
        // userRepository and purchaseRepository are not.
        this.userRepository = CommonUtilsKt.createLazy(LibraryProviders.DEFAULT);
        this.sessionRepository = CommonUtilsKt.createLazy(new LibraryRepositoryProvider(this, 4));
        O8.n_2 viewerRepositoryLazy = CommonUtilsKt.createLazy(new LibraryRepositoryProvider(this, 0));
        this.repositoryProvider = CommonUtilsKt.createLazy(new LibraryRepositoryProvider(this, 2));
        this.bookRepository = CommonUtilsKt.createLazy(new LibraryRepositoryProvider(this, 3));
        this.purchaseRepository = CommonUtilsKt.createLazy(new LibraryRepositoryProvider(this, 1));
        this.selectedItems = SnapshotStateKt.f(P8.D_2.a);
        this.loadingState = SnapshotStateKt.f(Boolean.FALSE);
        // The query starts empty and the count at zero.
        this.queryState = SnapshotStateKt.f("");
        this.itemsLiveData = new MediatorLiveData();
        this.itemsSource = this.itemsLiveData;
        this.countState = SnapshotIntStateKt.a(0);
        ((SearchRepository) this.sessionRepository.getValue()).getClass();
        boolean hashEnabled = NetworkManager.hashEnabled;
        // Keyword and genre requests start here with null targets, each returning its own
        // LiveData.
        LiveData fetchKeywordList = NetworkManager.request(new KeywordListFetcher(null), ResponseMapper.keywordList, null, false);
        ((SearchRepository) this.sessionRepository.getValue()).getClass();
        LiveData fetchGenreSearchList = NetworkManager.request(new GenreSearchListFetcher(1, null), ResponseMapper.genreSearchList, null, false);
        ViewHolderBinding viewHolderBinding = ((ViewerRepository) viewerRepositoryLazy.getValue()).magazineCache;
        // primaryRef must be an ArrayList or the cast throws; a null list fails on size.
        ArrayList arrayList = (ArrayList) viewHolderBinding.primaryRef;
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Serve the cached list directly once it holds at least 200 entries.
        if (arrayList.size() >= 200) {
            mutableLiveData.i(new LoadingInfo(ResultStatus.SUCCESS, arrayList, null));
        } else {
            // ListUpdater receives the binding, and the fetched list arrives in mutableLiveData.
            NetworkManager.request(new GetMagazineCategorySearchListCall(null), new ListUpdater(viewHolderBinding), mutableLiveData, false);
        }
        // All four sources, including one served from the cache, are then registered with the
        // status registry.
        MutableLiveData loadRecommendTitles = ((RecommendTitleCache) this.bookRepository.getValue()).loadRecommendTitles(null, 0, 20);
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(fetchKeywordList));
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(fetchGenreSearchList));
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(mutableLiveData));
        ((StatusObserverRegistry) this.repositoryProvider.getValue()).observe(LiveDataExtensions.toMediatorLiveData(loadRecommendTitles));
        // Each exposed stream follows exactly one of the four sources above.
        this.ownedLiveData = AppUtils.mergeLiveData(fetchKeywordList, new SearchFragment(23));
        this.recentLiveData = AppUtils.mergeLiveData(fetchGenreSearchList, new SearchFragment(24));
        this.favoriteLiveData = AppUtils.mergeLiveData(mutableLiveData, new SearchFragment(25));
        this.statusLiveData = AppUtils.mergeLiveData(loadRecommendTitles, new SearchFragment(26));
    }
}
