/*
 * Drives the privacy policy and terms screens. It reads the current account from the legal
 * document repository's LiveData to find document ids, urls and the email, sends accept requests
 * for the policy or the terms, and caches images by url. Each load method issues its request into
 * a fresh MutableLiveData, registers a wrapper of it with the shared status registry, then stores
 * a new document record in the repository, and returns the LiveData for the caller to observe.
 */
package app.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.generated.model.Account;
import com.calvotor.mage2.generated.model.PrivacyPolicy;
import com.calvotor.mage2.generated.model.TermsOfService;

import app.integration.compat.OpenUrlStreamKt;
import app.db.persistent.LiveDataExtensions;
import app.imagecache.MemoryImageCache;
import app.network.LoadingInfo;
import app.network.NetworkManager;
import app.repository.LegalDocumentRepository;
import app.repository.PrivacyPolicyAcceptCall;
import app.repository.ResponseMapper3Kt;
import app.repository.StatusObserverRegistry;
import app.repository.TermsOfServiceAcceptCall;
import app.repository.UserRepository;
import app.util.EnumUtils;
import ui.extensions.AppUtils;

import java.io.IOException;
import java.io.InputStream;

public final class PrivacyAgreementViewModel extends BaseScreenViewModel {
    public final EnumUtils documentRepository;
    public final LegalDocumentRepository titleSource;
    public final Object apiClient;
    public final StatusObserverRegistry sessionSource;
    public final UserRepository accountRepository;
    /** Image url the splash screen shows, or null for none. */
    public final MutableState<String> logoImage =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public PrivacyAgreementViewModel() {
        this.documentRepository = AppUtils.getMageApplication().getAnalyticsTracker().getEnumUtils();
        this.titleSource = AppUtils.getMageApplication().getAnalyticsTracker().getLegalDocumentRepository();
        this.apiClient = AppUtils.getMageApplication().getAnalyticsTracker().getAppIntegrationHelper();
        this.sessionSource = AppUtils.getMageApplication().getAnalyticsTracker().getStatusObserverRegistry();
        this.accountRepository = AppUtils.getMageApplication().getAnalyticsTracker().getUserRepository();
    }

    /**
     * Sends an accept request for the account's current privacy policy and returns the LiveData
     * that NetworkManager fills through MAPPER_27.
     */
    public final MutableLiveData loadPrivacyPolicy() {
        int policyId;
        LegalDocumentRepository legalDocumentRepository = this.titleSource;
        // getValue reads whatever the account LiveData last held without waiting, so an account
        // that has not loaded yet counts as absent.
        LoadingInfo loadingInfo = (LoadingInfo) legalDocumentRepository.getAccountLiveData().getValue();
        // Any missing link, from no loaded account to no policy, falls back to id 0, and the
        // request is still sent.
        if (loadingInfo != null && (Account) loadingInfo.getData() != null && ((Account) loadingInfo.getData()).getPrivacyPolicy() != null) {
            policyId = ((Account) loadingInfo.getData()).getPrivacyPolicy().getId();
        } else {
            policyId = 0;
        }
        MutableLiveData result = new MutableLiveData();
        NetworkManager.INSTANCE.request(new PrivacyPolicyAcceptCall(policyId, null), (kotlin.jvm.functions.Function1) ResponseMapper3Kt.getMAPPER_27(), result, false);
        MediatorLiveData wrapped0 = LiveDataExtensions.toMediatorLiveData(result);
        this.sessionSource.observe(wrapped0);
        // The record is built from the same id and the current url without reading result, so the
        // repository is updated whether or not the request later succeeds. For example, an account
        // with no policy yields id 0 and an empty url.
        PrivacyPolicy privacyPolicy = new PrivacyPolicy(policyId, 1, getPrivacyPolicyUrl());
        legalDocumentRepository.setPrivacyPolicy(privacyPolicy);
        return result;
    }

    /**
     * Same steps as loadPrivacyPolicy, but for the terms of service: it uses
     * TermsOfServiceAcceptCall and MAPPER_28 and stores the record through setTerms.
     */
    public final MutableLiveData loadTermsOfService() {
        int termsId;
        LegalDocumentRepository legalDocumentRepository = this.titleSource;
        LoadingInfo loadingInfo = (LoadingInfo) legalDocumentRepository.getAccountLiveData().getValue();
        if (loadingInfo != null && (Account) loadingInfo.getData() != null && ((Account) loadingInfo.getData()).getTermsOfService() != null) {
            termsId = ((Account) loadingInfo.getData()).getTermsOfService().getId();
        } else {
            termsId = 0;
        }
        MutableLiveData result = new MutableLiveData();
        NetworkManager.INSTANCE.request(new TermsOfServiceAcceptCall(termsId, null), (kotlin.jvm.functions.Function1) ResponseMapper3Kt.getMAPPER_28(), result, false);
        MediatorLiveData wrapped0 = LiveDataExtensions.toMediatorLiveData(result);
        this.sessionSource.observe(wrapped0);
        TermsOfService terms = new TermsOfService(termsId, 1, getTermsOfServiceUrl());
        legalDocumentRepository.setTerms(terms);
        return result;
    }

    /**
     * Downloads the image at url into the memory cache, where the welcome screen looks for it. A
     * failed download leaves the cache as it was.
     */
    public final void cacheImage(String url) {
        // try-with-resources closes the stream on both the success and the error path.
        try (InputStream stream = OpenUrlStreamKt.openUrlStream(url)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // decodeStream returns null for data it cannot decode, so unreadable images are
            // skipped rather than cached.
            if (bitmap != null) {
                MemoryImageCache.INSTANCE.getLruCache().put(url, bitmap);
            }
        } catch (IOException e) {
            // Only IOException is caught; any other exception from opening or decoding reaches the
            // caller.
            Log.w("PrivacyAgreementViewModel", "image not cached: " + url, e);
        }
    }

    /**
     * Email of the loaded account, or an empty string rather than null when no account or no email
     * is available.
     */
    public final String getEmail() {
        LoadingInfo loadingInfo = (LoadingInfo) this.titleSource.getAccountLiveData().getValue();
        if (loadingInfo != null && (Account) loadingInfo.getData() != null && ((Account) loadingInfo.getData()).getEmail() != null) {
            return ((Account) loadingInfo.getData()).getEmail();
        }
        return "";
    }

    /**
     * Same null-safe walk as getEmail, ending at the privacy policy url; loadPrivacyPolicy stores
     * this value in its new record.
     */
    public final String getPrivacyPolicyUrl() {
        LoadingInfo loadingInfo = (LoadingInfo) this.titleSource.getAccountLiveData().getValue();
        if (loadingInfo != null && (Account) loadingInfo.getData() != null && ((Account) loadingInfo.getData()).getPrivacyPolicy() != null && ((Account) loadingInfo.getData()).getPrivacyPolicy().getUrl() != null) {
            return ((Account) loadingInfo.getData()).getPrivacyPolicy().getUrl();
        }
        return "";
    }

    /**
     * Terms counterpart of getPrivacyPolicyUrl, read by loadTermsOfService.
     */
    public final String getTermsOfServiceUrl() {
        LoadingInfo loadingInfo = (LoadingInfo) this.titleSource.getAccountLiveData().getValue();
        if (loadingInfo != null && (Account) loadingInfo.getData() != null && ((Account) loadingInfo.getData()).getTermsOfService() != null && ((Account) loadingInfo.getData()).getTermsOfService().getUrl() != null) {
            return ((Account) loadingInfo.getData()).getTermsOfService().getUrl();
        }
        return "";
    }
}
