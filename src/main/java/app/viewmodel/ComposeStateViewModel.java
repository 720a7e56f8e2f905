/*
 * Base holding list and paging state for Compose screens: three snapshot lists, Boolean flags that
 * start false, and int states for page and selection that start at 0.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;

public abstract class ComposeStateViewModel extends ViewModel {
    public final SnapshotStateList items;
    /**
     * Plain field rather than snapshot state, so Compose does not observe changes to it; it starts
     * false.
     */
    public boolean initialized;
    public final MutableState<Boolean> completed;
    public final MutableState<Boolean> processing;
    public final SnapshotStateList selectedItems;
    public final SnapshotStateList pendingItems;
    public final MutableIntState pageIndex;
    public final MutableState<Boolean> hasError;
    public final MutableIntState selectedPosition;

    public ComposeStateViewModel() {
        Boolean initial = Boolean.FALSE;
        this.processing = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        this.completed = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        this.selectedItems = new SnapshotStateList();
        this.items = new SnapshotStateList();
        this.pendingItems = new SnapshotStateList();
        // mutableIntStateOf stores a primitive int, so index updates do not box; both indices
        // start at 0.
        this.selectedPosition = SnapshotIntStateKt.mutableIntStateOf(0);
        this.pageIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        // The processing, completed and hasError flags all use structural equality, so rewriting a
        // flag with its current value notifies nobody.
        this.hasError = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }
}
