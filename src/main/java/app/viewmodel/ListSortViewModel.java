/*
 * Sort and list state for one channel's magazine list. sortOrder starts at NEWEST and items at an
 * empty list, both as Compose snapshot state, alongside the viewer repository and the status
 * registry.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import com.calvotor.mage2.generated.model.Magazine;
import java.util.List;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.data.history.SortOrder;
import app.repository.StatusObserverRegistry;
import app.repository.ViewerRepository;
import ui.extensions.AppUtils;

public final class ListSortViewModel extends ViewModel {
    public final MutableState<SortOrder> sortOrder;
    public final MutableState<List<Magazine>> items;
    public final ViewerRepository listRepository;
    public final StatusObserverRegistry sessionSource;
    /**
     * Plain flag, not snapshot state, so Compose does not observe it; it starts false.
     */
    public boolean isLoaded;
    public final int channelId;

    /**
     * channelId is fixed for each instance, so a different channel needs a new instance from
     * ListSortViewModelFactory.
     */
    public ListSortViewModel(int channelId) {
        this.channelId = channelId;
        this.listRepository = AppUtils.getMageApplication().getAnalyticsTracker().getViewerRepository();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        this.sortOrder = SnapshotStateKt.mutableStateOf(SortOrder.NEWEST, SnapshotStateKt.structuralEqualityPolicy());
        // An empty list rather than null lets readers iterate items before anything loads;
        // structural equality means assigning an equal list triggers no update.
        this.items = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    }
}
