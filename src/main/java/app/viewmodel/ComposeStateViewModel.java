package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;

/**
 * Base state for Compose screens: the flags start false, both int states start at 0 and all three
 * lists start empty.
 */
public abstract class ComposeStateViewModel extends ViewModel {
    public final SnapshotStateList items;
    /**
     * A plain field, not snapshot state, so changing it never triggers recomposition.
     */
    public boolean initialized;
    public final ParcelableSnapshotMutableState completed;
    public final ParcelableSnapshotMutableState processing;
    public final SnapshotStateList selectedItems;
    public final SnapshotStateList pendingItems;
    public final ParcelableSnapshotMutableIntState pageIndex;
    public final ParcelableSnapshotMutableState hasError;
    public final ParcelableSnapshotMutableIntState selectedPosition;

    public ComposeStateViewModel() {
        Boolean initial = Boolean.FALSE;
        this.processing = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        this.completed = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        this.selectedItems = new SnapshotStateList();
        this.items = new SnapshotStateList();
        this.pendingItems = new SnapshotStateList();
        this.selectedPosition = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(0);
        this.pageIndex = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(0);
        this.hasError = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }
}
