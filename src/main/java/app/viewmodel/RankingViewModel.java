/*
 * Builds rankingList once from the legal document repository's privacy LiveData, mapped through an
 * AccountResponseMapper. It also keeps the status registry and the repository.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import component.AppComponent;
import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import ui.extensions.AppUtils;

public final class RankingViewModel extends ViewModel {
    public final MediatorLiveData rankingList;
    public final StatusObserverRegistry sessionSource;
    public final LegalDocumentRepository titleSource;

    public RankingViewModel() {
        // Fetches the component once and reads both dependencies from it.
        AppComponent analyticsTracker = AppUtils.getMageApplication().getAnalyticsTracker();
        this.sessionSource = analyticsTracker.getStatusObserverRegistry();
        this.titleSource = analyticsTracker.getLegalDocumentRepository();
        this.rankingList = AppUtils.mergeLiveData(titleSource.getPrivacyLiveData(), new AccountResponseMapper(21));
    }
}
