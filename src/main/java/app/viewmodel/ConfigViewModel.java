/*
 * Holds the legal document repository and the status observer registry, both taken from the
 * application's analyticsTracker at construction. It keeps no state of its own and starts no
 * loading.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;


import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

public final class ConfigViewModel extends ViewModel {
    public final LegalDocumentRepository repository;
    public final StatusObserverRegistry errorHandler;

    public ConfigViewModel() {
        this.repository = AppUtils.getMageApplication().analyticsTracker.legalDocumentRepository;

        this.errorHandler = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry;
    }


}
