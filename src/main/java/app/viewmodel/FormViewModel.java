/*
 * Holds three editable form fields as Compose state, along with the legal document repository and
 * the status observer registry from the application's analyticsTracker. Nothing is loaded at
 * construction.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;


import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

public final class FormViewModel extends ViewModel {
    public final LegalDocumentRepository repository;
    public final StatusObserverRegistry errorHandler;

    public final MutableState<String> nameState;
    public final MutableState<String> emailState;
    public final MutableState<String> phoneState;

    public FormViewModel() {
        this.repository = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();

        this.errorHandler = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();

        String initialValue = "";
        // Each field starts empty and uses structuralEqualityPolicy, so writing a string equal to
        // the current one does not notify readers. The three states change independently of each
        // other.
        MutableState<String> nameState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.nameState = nameState;

        MutableState<String> emailState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.emailState = emailState;

        MutableState<String> phoneState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.phoneState = phoneState;
    }
}
