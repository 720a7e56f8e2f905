package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.db.persistent.LiveDataExtensions;
import app.repository.LegalDocumentRepository;
import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import ui.extensions.AppUtils;

/**
 * Builds the dashboard from user info plus five lists. Each list is a LiveData derived through an
 * IconPainterHolder mapper and paired with a Compose state.
 */
public final class DashboardViewModel extends ViewModel {
    public final LegalDocumentRepository userRepository;
    public final UserRepository eventRepository;
    public final LoadingStateHolder pointRepository;
    public final LoadingStateHolder ticketRepository;
    public final StatusObserverRegistry errorHandler;

    public final MediatorLiveData dashboardLive;
    public final MediatorLiveData pointsLive;
    public final ParcelableSnapshotMutableState pointsState;
    public final MediatorLiveData ticketsLive;
    public final ParcelableSnapshotMutableState ticketsState;
    public final MediatorLiveData purchasesLive;
    public final ParcelableSnapshotMutableState purchasesState;
    public final MediatorLiveData subscriptionsLive;
    public final ParcelableSnapshotMutableState subscriptionsState;
    public final MediatorLiveData reservationsLive;
    public final ParcelableSnapshotMutableState reservationsState;
    public final MediatorLiveData dashboard;

    public int pointsCount;
    public int ticketsCount;
    public int purchasesCount;
    public int subscriptionsCount;
    public int reservationsCount;
    public int pageSize;

    public DashboardViewModel() {
        MageApplication application = MageApplication.instance;
        StatusObserverRegistry errorGate = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry;
        this.errorHandler = errorGate;

        LegalDocumentRepository legalRepository = AppUtils.getMageApplication().analyticsTracker.legalDocumentRepository;
        this.userRepository = legalRepository;

        UserRepository users = AppUtils.getMageApplication().analyticsTracker.userRepository;
        this.eventRepository = users;
        this.pointRepository = AppUtils.getMageApplication().analyticsTracker.pointRepository;
        this.ticketRepository = AppUtils.getMageApplication().analyticsTracker.ticketRepository;

        MediatorLiveData dashboardData = new MediatorLiveData();
        this.dashboardLive = dashboardData;

        this.pointsLive = Transformations.b(legalRepository.magazineListLiveData, IconPainterHolder.POINTS_MAPPER);
        // This one value seeds all five states.
        P8.D_2 empty = P8.D_2.a;
        this.pointsState = SnapshotStateKt.f(empty);

        this.ticketsLive = Transformations.b(legalRepository.feedListLiveData, IconPainterHolder.TICKETS_MAPPER);
        this.ticketsState = SnapshotStateKt.f(empty);

        // Purchases come from ticketRepository and subscriptions from pointRepository.
        this.purchasesLive = Transformations.b(this.ticketRepository.dataLiveAlias, IconPainterHolder.PURCHASES_MAPPER);
        this.purchasesState = SnapshotStateKt.f(empty);

        this.subscriptionsLive = Transformations.b(this.pointRepository.dataLiveAlias, IconPainterHolder.SUBSCRIPTIONS_MAPPER);
        this.subscriptionsState = SnapshotStateKt.f(empty);

        this.reservationsLive = Transformations.b(legalRepository.categoryListLiveData, IconPainterHolder.RESERVATIONS_MAPPER);
        this.reservationsState = SnapshotStateKt.f(empty);

        // dashboard and dashboardLive are the same instance.
        this.dashboard = dashboardData;
    }

    /**
     * Does nothing once dashboardData.d() is non-null. Until then, each call starts another
     * user-info request and adds another source.
     */
    public final void refresh() {
        MediatorLiveData dashboardData = this.dashboardLive;
        Object data = dashboardData.d();
        if (data != null) {
            return;
        }

        UserRepository repository = eventRepository;
        LiveData liveData = repository.getUserInfo();

        MediatorLiveData mediatorLiveData = LiveDataExtensions.toMediatorLiveData(liveData);
        StatusObserverRegistry errorHandler = this.errorHandler;
        errorHandler.observe(mediatorLiveData);

        ResultHandler handler = new ResultHandler(6, this, liveData);
        FunctionObserver observer = new FunctionObserver(4, handler);
        // Each response is passed to ResultHandler(6) together with this model and the source
        // LiveData.
        dashboardData.addSource(liveData, observer);
    }
}
