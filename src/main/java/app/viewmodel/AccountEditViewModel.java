/*
 * Holds an account edit form's state for Compose. The email and password text both start empty and
 * are read and written through snapshot state. The user repository, session status registry and
 * legal document repository are fetched once from the application's component and kept for the
 * view model's lifetime.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import ui.extensions.AppUtils;

public final class AccountEditViewModel extends ViewModel {
    public final UserRepository accountRepository;
    public final MutableState<String> emailText;
    public final MutableState<String> passwordText;
    public final StatusObserverRegistry sessionSource;
    public final LegalDocumentRepository titleSource;

    public AccountEditViewModel() {
        this.accountRepository = AppUtils.getMageApplication().getAnalyticsTracker().getUserRepository();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        this.titleSource = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();
        // Structural equality means writing the same text again notifies no readers.
        this.emailText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.passwordText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}
