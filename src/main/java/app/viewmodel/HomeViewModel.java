/*
 * Holds the legal document repository and the persistent database holder from DatabaseProvider,
 * both obtained once from the application when the view model is built.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.MultiTypeHolder;
import app.database.DatabaseProvider;
import app.repository.LegalDocumentRepository;
import ui.extensions.AppUtils;

public final class HomeViewModel extends ViewModel {
    public final LegalDocumentRepository titleSource;
    public final MultiTypeHolder resultHolder;

    public HomeViewModel() {
        this.titleSource = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();
        this.resultHolder = DatabaseProvider.INSTANCE.getPersistentDatabase(AppUtils.getMageApplication());
    }
}
