/*
 * Shares the legal document repository and the status registry between screens; getApiCall hands
 * back the same registry held in sessionSource.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

public final class SharedDataViewModel extends ViewModel {
    public final LegalDocumentRepository titleSource;
    public final StatusObserverRegistry sessionSource;

    public SharedDataViewModel() {
        this.titleSource = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
    }

    /** The password form's request status (SavePasswordFragment), tracked as sessionSource. */
    public StatusObserverRegistry getApiCall() {
        // Returns the field itself, so callers work with the same registry instance that
        // sessionSource holds.
        return sessionSource;
    }
}
