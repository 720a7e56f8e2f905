package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.collections.ArraysHelper;
import app.db.persistent.LiveDataExtensions;
import app.di.AppComponent;
import app.network.MultiCaseLambda;
import app.repository.EmptyListener;
import app.repository.LegalDocumentRepository;
import app.repository.LoadingStateHolder;
import app.repository.RecommendTitleCache;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import app.viewer.ForwardingObserver;
import ui.extensions.AppUtils;

import com.calvotor.mage2.app.MageApplication;

import java.util.List;

public final class MergedListViewModel extends ViewModel {
    public final RecommendTitleCache bookRepository;
    public final EmptyListener historyRepository;
    public final UserRepository favoriteRepository;
    public final LoadingStateHolder downloadRepository;
    public final StatusObserverRegistry purchaseRepository;
    public final MutableLiveData querySource;
    public final MediatorLiveData filteredSource;
    public final MutableLiveData sortSource;
    public final MediatorLiveData mergedLiveData;
    public final MediatorLiveData sortedLiveData;
    public final ParcelableSnapshotMutableState selectedState;
    public final MediatorLiveData combinedLiveData;
    public final ParcelableSnapshotMutableState errorState;
    public final ParcelableSnapshotMutableState loadingFlagState;
    public final MediatorLiveData countLiveData;
    public final MediatorLiveData titleLiveData;
    public final MediatorLiveData statusLiveData;
    public final MediatorLiveData pagedLiveData;
    public final LegalDocumentRepository userRepository;

    public MergedListViewModel() {
        MageApplication mageApplication = MageApplication.instance;
        // Every repository below comes from this one component, read once.
        AppComponent component = AppUtils.getMageApplication().analyticsTracker;
        this.userRepository = component.legalDocumentRepository;
        this.bookRepository = component.recommendTitleCache;
        this.historyRepository = component.emptyListener;
        this.favoriteRepository = component.userRepository;
        this.downloadRepository = component.pageLoadingHolder;
        this.purchaseRepository = component.statusRegistry;
        // Query and sort sources start with no value; filteredSource only gets input when reload
        // adds one.
        this.querySource = new MutableLiveData();
        this.filteredSource = new MediatorLiveData();
        this.sortSource = new MutableLiveData();
        // Selection and error start null, the loading flag false.
        this.selectedState = SnapshotStateKt.f(null);
        this.errorState = SnapshotStateKt.f(null);
        this.loadingFlagState = SnapshotStateKt.f(Boolean.FALSE);
        // Count follows filteredSource and title follows the query source; status follows the
        // terms stream.
        this.countLiveData = AppUtils.mergeLiveData(this.filteredSource, new SearchFragment(7));
        this.titleLiveData = AppUtils.mergeLiveData(this.querySource, new SearchFragment(8));
        this.statusLiveData = AppUtils.mergeLiveData(component.legalDocumentRepository.termsLiveData, new SearchFragment(9));
        LiveData switchMap = LiveDataExtensions.switchMap(this.downloadRepository.dataLiveAlias, new SearchFragment(10));
        this.mergedLiveData = Transformations.a(switchMap);
        this.sortedLiveData = Transformations.a(LiveDataExtensions.switchMap(this.sortSource, new SearchFragment(11)));
        // Combines the merged and sorted sources into a single stream.
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Both streams feed one mediator, each through its own lambda, so an update from either
        // reaches combinedLiveData.
        for (LiveData liveData : (List<LiveData>) ArraysHelper.asList(new LiveData[]{this.mergedLiveData, this.sortedLiveData})) {
            MultiCaseLambda multiCaseLambda = new MultiCaseLambda(this, mediatorLiveData, 24);
            mediatorLiveData.addSource(liveData, new ForwardingObserver(21, multiCaseLambda));
        }
        this.combinedLiveData = mediatorLiveData;
        this.pagedLiveData = AppUtils.mergeLiveData(this.userRepository.documentListLiveData, new SearchFragment(12));
        LiveData mergeLiveData = AppUtils.mergeLiveData(component.legalDocumentRepository.termsLiveData, new SearchFragment(13));
        // Terms and privacy each get a separate TicketPointObserver, told apart by the second
        // argument 1 and 0.
        TicketPointObserver ticketPointObserver = new TicketPointObserver(this, 1);
        mergeLiveData.f(new ForwardingObserver(21, ticketPointObserver));
        LiveData mergeLiveData2 = AppUtils.mergeLiveData(component.legalDocumentRepository.privacyLiveData, new SearchFragment(14));
        TicketPointObserver ticketPointObserver2 = new TicketPointObserver(this, 0);
        mergeLiveData2.f(new ForwardingObserver(21, ticketPointObserver2));
    }

    /**
     * Each call fetches user info again and adds it as another filteredSource input; nothing here
     * removes an earlier one.
     */
    public final void reload() {
        UserRepository userRepository = this.favoriteRepository;
        LiveData data = userRepository.getUserInfo();
        this.purchaseRepository.observe(LiveDataExtensions.toMediatorLiveData(data));
        MediatorLiveData mediatorLiveData = this.filteredSource;
        MultiCaseLambda multiCaseLambda = new MultiCaseLambda(25, this, data);
        // If getUserInfo returns a LiveData already attached, addSource throws because this
        // observer is a new instance.
        mediatorLiveData.addSource(data, new ForwardingObserver(21, multiCaseLambda));
    }
}
