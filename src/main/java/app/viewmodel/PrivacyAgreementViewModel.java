package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.generated.model.Account;
import com.calvotor.mage2.generated.model.PrivacyPolicy;
import com.calvotor.mage2.generated.model.TermsOfService;

import app.integration.compat.AppIntegrationHelper;
import app.db.persistent.LiveDataExtensions;
import app.network.LoadingInfo;
import app.network.NetworkManager;
import app.repository.LegalDocumentRepository;
import app.repository.PrivacyPolicyAcceptCall;
import app.repository.ResponseMapper3;
import app.repository.StatusObserverRegistry;
import app.repository.TermsOfServiceAcceptCall;
import app.repository.UserRepository;
import app.util.EnumUtils;
import ui.extensions.AppUtils;

/**
 * Drives privacy policy and terms acceptance from the loaded account. Every getter falls back to
 * an empty string, never null.
 */
public final class PrivacyAgreementViewModel extends BaseScreenViewModel {
    public final EnumUtils documentRepository;
    public final LegalDocumentRepository titleSource;
    public final AppIntegrationHelper apiClient;
    public final StatusObserverRegistry sessionSource;
    public final UserRepository accountRepository;

    public PrivacyAgreementViewModel() {
        this.documentRepository = AppUtils.getMageApplication().getAnalyticsTracker().getEnumUtils();
        this.titleSource = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();
        this.apiClient = AppUtils.getMageApplication().getAnalyticsTracker().getAppIntegrationHelper();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        this.accountRepository = AppUtils.getMageApplication().getAnalyticsTracker().getUserRepository();
    }

    /**
     * Sends acceptance for the account's privacy policy id, or for 0 when the account, its data or
     * its policy is not loaded yet. Each call issues a new request and returns its own LiveData,
     * which is also registered with the status registry.
     */
    public final MutableLiveData loadPrivacyPolicy() {
        int policyId;
        LegalDocumentRepository legalDocumentRepository = this.titleSource;
        LoadingInfo loadingInfo = (LoadingInfo) legalDocumentRepository.accountLiveData.d();
        if (loadingInfo != null && (Account) loadingInfo.data != null && ((Account) loadingInfo.data).getPrivacyPolicy() != null) {
            policyId = ((Account) loadingInfo.data).getPrivacyPolicy().getId();
        } else {
            policyId = 0;
        }
        MutableLiveData result = new MutableLiveData();
        NetworkManager networkManager = NetworkManager.INSTANCE;
        networkManager.request(new PrivacyPolicyAcceptCall(policyId, null), ResponseMapper3.MAPPER_27, result, false, 8);
        StatusObserverRegistry observableSource = this.sessionSource;
        MediatorLiveData wrapped0 = LiveDataExtensions.toMediatorLiveData(result);
        observableSource.observe(wrapped0);
        // The repository copy is replaced right after the request is issued, without waiting for
        // its result. The url is "" when unknown.
        PrivacyPolicy privacyPolicy = new PrivacyPolicy(policyId, 1, getPrivacyPolicyUrl());
        legalDocumentRepository.privacyPolicy = privacyPolicy;
        return result;
    }

    /**
     * Same flow as loadPrivacyPolicy, but for the terms of service, with 0 as the fallback id.
     */
    public final MutableLiveData loadTermsOfService() {
        int termsId;
        LegalDocumentRepository legalDocumentRepository = this.titleSource;
        LoadingInfo loadingInfo = (LoadingInfo) legalDocumentRepository.accountLiveData.d();
        if (loadingInfo != null && (Account) loadingInfo.data != null && ((Account) loadingInfo.data).getTermsOfService() != null) {
            termsId = ((Account) loadingInfo.data).getTermsOfService().getId();
        } else {
            termsId = 0;
        }
        MutableLiveData result = new MutableLiveData();
        NetworkManager networkManager = NetworkManager.INSTANCE;
        networkManager.request(new TermsOfServiceAcceptCall(termsId, null), ResponseMapper3.MAPPER_28, result, false, 8);
        StatusObserverRegistry observableSource = this.sessionSource;
        MediatorLiveData wrapped0 = LiveDataExtensions.toMediatorLiveData(result);
        observableSource.observe(wrapped0);
        // Replaced without waiting for the request, as in loadPrivacyPolicy.
        TermsOfService terms = new TermsOfService(termsId, 1, getTermsOfServiceUrl());
        legalDocumentRepository.terms = terms;
        return result;
    }

    /**
     * Reads the latest account value on each call; returns "" when the account or its email is
     * missing.
     */
    public final String getEmail() {
        LoadingInfo loadingInfo = (LoadingInfo) this.titleSource.accountLiveData.d();
        if (loadingInfo != null && (Account) loadingInfo.data != null && ((Account) loadingInfo.data).getEmail() != null) {
            return ((Account) loadingInfo.data).getEmail();
        }
        return "";
    }

    /**
     * This getter and the terms getter below return "" whenever any link from account to url is
     * null.
     */
    public final String getPrivacyPolicyUrl() {
        LoadingInfo loadingInfo = (LoadingInfo) this.titleSource.accountLiveData.d();
        if (loadingInfo != null && (Account) loadingInfo.data != null && ((Account) loadingInfo.data).getPrivacyPolicy() != null && ((Account) loadingInfo.data).getPrivacyPolicy().getUrl() != null) {
            return ((Account) loadingInfo.data).getPrivacyPolicy().getUrl();
        }
        return "";
    }

    public final String getTermsOfServiceUrl() {
        LoadingInfo loadingInfo = (LoadingInfo) this.titleSource.accountLiveData.d();
        if (loadingInfo != null && (Account) loadingInfo.data != null && ((Account) loadingInfo.data).getTermsOfService() != null && ((Account) loadingInfo.data).getTermsOfService().getUrl() != null) {
            return ((Account) loadingInfo.data).getTermsOfService().getUrl();
        }
        return "";
    }
}
