/*
 * Base for screen view models, giving each subclass four Compose states that start idle: not
 * loading, not refreshing, status OnboardingStep.NONE and errorMessage null.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.data.history.OnboardingStep;

public abstract class BaseScreenViewModel extends ViewModel {
    public final MutableState<OnboardingStep> screenStatus;
    public final MutableState<Boolean> isLoading;
    public final MutableState<Boolean> isRefreshing;
    public final MutableState<String> errorMessage;

    public BaseScreenViewModel() {
        // One Boolean.FALSE seeds both flags; with structural equality, setting a flag to its
        // current value triggers no recomposition.
        Boolean bool = Boolean.FALSE;
        this.isLoading = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.isRefreshing = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.screenStatus = SnapshotStateKt.mutableStateOf(OnboardingStep.NONE, SnapshotStateKt.structuralEqualityPolicy());
        this.errorMessage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
