/*
 * Holds a screen's selection and dialog state as Compose snapshot state: selectedItem starts null
 * and isDialogShown starts false. It also keeps the viewer repository, loading state holder and
 * status registry taken from the application's component.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.data.history.MagazineEpisodeScreenEntity;
import app.repository.LoadingStateHolder;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import ui.extensions.AppUtils;

public final class SubscriptionViewModel extends ViewModel {
    public final LoadingStateHolder authRepository;
    public final ViewerRepository listRepository;
    public final MutableState<MagazineEpisodeScreenEntity> selectedItem;
    /**
     * Initialised at its declaration, so it is already set before the constructor body runs.
     */
    public final MutableState<Boolean> isDialogShown = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final StatusObserverRegistry sessionSource;

    public SubscriptionViewModel() {
        this.listRepository = AppUtils.getMageApplication().getAnalyticsTracker().getViewerRepository();
        this.authRepository = AppUtils.getMageApplication().getAnalyticsTracker().getLoadingStateHolder();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        // Starts null, so readers must handle the case where no entity is selected.
        this.selectedItem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
