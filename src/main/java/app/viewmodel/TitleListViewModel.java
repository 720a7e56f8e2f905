/*
 * Starts an account load on construction and registers the account LiveData with the status
 * registry. It derives two views from that LiveData: titleList through TitleListTransform with
 * this view model, and sortedTitles through AccountEmailMapper. maxCount is read once from the
 * user repository's getUserId.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import component.AppComponent;
import app.repository.LegalDocumentRepository;
import app.repository.StatusObserverRegistry;
import app.repository.UserRepository;
import app.db.persistent.LiveDataExtensions;
import app.sdk.adapters.AccountEmailMapper;
import app.tasks2.TitleListTransform;
import ui.extensions.AppUtils;

public final class TitleListViewModel extends ViewModel {
    public final UserRepository accountRepository;
    public final int maxCount;
    public final StatusObserverRegistry sessionSource;
    public final MediatorLiveData sortedTitles;
    public final MediatorLiveData titleList;

    public TitleListViewModel() {
        AppComponent analyticsTracker = AppUtils.getMageApplication().getAnalyticsTracker();
        LegalDocumentRepository legalDocumentRepository = analyticsTracker.getLegalDocumentRepository();
        this.accountRepository = analyticsTracker.getUserRepository();
        this.sessionSource = analyticsTracker.getStatusObserverRegistry();
        // Read once here, so later changes in the user repository do not reach this final field.
        this.maxCount = accountRepository.getUserId();
        legalDocumentRepository.loadAccount();
        MediatorLiveData wrapped0 = LiveDataExtensions.toMediatorLiveData(legalDocumentRepository.getAccountLiveData());
        this.sessionSource.observe(wrapped0);
        // TitleListTransform receives this after accountRepository, sessionSource and maxCount are
        // set but before sortedTitles is; both views and the registry share one account LiveData.
        this.titleList = AppUtils.mergeLiveData(legalDocumentRepository.getAccountLiveData(), new TitleListTransform(this, 3));
        this.sortedTitles = AppUtils.mergeLiveData(legalDocumentRepository.getAccountLiveData(), new AccountEmailMapper());
    }
}
