/*
 * Starts an account load when built and registers the account LiveData with the shared status
 * registry. email is read once from the user repository's getOriginalUuid at construction and is
 * never refreshed.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import app.db.persistent.LiveDataExtensions;
import ui.extensions.AppUtils;

public final class ProfileViewModel extends ViewModel {
    public final LegalDocumentRepository titleSource;
    public final String email;

    public ProfileViewModel() {
        UserRepository userRepository = AppUtils.getMageApplication().getAnalyticsTracker().getUserRepository();
        this.titleSource = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();
        StatusObserverRegistry statusObserverRegistry = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        this.email = userRepository.getOriginalUuid();
        // The load starts before the LiveData is registered, and both happen on every construction
        // of this view model.
        titleSource.loadAccount();
        statusObserverRegistry.observe(LiveDataExtensions.toMediatorLiveData(titleSource.getAccountLiveData()));
    }
}
