package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.data.history.OnboardingStep;

public abstract class BaseScreenViewModel extends ViewModel {
    public final ParcelableSnapshotMutableState screenStatus;
    public final ParcelableSnapshotMutableState isLoading;
    public final ParcelableSnapshotMutableState isRefreshing;
    public final ParcelableSnapshotMutableState errorMessage;

    /**
     * Initial state: not loading, not refreshing, status NONE, and errorMessage null until a
     * subclass sets it.
     */
    public BaseScreenViewModel() {
        Boolean bool = Boolean.FALSE;
        this.isLoading = SnapshotStateKt.f(bool);
        this.isRefreshing = SnapshotStateKt.f(bool);
        this.screenStatus = SnapshotStateKt.f(OnboardingStep.NONE);
        this.errorMessage = SnapshotStateKt.f(null);
    }
}
