/*
 * Combines several repository streams for one screen: user info fetched on demand, the terms and
 * privacy documents, account data and a settings stream. Most public fields are derived with
 * AppUtils.mergeLiveData, or with switchMap followed by distinctUntilChanged, each through an
 * AccountResponseMapper built with its own int. mergedLiveData and sortedLiveData both feed
 * combinedLiveData through BadgeCombiner. Two further mappings of the document streams are
 * observed forever by TicketPointObserver handlers. onCleared removes exactly these two observers,
 * so any new observeForever call needs a matching removal there.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.db.persistent.LiveDataExtensions;
import component.AppComponent;
import app.repository.EmptyListener;
import app.repository.LegalDocumentRepository;
import app.repository.RecommendTitleCache;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import app.topmain.UnreadNoticeRepository;
import app.viewer.ForwardingObserver;
import ui.extensions.AppUtils;

import com.calvotor.mage2.generated.model.Point;
import com.calvotor.mage2.generated.model.Ticket;
import com.calvotor.mage2.generated.model.Title;

import java.util.Arrays;
import java.util.List;
import kotlin.Pair;

public final class MergedListViewModel extends ViewModel {
    public final RecommendTitleCache bookRepository;
    public final EmptyListener historyRepository;
    public final UserRepository favoriteRepository;
    public final UnreadNoticeRepository downloadRepository;
    public final StatusObserverRegistry purchaseRepository;
    /**
     * Never set in this class, so titleLiveData only maps values that callers post here.
     */
    public final MutableLiveData querySource;
    /**
     * Gains one more source on each reload call, and countLiveData is derived from it.
     */
    public final MediatorLiveData filteredSource;
    /**
     * Never set in this class. Values posted here drive sortedLiveData through switchMap.
     */
    public final MutableLiveData sortSource;
    public final MediatorLiveData mergedLiveData;
    public final MediatorLiveData sortedLiveData;
    /**
     * Starts as null, like ticket below.
     */
    public final MutableState<Point> point;
    public final MediatorLiveData<Badge> combinedLiveData;
    public final MutableState<Ticket> ticket;
    public final MutableState<Boolean> loadingFlagState;
    public final MediatorLiveData<Boolean> countLiveData;
    public final MediatorLiveData<List<Title>> titleLiveData;
    public final MediatorLiveData statusLiveData;
    public final MediatorLiveData<Pair<String, String>> pagedLiveData;
    public final LegalDocumentRepository userRepository;
    /**
     * Kept so that onCleared removes termsObserver from the same LiveData it was added to.
     */
    private final LiveData termsSource;
    private final ForwardingObserver termsObserver;
    private final LiveData privacySource;
    private final ForwardingObserver privacyObserver;

    public MergedListViewModel() {
        AppComponent component = AppUtils.getMageApplication().getAnalyticsTracker();
        this.userRepository = component.getLegalDocumentRepository();
        this.bookRepository = component.getRecommendTitleCache();
        this.historyRepository = component.getEmptyListener();
        this.favoriteRepository = component.getUserRepository();
        this.downloadRepository = component.getSettingsRepository();
        this.purchaseRepository = component.statusRegistry;
        this.querySource = new MutableLiveData();
        this.filteredSource = new MediatorLiveData();
        this.sortSource = new MutableLiveData();
        this.point = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.ticket = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.loadingFlagState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        // Until reload adds a source, filteredSource has no value, so countLiveData stays empty.
        this.countLiveData = AppUtils.mergeLiveData(this.filteredSource, new AccountResponseMapper(7));
        this.titleLiveData = AppUtils.mergeLiveData(this.querySource, new AccountResponseMapper(8));
        this.statusLiveData = AppUtils.mergeLiveData(component.getLegalDocumentRepository().getTermsLiveData(), new AccountResponseMapper(9));
        // switchMap swaps in a new inner source each time the settings stream emits.
        LiveData switchMap = LiveDataExtensions.switchMap(this.downloadRepository.getDataLiveAlias(), new AccountResponseMapper(10));
        // distinctUntilChanged drops a value equal to the last one. The cast relies on it
        // returning a MediatorLiveData at runtime.
        this.mergedLiveData = (MediatorLiveData) Transformations.distinctUntilChanged(switchMap);
        this.sortedLiveData = (MediatorLiveData) Transformations.distinctUntilChanged(LiveDataExtensions.switchMap(this.sortSource, new AccountResponseMapper(11)));
        // Combines the merged and sorted sources into a single stream.
        MediatorLiveData<Badge> mediatorLiveData = new MediatorLiveData<>();
        // Each source gets its own BadgeCombiner bound to the same mediator, so an emission from
        // either one runs the combiner and can update combinedLiveData.
        for (LiveData liveData : Arrays.asList(new LiveData[]{this.mergedLiveData, this.sortedLiveData})) {
            BadgeCombiner badgeCombiner = new BadgeCombiner(this, mediatorLiveData);
            mediatorLiveData.addSource(liveData, new ForwardingObserver(21, badgeCombiner));
        }
        this.combinedLiveData = mediatorLiveData;
        this.pagedLiveData = (MediatorLiveData) AppUtils.mergeLiveData(this.userRepository.getAccountLiveData(), new AccountResponseMapper(12));
        // This is a second mapping of the terms stream, separate from statusLiveData, and it feeds
        // only the observe-forever path below.
        LiveData mergeLiveData = AppUtils.mergeLiveData(component.getLegalDocumentRepository().getTermsLiveData(), new AccountResponseMapper(13));
        TicketPointObserver ticketPointObserver = new TicketPointObserver(this, 1);
        this.termsSource = mergeLiveData;
        this.termsObserver = new ForwardingObserver(21, (kotlin.jvm.functions.Function1) ticketPointObserver);
        // observeForever keeps the observer active with no lifecycle owner, so it must be removed
        // in onCleared or it outlives the view model.
        mergeLiveData.observeForever(this.termsObserver);
        LiveData mergeLiveData2 = AppUtils.mergeLiveData(component.getLegalDocumentRepository().getPrivacyLiveData(), new AccountResponseMapper(14));
        TicketPointObserver ticketPointObserver2 = new TicketPointObserver(this, 0);
        this.privacySource = mergeLiveData2;
        this.privacyObserver = new ForwardingObserver(21, (kotlin.jvm.functions.Function1) ticketPointObserver2);
        mergeLiveData2.observeForever(this.privacyObserver);
    }

    /**
     * Each call fetches user info again, registers it for status tracking and adds it to
     * filteredSource. Sources added by earlier calls stay attached.
     */
    public final void reload() {
        LiveData data = this.favoriteRepository.getUserInfo();
        this.purchaseRepository.observe(LiveDataExtensions.toMediatorLiveData(data));
        MediatorLiveData mediatorLiveData = this.filteredSource;
        UserInfoLoadedLambda userInfoLoaded = new UserInfoLoadedLambda(this, data);
        mediatorLiveData.addSource(data, new ForwardingObserver(21, userInfoLoaded));
    }

    @Override
    protected void onCleared() {
        // Both forever observers are removed before the base class runs its own cleanup.
        this.termsSource.removeObserver(this.termsObserver);
        this.privacySource.removeObserver(this.privacyObserver);
        super.onCleared();
    }
}
