/*
 * Backs a dashboard screen with five list streams and one user-info stream, all drawn from
 * repositories held by the application's analyticsTracker. Each list stream is derived from a
 * repository LiveData through AppUtils.mergeLiveData and an IconPainterHolder mapper. Each list
 * stream also has a Compose MutableState beside it that starts as an empty persistent list.
 * refresh loads user info into dashboardLive, which is also exposed as dashboard, and sends errors
 * through errorHandler.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import java.util.List;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlinx.collections.immutable.ExtensionsKt;


import app.db.persistent.LiveDataExtensions;
import app.repository.LegalDocumentRepository;
import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import ui.extensions.AppUtils;

public final class DashboardViewModel extends ViewModel {
    public final LegalDocumentRepository userRepository;
    public final UserRepository eventRepository;
    public final LoadingStateHolder pointRepository;
    public final LoadingStateHolder ticketRepository;
    public final StatusObserverRegistry errorHandler;

    /**
     * dashboardLive and dashboard are the same MediatorLiveData. Its value stays null until
     * DashboardResultHandler fills it, and refresh treats that null as the signal to load.
     */
    public final MediatorLiveData dashboardLive;
    public final MediatorLiveData<List<?>> pointsLive;
    public final MutableState pointsState;
    public final MediatorLiveData<List<?>> ticketsLive;
    public final MutableState ticketsState;
    public final MediatorLiveData<List<?>> purchasesLive;
    public final MutableState purchasesState;
    public final MediatorLiveData<List<?>> subscriptionsLive;
    public final MutableState subscriptionsState;
    public final MediatorLiveData<List<?>> reservationsLive;
    public final MutableState reservationsState;
    public final MediatorLiveData dashboard;

    public int pointsCount;
    public int ticketsCount;
    public int purchasesCount;
    public int subscriptionsCount;
    public int reservationsCount;
    public int pageSize;

    public DashboardViewModel() {
        this.errorHandler = AppUtils.getMageApplication().analyticsTracker.getStatusObserverRegistry();

        LegalDocumentRepository legalRepository = AppUtils.getMageApplication().analyticsTracker.getLegalDocumentRepository();
        this.userRepository = legalRepository;

        this.eventRepository = AppUtils.getMageApplication().analyticsTracker.getUserRepository();
        this.pointRepository = AppUtils.getMageApplication().analyticsTracker.getPointRepository();
        this.ticketRepository = AppUtils.getMageApplication().analyticsTracker.getTicketRepository();

        MediatorLiveData dashboardData = new MediatorLiveData();
        this.dashboardLive = dashboardData;

        // The magazine list feeds points, notices feed tickets, ticketRepository feeds purchases,
        // pointRepository feeds subscriptions and the category list feeds reservations. Changing a
        // pairing changes which section shows which data.
        this.pointsLive = (MediatorLiveData) AppUtils.mergeLiveData(legalRepository.getMagazineListLiveData(), IconPainterHolder.POINTS_MAPPER);
        // One empty persistent list instance seeds all five states, which is possible because the
        // list is immutable. With structuralEqualityPolicy, assigning an equal list later triggers
        // no recomposition.
        Object empty = ExtensionsKt.persistentListOf();
        this.pointsState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());

        this.ticketsLive = (MediatorLiveData) AppUtils.mergeLiveData(legalRepository.getNoticeListLiveData(), IconPainterHolder.TICKETS_MAPPER);
        this.ticketsState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());

        this.purchasesLive = (MediatorLiveData) AppUtils.mergeLiveData(this.ticketRepository.getLiveData(), IconPainterHolder.PURCHASES_MAPPER);
        this.purchasesState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());

        this.subscriptionsLive = (MediatorLiveData) AppUtils.mergeLiveData(this.pointRepository.getLiveData(), IconPainterHolder.SUBSCRIPTIONS_MAPPER);
        this.subscriptionsState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());

        this.reservationsLive = (MediatorLiveData) AppUtils.mergeLiveData(legalRepository.getCategoryListLiveData(), IconPainterHolder.RESERVATIONS_MAPPER);
        this.reservationsState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());

        this.dashboard = dashboardData;
    }

    public final void refresh() {
        MediatorLiveData dashboardData = this.dashboardLive;
        // Once dashboardLive holds a value, refresh returns without making a new request.
        if (dashboardData.getValue() != null) {
            return;
        }

        LiveData liveData = eventRepository.getUserInfo();

        // Errors are observed through a mediator built from the same LiveData, separate from the
        // observer that fills dashboardLive.
        MediatorLiveData mediatorLiveData = LiveDataExtensions.toMediatorLiveData(liveData);
        this.errorHandler.observe(mediatorLiveData);

        DashboardResultHandler observer = new DashboardResultHandler(this, liveData);
        // A MediatorLiveData only delivers from its sources while it has an active observer of its
        // own. DashboardResultHandler receives both this view model and the raw LiveData.
        dashboardData.addSource(liveData, observer);
    }
}
